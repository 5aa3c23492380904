/*
 * Picks a shader pack from the player's biome and block height on each tick, and applies it only
 * after the position has stayed the same for the configured delay. Static fields hold the last
 * seen biome and height, the time of the last change, a pending flag and the last applied pack.
 * The first tick after a load, or after onWorldUnload, applies its result at once. Later ticks
 * switch only when the resolved name differs from the active one. Config reloads are checked at
 * most once a second.
 */
package g90per.handler;

import g90per.config.BiomeShaderConfig;
import g90per.platform.ShaderSwitcher;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public class BiomeShaderLogic {

    private static class_2960 lastBiomeId = null;
    private static int lastY = Integer.MIN_VALUE;
    private static long lastMoveTime = 0;
    private static boolean pending = false;
    private static long lastConfigCheck = 0;
    private static String activeShader = null;
    private static boolean worldJustLoaded = true;

    public static void tick(class_310 mc) {
        // Ticks without a player or world leave all state untouched.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        long now = System.currentTimeMillis();
        if (now - lastConfigCheck > 1000) {
            BiomeShaderConfig.checkReload();
            lastConfigCheck = now;
        }

        BiomeShaderConfig.ensureBiomeDefaults(mc);

        class_6880<class_1959> holder = mc.field_1687.method_23753(mc.field_1724.method_24515());
        class_2960 biomeId = holder.method_40230()
                .map(class_5321::method_29177)
                .orElse(null);
        if (biomeId == null) return;

        int y = mc.field_1724.method_24515().method_10264();
        String target = resolveShader(biomeId.toString(), y);

        // The first tick switches at once and skips the delay.
        if (worldJustLoaded) {
            worldJustLoaded = false;
            ShaderSwitcher.switchShader(target);
            activeShader = target;
            lastBiomeId = biomeId;
            lastY = y;
            return;
        }

        boolean heightChanged = y != lastY;
        boolean biomeChanged = !biomeId.equals(lastBiomeId);

        // Any movement restarts the delay; the switch happens only once the position has settled
        if (heightChanged || biomeChanged) {
            lastBiomeId = biomeId;
            lastY = y;
            lastMoveTime = now;
            pending = true;
        }

        // With a 500 ms delay, a move at t=0 followed by standing still switches at t≥500. Another
        // move at t=300 restarts the wait from 300.
        if (pending && (now - lastMoveTime >= BiomeShaderConfig.getSwitchDelayMs())) {
            if (!Objects.equals(target, activeShader)) {
                ShaderSwitcher.switchShader(target);
                activeShader = target;
            }
            pending = false;
        }
    }

    /**
     * activeShader is kept here. The next first tick switches anyway, because the initial switch
     * does not compare it.
     */
    public static void onWorldUnload() {
        worldJustLoaded = true;
        lastBiomeId = null;
        lastY = Integer.MIN_VALUE;
    }

    /**
     * The below-height rule is checked first, then the above-height rule, then the biome entry,
     * then the fallback. A rule with a null or empty shader is skipped. Both bounds are inclusive,
     * so a below rule at height 0 matches y=0, and it wins if the two ranges overlap.
     */
    private static String resolveShader(String biomeId, int y) {
        BiomeShaderConfig.HeightRule below = BiomeShaderConfig.getHeightBelow();
        if (below != null && below.shader != null && !below.shader.isEmpty() && y <= below.height) {
            return below.shader;
        }
        BiomeShaderConfig.HeightRule above = BiomeShaderConfig.getHeightAbove();
        if (above != null && above.shader != null && !above.shader.isEmpty() && y >= above.height) {
            return above.shader;
        }
        String biomeShader = BiomeShaderConfig.getBiomeShader(biomeId);
        if (biomeShader != null && !biomeShader.isEmpty()) return biomeShader;
        return BiomeShaderConfig.getFallbackShader();
    }
}

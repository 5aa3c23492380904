/*
 * Tests which shader is chosen and when it switches, on one shared Fabric game started on a
 * hand-written config; Iris's current pack name shows the result. The config is static and the
 * game shared, so each test sets its own delay, leaves the world afterwards and restores any rule
 * it changes.
 */
package g90per;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import g90per.config.BiomeShaderConfig;
import g90per.example.Game;

import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.Iris;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// One Fabric game, started on a config that a user wrote
class SwitchingTest {

    @TempDir
    static Path dir;
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // Forest is listed with a null shader, so it is expected to fall through to the fallback.
        Files.writeString(dir.resolve("config/biome_shader_switch.json"), """
                {"fallbackShader": "Fallback",
                 "heightBelow": {"height": 40, "shader": "Deep"}, "heightAbove": {"height": 140, "shader": "Sky"},
                 "biomeShaders": {"minecraft:plains": "Plains", "minecraft:desert": "Desert", "minecraft:forest": null}}""");
        game = new Game("fabric", dir.toFile());
    }

    @AfterEach
    void leave() {
        game.leave();
    }

    @Test
    void joiningSwitchesAtOnceAndAMoveOnlyOnceThePlayerHasStoodStillForTheDelay() throws Exception {
        BiomeShaderConfig.setSwitchDelayMs(600);
        game.join("plains", "desert");
        assertEquals("Plains", Iris.getCurrentPackName());

        game.at("desert", 64);
        game.waitMs(300);
        assertEquals("Plains", Iris.getCurrentPackName());
        game.at("desert", 65);
        game.waitMs(400);
        // The move to y 65 at 300 ms restarts the 600 ms wait: 400 ms later only 400 of the needed
        // 600 have passed, and after 400 more, 800 in all, Desert is in use.
        assertEquals("Plains", Iris.getCurrentPackName(), "moving again restarts the delay");
        game.waitMs(400);
        assertEquals("Desert", Iris.getCurrentPackName());

        Path irisConfig = dir.resolve("config/iris.properties");
        // Each switch on Fabric rewrites iris.properties through IrisConfig.save, so the file not
        // coming back proves that no switch happened.
        Files.delete(irisConfig);
        game.at("desert", 70);
        game.waitMs(800);
        assertFalse(Files.exists(irisConfig), "no switch when the shader stays the same");
    }

    @Test
    void heightRulesWinAtAndBeyondTheirYThenTheBiomeThenTheFallback() {
        // With no delay, one tick after each move is enough to switch.
        BiomeShaderConfig.setSwitchDelayMs(0);
        game.join("plains", "forest");
        assertShaderAt("plains", 40, "Deep");
        assertShaderAt("plains", 41, "Plains");
        // Both height bounds are inclusive: y 40 gives Deep and y 140 gives Sky, while the biome
        // rule applies from 41 to 139.
        assertShaderAt("plains", 140, "Sky");
        assertShaderAt("plains", 139, "Plains");
        assertShaderAt("forest", 64, "Fallback");

        BiomeShaderConfig.setHeightBelowShader(null);
        assertShaderAt("plains", 10, "Plains");
        // Restored for the other tests, which share the static config.
        BiomeShaderConfig.setHeightBelowShader("Deep");
    }

    private static void assertShaderAt(String biome, int y, String shader) {
        game.at(biome, y);
        game.tick();
        assertEquals(shader, Iris.getCurrentPackName(), biome + " at " + y);
    }

    @Test
    void afterADisconnectTheNextWorldsFirstTickSwitchesAtOnce() {
        BiomeShaderConfig.setSwitchDelayMs(600);
        game.join("plains");
        assertEquals("Plains", Iris.getCurrentPackName());
        game.leave();
        game.join("desert");
        assertEquals("Desert", Iris.getCurrentPackName());
    }
}

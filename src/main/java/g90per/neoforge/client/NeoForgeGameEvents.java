/*
 * Drives BiomeShaderLogic on the client. After every tick it passes in the Minecraft instance,
 * then opens the config screen, with the current screen as parent, when the registered key was
 * pressed. On logout it discards per-world state.
 */
package g90per.neoforge.client;

import g90per.gui.BiomeShaderConfigScreen;
import g90per.handler.BiomeShaderLogic;
import g90per.neoforge.Biome_shader_switchNeoForge;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "biome_shader_switch", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class NeoForgeGameEvents {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        BiomeShaderLogic.tick(mc);

        // キーバインドの入力監視
        if (Biome_shader_switchNeoForge.openConfigKey != null && Biome_shader_switchNeoForge.openConfigKey.consumeClick()) {
            // consumeClick uses up one recorded press per call, so a single press opens the screen
            // once, not on every tick.
            mc.setScreen(new BiomeShaderConfigScreen(mc.screen));
        }
    }

    @SubscribeEvent
    public static void onDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        // ログアウト時にワールド単位の状態を破棄する
        BiomeShaderLogic.onWorldUnload();
    }
}

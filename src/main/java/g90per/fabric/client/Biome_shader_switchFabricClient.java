/*
 * Client entry point. It points BiomeShaderConfig at biome_shader_switch.json in Fabric's config
 * directory, registers a key bound to J by default in its own category, then hooks client ticks
 * and disconnects. At the end of each tick it runs BiomeShaderLogic.tick and checks the key; a
 * disconnect calls BiomeShaderLogic.onWorldUnload.
 */
package g90per.fabric.client;

import g90per.config.BiomeShaderConfig;
import g90per.gui.BiomeShaderConfigScreen;
import g90per.handler.BiomeShaderLogic;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.lwjgl.glfw.GLFW;

public class Biome_shader_switchFabricClient implements ClientModInitializer {

    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        // Runs before the tick handler is registered, so configPath is set before any later config
        // call.
        BiomeShaderConfig.init(FabricLoader.getInstance().getConfigDir().resolve("biome_shader_switch.json"));
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("biome_shader_switch", "general"));
        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.biome_shader_switch.open_config",
                        GLFW.GLFW_KEY_J,
                        category));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BiomeShaderLogic.tick(class_310.method_1551());
            // Loops while method_1436 returns true. The current screen, field_1755, becomes the
            // parent that saveAndClose returns to.
            while (openConfigKey.method_1436()) {
                class_310.method_1551().method_1507(new BiomeShaderConfigScreen(class_310.method_1551().field_1755));
            }
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            BiomeShaderLogic.onWorldUnload();
        });
    }
}

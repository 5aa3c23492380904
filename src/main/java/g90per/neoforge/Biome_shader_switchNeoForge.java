/*
 * Bootstraps the mod under NeoForge: shared initialisation runs on every side, while the client
 * alone loads the JSON settings file from the config directory, offers a config screen from the
 * mod list, and queues key registration on the mod bus. It also subscribes the game-event handler
 * class. The key mapping is only created later, when the mod bus fires the registration event.
 */
package g90per.neoforge;

import com.mojang.blaze3d.platform.InputConstants;

import g90per.Biome_shader_switch;
import g90per.config.BiomeShaderConfig;
import g90per.gui.BiomeShaderConfigScreen;
import g90per.neoforge.client.NeoForgeGameEvents;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod("biome_shader_switch")
public final class Biome_shader_switchNeoForge {

    /**
     * Null until onRegisterKeys runs, so the tick handler in NeoForgeGameEvents checks it for null
     * before polling it.
     */
    public static KeyMapping openConfigKey;

    public Biome_shader_switchNeoForge(IEventBus modBus, ModContainer modContainer) {
        // 共通初期化
        Biome_shader_switch.init();

        // クライアント側のみの処理
        if (FMLEnvironment.dist.isClient()) {
            // 設定ファイルの初期化
            BiomeShaderConfig.init(FMLPaths.CONFIGDIR.get().resolve("biome_shader_switch.json"));

            // Mod 一覧画面から設定ボタンを押した際に設定画面を開くようにする
            IConfigScreenFactory configScreenFactory = (container, modListScreen) ->
                    new BiomeShaderConfigScreen(modListScreen);
            
            // The factory ignores the container and hands the mod list screen to the config screen
            // as its parent.
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, configScreenFactory);

            // キーバインドを登録（修飾キーなし J キー）
            modBus.addListener(this::onRegisterKeys);

            // NeoForge のゲームイベントバスに購読を登録
            NeoForge.EVENT_BUS.register(NeoForgeGameEvents.class);
        }
    }

    /**
     * Runs on the mod bus during key registration; the mapping defaults to J with no modifier, and
     * its name and category are translation keys.
     */
    private void onRegisterKeys(RegisterKeyMappingsEvent event) {
        openConfigKey = new KeyMapping(
                "key.biome_shader_switch.open_config",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_J,
                "key.categories.biome_shader_switch"
        );
        event.register(openConfigKey);
    }
}

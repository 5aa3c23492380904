/*
 * Runs the mod under the NeoForge stubs with a user config of a 600 ms delay and two biome
 * shaders. It expects the game bus to switch Iris on joining, and both J and the mods list to open
 * the config screen. On a dedicated server it expects no config screen to be registered.
 */
package g90per;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import g90per.example.Game;
import g90per.gui.BiomeShaderConfigScreen;
import g90per.neoforge.Biome_shader_switchNeoForge;

import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.Iris;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeTest {

    @Test
    void theModRegistersItsScreenAndKeyAndTheGameBusDrivesTheSwitching(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/biome_shader_switch.json"),
                "{\"switchDelayMs\": 600, \"biomeShaders\": {\"minecraft:plains\": \"Plains\", \"minecraft:desert\": \"Desert\"}}");
        Game game = new Game("neoforge", dir.toFile());

        game.join("plains", "desert");
        assertEquals("Plains", Iris.getCurrentPackName());

        game.key("J");
        assertInstanceOf(BiomeShaderConfigScreen.class, Minecraft.getInstance().screen);
        game.esc();
        assertNull(Minecraft.getInstance().screen);

        // Opened from the mods list, the screen is expected to return to the Mods screen on
        // Escape; a second Escape closes that too.
        game.mods();
        assertInstanceOf(BiomeShaderConfigScreen.class, Minecraft.getInstance().screen);
        game.esc();
        assertEquals("Mods", Minecraft.getInstance().screen.field_22785.getString());
        game.esc();

        game.leave();
        game.join("desert");
        // After leaving and joining again, the first tick is expected to switch at once, without
        // waiting out the 600 ms delay.
        assertEquals("Desert", Iris.getCurrentPackName());
    }

    @Test
    void onADedicatedServerTheModLeavesItsClientPartsOut() {
        // FMLEnvironment.dist is static and shared, so the finally block sets it back to CLIENT
        // for the tests that follow.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            ModContainer container = new ModContainer();
            new Biome_shader_switchNeoForge(BusBuilder.builder().build(), container);
            assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
        } finally {
            FMLEnvironment.dist = Dist.CLIENT;
        }
    }
}

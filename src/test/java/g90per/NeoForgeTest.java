package g90per;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import g90per.example.Game;
import g90per.gui.BiomeShaderConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.Iris;
import net.minecraft.client.Minecraft;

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

        game.mods();
        assertInstanceOf(BiomeShaderConfigScreen.class, Minecraft.getInstance().screen);
        game.esc();
        assertEquals("Mods", Minecraft.getInstance().screen.field_22785.getString());
        game.esc();

        game.leave();
        game.join("desert");
        assertEquals("Desert", Iris.getCurrentPackName());
    }
}

/*
 * Drives one Fabric game through the config file's life. Joining is expected to write each biome
 * visited into biomeShaders. An edit on disk is expected to reach BiomeShaderConfig after a wait.
 * Text that does not parse is expected to put every setting back to its default, while the file
 * keeps what the user wrote.
 */
package g90per;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import g90per.config.BiomeShaderConfig;
import g90per.example.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {

    @Test
    void theWorldsBiomesAreSavedAndAnEditedFileIsReloadedOrOnDefaultsWhenBroken(@TempDir Path dir) throws Exception {
        Game game = new Game("fabric", dir.toFile());
        Path file = dir.resolve("config/biome_shader_switch.json");

        game.join("plains", "terralith:canyon");
        JsonObject biomes = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("biomeShaders");
        // The bare name plains is expected as minecraft:plains, while terralith:canyon keeps its
        // own namespace; both start as a JSON null, meaning no shader chosen yet.
        assertEquals(Set.of("minecraft:plains", "terralith:canyon"), biomes.keySet());
        assertTrue(biomes.get("minecraft:plains").isJsonNull());

        Files.writeString(file, "{\"switchDelayMs\": 1234, \"biomeShaders\": {\"minecraft:plains\": \"Edited\"}}");
        game.waitMs(1200);
        assertEquals(1234, BiomeShaderConfig.getSwitchDelayMs());
        assertEquals("Edited", BiomeShaderConfig.getBiomeShader("minecraft:plains"));

        Files.writeString(file, "{ broken");
        game.waitMs(1200);
        assertEquals(3000, BiomeShaderConfig.getSwitchDelayMs());
        assertNull(BiomeShaderConfig.getBiomeShader("minecraft:plains"));
        assertEquals("{ broken", Files.readString(file));
    }
}

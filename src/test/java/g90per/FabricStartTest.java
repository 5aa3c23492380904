/*
 * Starting a Fabric game in an empty directory is expected to write
 * config/biome_shader_switch.json with the defaults: a 3000 ms delay, no fallback shader, height
 * rules at 40 and 140, and no biomes.
 */
package g90per;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import g90per.example.Game;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricStartTest {

    @Test
    void loadingThroughFabricModJsonEntrypointsCreatesTheConfigWithDefaults(@TempDir Path dir) throws Exception {
        new Game("fabric", dir.toFile());

        JsonObject config = JsonParser.parseString(Files.readString(dir.resolve("config/biome_shader_switch.json"))).getAsJsonObject();
        assertEquals(3000, config.get("switchDelayMs").getAsLong());
        assertTrue(config.get("fallbackShader").isJsonNull());
        assertEquals(40, config.getAsJsonObject("heightBelow").get("height").getAsInt());
        assertEquals(140, config.getAsJsonObject("heightAbove").get("height").getAsInt());
        // No world was joined, so the biome map is expected to be empty.
        assertEquals(0, config.getAsJsonObject("biomeShaders").size());
    }
}

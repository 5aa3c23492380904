/*
 * Tests the config screen that J opens, on one shared Fabric game whose shaderpacks folder holds
 * six folders, a .zip, a .rar and a notes.txt. The tests drive the screen by clicking fixed points
 * of its window and read it back from the texts that the stub draw context records. Each check
 * therefore depends on where the screen draws and in what order.
 */
package g90per;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import g90per.config.BiomeShaderConfig;
import g90per.example.Game;
import g90per.gui.BiomeShaderConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_332.Drawn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// One Fabric game in a world of nine biomes, with eight packs: the screen's window is 960 x 540
class ConfigScreenTest {

    static final Set<String> PACKS = Set.of("Pack1", "Pack2", "Pack3", "Pack4", "Pack5", "Pack6", "Zipped.zip", "Rarred.rar");

    @TempDir
    static Path dir;
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        Path packs = Files.createDirectories(dir.resolve("shaderpacks"));
        for (String pack : PACKS) {
            // Names with a dot become files and the rest folders, so both kinds of pack are
            // offered; notes.txt is expected not to be, since the offered set must be exactly None
            // plus PACKS.
            if (pack.contains(".")) Files.createFile(packs.resolve(pack));
            else Files.createDirectory(packs.resolve(pack));
        }
        Files.createFile(packs.resolve("notes.txt"));
        game = new Game("fabric", dir.toFile());
        game.join("plains", "desert", "forest", "ocean", "taiga", "jungle", "swamp", "terralith:canyon", "terralith:moonlight_grove");
    }

    @BeforeEach
    void openWithJ() {
        game.key("J");
        assertInstanceOf(BiomeShaderConfigScreen.class, game.client.field_1755);
    }

    @AfterEach
    void close() {
        // A test may already have left the screen, as Save & Back and Escape both do.
        if (game.client.field_1755 != null) game.esc();
    }

    // The lists of open dropdowns are drawn after the screen's title
    private static List<Drawn> openList() {
        List<Drawn> drawn = game.draw();
        // If the title is not drawn, indexOf gives -1 and the sublist becomes everything drawn.
        int title = drawn.indexOf(new Drawn(480, 6, "Biome Shader Switch"));
        return drawn.subList(title + 1, drawn.size());
    }

    private static void choose(String option) {
        // Takes the first open item whose text matches exactly and clicks at its recorded
        // position; an option that is not offered fails the test through orElseThrow.
        Drawn item = openList().stream().filter(drawn -> drawn.text().equals(option)).findFirst().orElseThrow();
        game.click(item.x(), item.y());
    }

    private static Set<String> biomesShown() {
        // Every drawn text with a colon is taken for a biome id, so no other label on the screen
        // may contain one.
        return game.draw().stream().map(Drawn::text).filter(text -> text.contains(":")).collect(Collectors.toSet());
    }

    private static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/biome_shader_switch.json"))).getAsJsonObject();
    }

    @Test
    void dropdownsOfferNoneAndThePacksAndSaveKeepsANumberThatDoesNotParse() throws Exception {
        game.click(410, 60);
        Set<String> offered = openList().stream().map(Drawn::text).collect(Collectors.toSet());
        assertEquals(Stream.concat(Stream.of("None"), PACKS.stream()).collect(Collectors.toSet()), offered);
        choose("Zipped.zip");
        assertEquals("Zipped.zip", BiomeShaderConfig.getFallbackShader());

        game.click(410, 40);
        // A delay that does not parse is expected to leave the saved 3000 untouched, while the
        // fallback choice made before it is still saved.
        game.type("soon");
        game.click(480, 520);
        assertNull(game.client.field_1755, "Save & Back returns to the screen before");
        assertEquals(3000, savedConfig().get("switchDelayMs").getAsLong());
        assertEquals("Zipped.zip", savedConfig().get("fallbackShader").getAsString());

        openWithJ();
        game.click(410, 40);
        game.type("750");
        // Escape is expected to save as well: the valid 750 reaches the file just as Save & Back
        // would.
        game.esc();
        assertNull(game.client.field_1755);
        assertEquals(750, savedConfig().get("switchDelayMs").getAsLong());
    }

    @Test
    void biomesComeSevenAPageAndTheModFilterNarrowsThem() {
        Set<String> firstPage = biomesShown();
        assertEquals(7, firstPage.size());
        game.click(590, 195);
        Set<String> secondPage = biomesShown();
        assertEquals(2, secondPage.size());
        assertTrue(BiomeShaderConfig.getBiomeShaders().keySet().containsAll(firstPage));
        assertTrue(BiomeShaderConfig.getBiomeShaders().keySet().containsAll(secondPage));

        // Choosing the terralith namespace in the mod filter leaves only that namespace's two
        // biomes out of the nine.
        game.click(410, 140);
        choose("terralith");
        assertEquals(Set.of("terralith:canyon", "terralith:moonlight_grove"), biomesShown());
    }

    private static void assertOneListOpen(Predicate<Drawn> where, String message) {
        List<Drawn> items = openList();
        // Eight packs plus None give nine items, and all of them must pass the position check,
        // which proves that only one list is open.
        assertEquals(PACKS.size() + 1, items.size(), message);
        assertTrue(items.stream().allMatch(where), message);
    }

    @Test
    void aDropdownOpensAloneClosesOnAClickOutsideAndOpensUpwardNearTheBottom() {
        // Rows are 24 pixels apart: the first row's dropdown is clicked at 218 and the seventh's
        // at 218 + 6 x 24 = 362, near the 540-pixel bottom, so its items must lie above it.
        game.click(455, 362);
        assertOneListOpen(item -> item.x() == 454 && item.y() < 358, "the seventh row's list opens upward");
        game.click(410, 60);
        // Items at x 408 belong to the fallback dropdown and those at 454 to a biome row, so the x
        // alone tells which list is open.
        assertOneListOpen(item -> item.x() == 408, "opening the fallback closed the seventh row's");
        game.click(900, 480);
        assertEquals(List.of(), openList());
        game.click(455, 218);
        assertOneListOpen(item -> item.x() == 454 && item.y() > 218, "the first row's list opens downward");
    }
}

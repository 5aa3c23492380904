/*
 * Config screen that lays out, top to bottom, the switch delay field, the fallback shader, the
 * below and above height rules, a namespace filter, and a paged list of biomes with one shader
 * dropdown each. Dropdown callbacks write into BiomeShaderConfig as soon as a value is picked. The
 * numeric text boxes are parsed only in saveAndClose, which then saves the file and returns to the
 * parent screen. Changing the filter or page rebuilds every widget by calling method_25426 again.
 * allDropdowns lets the screen keep only one dropdown expanded, draw their lists last and offer
 * clicks to open ones first.
 */
package g90per.gui;

import g90per.config.BiomeShaderConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class BiomeShaderConfigScreen extends class_437 {

    private final class_437 parent;
    private class_342 delayBox, belowHeightBox, aboveHeightBox;
    private ShaderDropdown fallbackDropdown, belowDropdown, aboveDropdown;
    private List<Map.Entry<String, String>> biomeList;
    /**
     * Zero-based page index. A rebuild keeps it; only a filter change resets it to 0.
     */
    private int page = 0;
    /**
     * "all" means no filter; any other value is a biome-id namespace.
     */
    private String currentModFilter = "all";
    private class_4185 prevPageBtn, nextPageBtn;

    private static final int LINE_HEIGHT = 24;
    private static final int DROPDOWN_WIDTH = 160;
    private static final int LABEL_WIDTH = 130;
    private static final int BIOME_LABEL_WIDTH = 170;
    private static final int HEIGHT_FIELD_WIDTH = 50;
    /**
     * Number of biome rows shown per page.
     */
    private static final int PER_PAGE = 7;

    private static final class_2561 TITLE = class_2561.method_43471("gui.biome_shader_switch.title");
    private static final class_2561 DELAY_LABEL = class_2561.method_43471("gui.biome_shader_switch.delay");
    private static final class_2561 FALLBACK_LABEL = class_2561.method_43471("gui.biome_shader_switch.fallback");
    private static final class_2561 BELOW_LABEL = class_2561.method_43471("gui.biome_shader_switch.height_below");
    private static final class_2561 ABOVE_LABEL = class_2561.method_43471("gui.biome_shader_switch.height_above");
    private static final class_2561 SAVE_BACK = class_2561.method_43471("gui.biome_shader_switch.save_back");
    private static final class_2561 PREV_PAGE = class_2561.method_43470("<");
    private static final class_2561 NEXT_PAGE = class_2561.method_43470(">");
    private final List<ShaderDropdown> allDropdowns = new ArrayList<>();

    public BiomeShaderConfigScreen(class_437 parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        method_37067();
        // Emptied so dropdowns from an earlier build are neither drawn nor sent clicks.
        allDropdowns.clear();

        // Snapshot of the config entries. The filter matches the prefix plus ":", so "minecraft"
        // keeps "minecraft:plains" but not an id in a namespace such as "minecraftx".
        List<Map.Entry<String, String>> allBiomes = new ArrayList<>(BiomeShaderConfig.getBiomeShaders().entrySet());
        if ("all".equals(currentModFilter)) {
            biomeList = allBiomes;
        } else {
            biomeList = allBiomes.stream()
                    .filter(e -> e.getKey().startsWith(currentModFilter + ":"))
                    .collect(Collectors.toList());
        }

        List<String> shaders = getShaderList();
        int panelWidth = 420;
        // Horizontal centre of a 420-wide panel. For a width of 854: (854 - 420) / 2 + 210 = 427,
        // so the left edge at cx - 210 is 217.
        int cx = (this.field_22789 - panelWidth) / 2 + panelWidth / 2;

        int startY = (int)(this.field_22790 * 0.06);
        // Row spacing is capped at 24 and shrinks to fit about 12 rows. At height 480: startY 28,
        // (480 - 28 - 80) / 12 = 31, so 24. At height 300: startY 18, 202 / 12 = 16.
        int spacing = Math.min(LINE_HEIGHT, (this.field_22790 - startY - 80) / 12);
        int y = startY;

        // Inactive buttons are used as labels
        class_4185 delayLabel = class_4185.method_46430(DELAY_LABEL, b -> {})
                .method_46434(cx - panelWidth / 2, y, LABEL_WIDTH, 20)
                .method_46431();
        delayLabel.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.delay.tooltip")));
        this.method_37063(delayLabel);
        delayBox = new class_342(this.field_22793, cx - 75, y, 70, 20, class_2561.method_43473());
        delayBox.method_1852(String.valueOf(BiomeShaderConfig.getSwitchDelayMs()));
        delayBox.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.delay.tooltip")));
        this.method_37063(delayBox);
        y += spacing;

        class_4185 fallbackLabel = class_4185.method_46430(FALLBACK_LABEL, b -> {})
                .method_46434(cx - panelWidth / 2, y, LABEL_WIDTH, 20)
                .method_46431();
        fallbackLabel.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.fallback.tooltip")));
        this.method_37063(fallbackLabel);
        // Picking a value calls the setter at once. The last argument lets an opening dropdown
        // close the others.
        fallbackDropdown = new ShaderDropdown(cx - 76, y, DROPDOWN_WIDTH, 20, shaders,
                BiomeShaderConfig.getFallbackShader(), val -> BiomeShaderConfig.setFallbackShader(val), this::closeOtherDropdowns);
        fallbackDropdown.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.fallback.tooltip")));
        this.method_37063(fallbackDropdown);
        allDropdowns.add(fallbackDropdown);
        y += spacing;

        class_4185 belowLabel = class_4185.method_46430(BELOW_LABEL, b -> {})
                .method_46434(cx - panelWidth / 2, y, LABEL_WIDTH, 20)
                .method_46431();
        belowLabel.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.height_below.tooltip")));
        this.method_37063(belowLabel);
        belowHeightBox = new class_342(this.field_22793, cx - 75, y, HEIGHT_FIELD_WIDTH, 20, class_2561.method_43473());
        belowHeightBox.method_1852(String.valueOf(BiomeShaderConfig.getHeightBelow().height));
        this.method_37063(belowHeightBox);
        // Placed to the right of the 50-wide height box that starts at cx - 75, and narrowed to
        // 105 so the row keeps its width.
        belowDropdown = new ShaderDropdown(cx - 20, y, DROPDOWN_WIDTH - 55, 20, shaders,
                BiomeShaderConfig.getHeightBelow().shader, val -> BiomeShaderConfig.setHeightBelowShader(val), this::closeOtherDropdowns);
        belowDropdown.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.height_below.tooltip")));
        this.method_37063(belowDropdown);
        allDropdowns.add(belowDropdown);
        y += spacing;

        class_4185 aboveLabel = class_4185.method_46430(ABOVE_LABEL, b -> {})
                .method_46434(cx - panelWidth / 2, y, LABEL_WIDTH, 20)
                .method_46431();
        aboveLabel.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.height_above.tooltip")));
        this.method_37063(aboveLabel);
        aboveHeightBox = new class_342(this.field_22793, cx - 75, y, HEIGHT_FIELD_WIDTH, 20, class_2561.method_43473());
        aboveHeightBox.method_1852(String.valueOf(BiomeShaderConfig.getHeightAbove().height));
        this.method_37063(aboveHeightBox);
        aboveDropdown = new ShaderDropdown(cx - 20, y, DROPDOWN_WIDTH - 55, 20, shaders,
                BiomeShaderConfig.getHeightAbove().shader, val -> BiomeShaderConfig.setHeightAboveShader(val), this::closeOtherDropdowns);
        aboveDropdown.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.height_above.tooltip")));
        this.method_37063(aboveDropdown);
        allDropdowns.add(aboveDropdown);
        y += spacing + 8;

        // Namespaces of the known biomes, plus "all"
        Set<String> modIds = new HashSet<>();
        modIds.add("all");
        for (Map.Entry<String, String> e : allBiomes) {
            String id = e.getKey();
            int colonIdx = id.indexOf(':');
            // Requiring colonIdx > 0 skips ids with no namespace or with an empty one. HashSet
            // order is unspecified, so the filter list has no fixed order.
            if (colonIdx > 0) modIds.add(id.substring(0, colonIdx));
        }
        List<String> modIdList = new ArrayList<>(modIds);
        class_4185 modLabel = class_4185.method_46430(class_2561.method_43471("gui.biome_shader_switch.mod_filter"), b -> {})
                .method_46434(cx - panelWidth / 2, y, LABEL_WIDTH, 20)
                .method_46431();
        modLabel.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.mod_filter.tooltip")));
        this.method_37063(modLabel);
        // Picking a namespace starts again at page 0 and rebuilds the screen with the new filter.
        ShaderDropdown modFilter = new ShaderDropdown(cx - 76, y, DROPDOWN_WIDTH, 20, modIdList, currentModFilter,
                val -> { currentModFilter = val; page = 0; method_25426(); }, this::closeOtherDropdowns);
        modFilter.method_47400(class_7919.method_47407(class_2561.method_43471("gui.biome_shader_switch.mod_filter.tooltip")));
        this.method_37063(modFilter);
        allDropdowns.add(modFilter);
        y += spacing + 4;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Biome"), b -> {})
                .method_46434(cx - panelWidth / 2, y, BIOME_LABEL_WIDTH, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Shader"), b -> {})
                .method_46434(cx - panelWidth / 2 + BIOME_LABEL_WIDTH + 10, y, DROPDOWN_WIDTH, 20)
                .method_46431());
        y += spacing;

        // Last valid page index. 15 biomes give 14 / 7 = 2, so pages 0 to 2. 14 biomes give 1.
        // With 0 biomes, -1 / 7 truncates to 0.
        int maxPage = Math.max(0, (biomeList.size() - 1) / PER_PAGE);
        prevPageBtn = class_4185.method_46430(PREV_PAGE, b -> changePage(-1))
                .method_46434(cx - panelWidth / 2, y, 25, 20)
                .method_46431();
        nextPageBtn = class_4185.method_46430(NEXT_PAGE, b -> changePage(1))
                .method_46434(cx + 105, y, 25, 20)
                .method_46431();
        this.method_37063(prevPageBtn);
        this.method_37063(nextPageBtn);
        // field_22763 is set true only when a page exists in that direction.
        prevPageBtn.field_22763 = page > 0;
        nextPageBtn.field_22763 = page < maxPage;
        y += spacing + 2;

        // With page 2 and 15 biomes this shows index 14 only. If page lay past the end, start >=
        // end and no rows would be drawn.
        int start = page * PER_PAGE;
        int end = Math.min(start + PER_PAGE, biomeList.size());
        for (int i = start; i < end; i++) {
            // An effectively final copy of i for the callback below.
            int idx = i;
            Map.Entry<String, String> entry = biomeList.get(i);
            String biomeId = entry.getKey();
            this.method_37063(class_4185.method_46430(class_2561.method_43470(biomeId), b -> {})
                    .method_46434(cx - panelWidth / 2, y, BIOME_LABEL_WIDTH, 20)
                    .method_46431());
            ShaderDropdown dropdown = new ShaderDropdown(cx - panelWidth / 2 + BIOME_LABEL_WIDTH + 10, y, DROPDOWN_WIDTH, 20,
                    shaders, entry.getValue(),
                    val -> { biomeList.get(idx).setValue(val); BiomeShaderConfig.setBiomeShader(biomeList.get(idx).getKey(), val); },
                    this::closeOtherDropdowns);
            allDropdowns.add(dropdown);
            this.method_37063(dropdown);
            y += LINE_HEIGHT;
        }

        // Anchored 28 pixels above the bottom, however long the list above it is.
        this.method_37063(class_4185.method_46430(SAVE_BACK, b -> saveAndClose())
                .method_46434(cx - 100, this.field_22790 - 28, 200, 20)
                .method_46431());
    }

    private void changePage(int delta) {
        int maxPage = Math.max(0, (biomeList.size() - 1) / PER_PAGE);
        // Clamped to 0..maxPage. On page 0 with delta -1 the result is still 0, so nothing is
        // rebuilt.
        int newPage = Math.max(0, Math.min(maxPage, page + delta));
        if (newPage != page) {
            page = newPage;
            method_25426();
        }
    }

    /**
     * Passed to every dropdown as its open callback; the comparison is by identity, so only the
     * opener stays expanded.
     */
    private void closeOtherDropdowns(ShaderDropdown opened) {
        for (ShaderDropdown d : allDropdowns) {
            if (d != opened && d.isExpanded()) {
                d.close();
            }
        }
    }

    // Unparsable numbers keep their previous values
    private void saveAndClose() {
        // Long.parseLong and Integer.parseInt accept negative numbers, and no range check happens
        // here.
        try { BiomeShaderConfig.setSwitchDelayMs(Long.parseLong(delayBox.method_1882())); } catch (Exception ignored) {}
        try { BiomeShaderConfig.setHeightBelowHeight(Integer.parseInt(belowHeightBox.method_1882())); } catch (Exception ignored) {}
        try { BiomeShaderConfig.setHeightAboveHeight(Integer.parseInt(aboveHeightBox.method_1882())); } catch (Exception ignored) {}
        // Also writes the dropdown choices, which are already in the config.
        BiomeShaderConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Expanded lists are drawn after the normal widgets and the title so they appear on top.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Title centred at y = 6 in opaque white (ARGB).
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 6, 0xFFFFFFFF);
        for (ShaderDropdown d : allDropdowns) {
            d.renderDropdown(graphics, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        for (ShaderDropdown d : allDropdowns) {
            // Open dropdowns get the click first, so a click on an expanded list is not taken by a
            // widget beneath it.
            if (d.isExpanded() && d.method_25402(event, doubleClick)) {
                return true;
            }
        }
        boolean handled = super.method_25402(event, doubleClick);
        // A click that no widget handled closes every expanded dropdown.
        if (!handled) {
            for (ShaderDropdown d : allDropdowns) {
                if (d.isExpanded()) {
                    d.close();
                }
            }
        }
        return handled;
    }

    @Override
    public void method_25419() {
        // Goes through saveAndClose, so leaving this way also parses the fields and saves.
        saveAndClose();
    }

    /**
     * The list starts with null, meaning no shader. Then come the entries of shaderpacks under
     * field_1697: subdirectories plus .zip and .rar files, in the order listFiles gives them. A
     * missing folder leaves only the null entry.
     */
    public static List<String> getShaderList() {
        List<String> packs = new ArrayList<>();
        packs.add(null);
        File dir = new File(class_310.method_1551().field_1697, "shaderpacks");
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles returns null if the directory cannot be read, and then no packs are added.
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory() || f.getName().endsWith(".zip") || f.getName().endsWith(".rar")) {
                        packs.add(f.getName());
                    }
                }
            }
        }
        return packs;
    }
}

/*
 * Keeps the mod's settings in one static ConfigData object and stores them as pretty-printed UTF-8
 * JSON via Gson at the path given to init. init must run first, because load, save and checkReload
 * all read configPath. load writes a default file when none exists; otherwise it replaces data
 * with the parsed object and refills any null sub-objects. checkReload compares the file's
 * modification time with the one recorded after the last load or save, and reloads when they
 * differ. Getters and setters work on data in place, and the setters change memory only until save
 * is called.
 */
package g90per.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_7924;

public class BiomeShaderConfig {

    /**
     * The shader may be null, as in both defaults. The no-argument constructor lets Gson build
     * instances from JSON.
     */
    public static class HeightRule {
        public int height;
        public String shader;
        public HeightRule() {}
        public HeightRule(int h, String s) { height = h; shader = s; }
    }

    /**
     * Gson creates this through its implicit constructor, so a key missing from the file keeps the
     * default below. An explicit JSON null still overrides the default, which is why load repairs
     * nulls afterwards.
     */
    public static class ConfigData {
        /**
         * Written into the file as help text for whoever edits it; no code reads it back.
         */
        public String _readme = "switchDelayMs: delay before switching. fallbackShader: default shader. heightBelow/Above: Y-level rules. biomeShaders: map biomeId->shader (null=disabled).";
        public long switchDelayMs = 3000;
        public String fallbackShader = null;
        public HeightRule heightBelow = new HeightRule(40, null);
        public HeightRule heightAbove = new HeightRule(140, null);
        public Map<String, String> biomeShaders = new HashMap<>();
    }

    /**
     * Replaced as a whole on every successful load. A HeightRule or map obtained before a reload
     * still points at the old object.
     */
    private static ConfigData data = new ConfigData();
    private static Path configPath;
    /**
     * Timestamp recorded after the last load or save; it is 0 until the first one.
     */
    private static long lastModified = 0;
    /**
     * Set after ensureBiomeDefaults has run, and also after a failed load. In the failed case
     * ensureBiomeDefaults adds nothing and does not save over the unreadable file until
     * checkReload clears the flag.
     */
    private static boolean defaultsInitialized = false;

    public static void init(Path path) {
        configPath = path;
        load();
    }

    public static void load() {
        File file = configPath.toFile();
        // A missing file is created right away with defaults, and save records its timestamp.
        if (!file.exists()) {
            data = new ConfigData();
            save();
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();
            // fromJson yields null for an empty file; data then keeps its previous contents, but
            // the timestamp is still recorded.
            ConfigData loaded = gson.fromJson(reader, ConfigData.class);
            if (loaded != null) {
                data = loaded;
                // These three fields are dereferenced by the getters, the setters and
                // ensureBiomeDefaults, so a null from the JSON is replaced with the same defaults
                // ConfigData uses.
                if (data.biomeShaders == null) data.biomeShaders = new HashMap<>();
                if (data.heightBelow == null) data.heightBelow = new HeightRule(40, null);
                if (data.heightAbove == null) data.heightAbove = new HeightRule(140, null);
            }
        } catch (Exception e) {
            System.err.println("[BiomeShaderSwitch] Config load failed, using defaults");
            e.printStackTrace();
            data = new ConfigData();
            defaultsInitialized = true;
        }
        // Recorded even after a failure, so checkReload does not retry the same broken file on
        // every call until the file changes again.
        lastModified = file.lastModified();
    }

    public static void save() {
        try {
            File file = configPath.toFile();
            // Creates the config directory when it does not exist yet.
            file.getParentFile().mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();
                gson.toJson(data, writer);
            }
            // Taking the timestamp after writing keeps checkReload from treating this mod's own
            // save as an outside edit.
            lastModified = file.lastModified();
        } catch (Exception e) {
            System.err.println("[BiomeShaderSwitch] Config save failed");
            e.printStackTrace();
        }
    }

    /**
     * Meant to be polled. Any difference in timestamp, older or newer, triggers a reload. The flag
     * is cleared so that biomes missing from the reloaded file get added again.
     */
    public static void checkReload() {
        File file = configPath.toFile();
        if (file.exists() && file.lastModified() != lastModified) {
            System.out.println("[BiomeShaderSwitch] Config file changed, reloading...");
            defaultsInitialized = false;
            load();
        }
    }

    // Adds every registered biome without an entry yet, mapped to no shader.
    public static void ensureBiomeDefaults(class_310 mc) {
        if (defaultsInitialized) return;
        if (mc.field_1687 == null) return;
        // If the world is absent or the lookup is empty, the flag stays false and the next call
        // tries again.
        mc.field_1687.method_30349().method_46759(class_7924.field_41236).ifPresent(lookup -> {
            // A one-element array lets the nested lambdas record a change.
            boolean[] changed = {false};
            lookup.method_42017().forEach(holder -> {
                holder.method_40230().ifPresent(key -> {
                    String id = key.method_29177().toString();
                    // containsKey rather than get, so an existing entry already mapped to null is
                    // not counted as new and saved again.
                    if (!data.biomeShaders.containsKey(id)) {
                        data.biomeShaders.put(id, null);
                        changed[0] = true;
                    }
                });
            });
            if (changed[0]) {
                save();
            }
            // Set only when the lookup is present, so the scan runs once per load.
            defaultsInitialized = true;
        });
    }

    public static long getSwitchDelayMs() { return data.switchDelayMs; }
    public static String getFallbackShader() { return data.fallbackShader; }
    public static HeightRule getHeightBelow() { return data.heightBelow; }
    public static HeightRule getHeightAbove() { return data.heightAbove; }
    /**
     * Returns null both for an unknown biome and for one mapped to no shader.
     */
    public static String getBiomeShader(String biomeId) { return data.biomeShaders.get(biomeId); }

    /**
     * Setters change memory only; the file changes only on save.
     */
    public static void setSwitchDelayMs(long delay) { data.switchDelayMs = delay; }
    public static void setFallbackShader(String shader) { data.fallbackShader = shader; }
    public static void setHeightBelowHeight(int h) { data.heightBelow.height = h; }
    public static void setHeightBelowShader(String s) { data.heightBelow.shader = s; }
    public static void setHeightAboveHeight(int h) { data.heightAbove.height = h; }
    public static void setHeightAboveShader(String s) { data.heightAbove.shader = s; }
    public static void setBiomeShader(String biomeId, String shader) { data.biomeShaders.put(biomeId, shader); }

    /**
     * Returns the live map, so callers that change it change the config directly.
     */
    public static Map<String, String> getBiomeShaders() { return data.biomeShaders; }
}

// Stand-in for Minecraft's text: literal, or translated through the language that the game loaded.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> language = new HashMap<>();
    private final String literal, key;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String getString() {
        return key == null ? literal : language.getOrDefault(key, key);
    }
}

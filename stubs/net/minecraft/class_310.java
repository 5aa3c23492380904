// Stand-in for Minecraft's client (MinecraftClient): the world, the player, the open screen and the game directory.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;

    public class_310(File gameDir, class_1041 window) {
        this.field_1697 = gameDir;
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Here the new screen is only stored and opened at the window's size; the game's client also
     * calls removed() on the screen being replaced and, when no world is loaded, opens the title
     * screen instead of null.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.open(this, window.width, window.height);
        }
    }
}

// Stand-in for Minecraft's game window: its scaled size.
package net.minecraft;

public class class_1041 {
    public final int width, height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4502() {
        return height;
    }
}

// Stand-in for Minecraft's input constants: the key type and GLFW's code for J.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_J = 74;

    public enum Type { KEYSYM }
}

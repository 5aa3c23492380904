// Stand-in for Minecraft's biome.
package net.minecraft;

public final class class_1959 {
}

// Stand-in for Minecraft's narration builder; there is no narrator here.
package net.minecraft;

public interface class_6382 {
}

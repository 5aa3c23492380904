// Stand-in for Minecraft's text renderer; the stand-in draw context needs nothing of it.
package net.minecraft;

public class class_327 {
}

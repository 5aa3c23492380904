// Stand-in for Minecraft's client player: where it stands.
package net.minecraft;

public class class_746 {
    public class_2338 pos;

    public class_2338 method_24515() {
        return pos;
    }
}

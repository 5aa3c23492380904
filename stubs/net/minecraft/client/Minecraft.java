// Stand-in for Minecraft's client under Mojang's names: the same client as class_310, its screen kept in step.
package net.minecraft.client;

import java.io.File;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class Minecraft extends class_310 {
    public class_437 screen;

    public Minecraft(File gameDir, class_1041 window) {
        super(gameDir, window);
    }

    public static Minecraft getInstance() {
        return (Minecraft) method_1551();
    }

    public void setScreen(class_437 screen) {
        method_1507(screen);
    }

    @Override
    public void method_1507(class_437 screen) {
        super.method_1507(screen);
        this.screen = field_1755;
    }
}

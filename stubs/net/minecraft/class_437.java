// Stand-in for Minecraft's screen: a title, a size, and the widgets added to it, which get its clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789, field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    public class_339 getFocused() {
        return focused;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_339 child : children) {
            child.method_25394(graphics, mouseX, mouseY, partialTick);
        }
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 child : children) {
            if (child.method_25402(click, doubleClick)) {
                // Only records the widget; Minecraft's screen also unfocuses the widget focused
                // before and focuses the new one.
                focused = child;
                return true;
            }
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}

// Stand-in for Minecraft's clickable widget: position, size, message, tooltip, hover and click.
package net.minecraft;

public abstract class class_339 {
    private final int x, y;
    protected final int field_22758, field_22759;
    public boolean field_22763 = true, field_22764 = true;
    private boolean hovered;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public boolean method_25367() {
        return hovered;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    private boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) return;
        hovered = isMouseOver(mouseX, mouseY);
        method_48579(graphics, mouseX, mouseY, partialTick);
        if (hovered && tooltip != null) {
            graphics.method_27535(null, tooltip.text(), mouseX, mouseY + 12, 0xFFFFFFFF);
        }
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /**
     * Any click counts here, whatever the button, and plays no sound; the game's widget checks for
     * a valid button and plays its click sound.
     */
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (!field_22763 || !field_22764 || !isMouseOver(click.comp_4798(), click.comp_4799())) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    protected void method_47399(class_6382 output) {
    }

    protected void method_37021(class_6382 output) {
    }
}

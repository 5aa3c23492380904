// Stand-in for Minecraft's text field: holds and draws one line of text.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * Unlike the game's field, this applies no length limit or filter.
     */
    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25303(null, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFE0E0E0);
    }
}

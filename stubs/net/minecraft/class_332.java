// Stand-in for Minecraft's draw context: a renderer, so it draws nothing and records each text with its position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(int x, int y, String text) {
        @Override
        public String toString() {
            return x + "," + y + " " + text;
        }
    }

    public final List<Drawn> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_73198(int x, int y, int width, int height, int color) {
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        texts.add(new Drawn(x, y, text));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_25303(renderer, text.getString(), x, y, color);
    }

    // Centered texts are recorded at their center
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25303(renderer, text.getString(), centerX, y, color);
    }
}

// Stand-in for Minecraft's key binding: counts the presses of its key once it is among the game's keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> registered = new ArrayList<>();
    private final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    public static void press(int keyCode) {
        for (class_304 key : registered) {
            if (key.keyCode == keyCode) key.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}

// Stand-in for Minecraft's key binding under Mojang's names: the same key binding as class_304.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.class_304;

public class KeyMapping extends class_304 {
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        super(name, keyCode, null);
    }

    public boolean consumeClick() {
        return method_1436();
    }
}

// Stand-in for Fabric API's key binding helper: adds a key binding to the game's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /**
     * Registers a key twice without complaint; Fabric API throws.
     */
    public static class_304 registerKeyBinding(class_304 key) {
        class_304.registered.add(key);
        return key;
    }
}

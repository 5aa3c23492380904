// Stand-in for NeoForge's key registration event: adds a key mapping to the game's keys.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_304;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        class_304.registered.add(key);
    }
}

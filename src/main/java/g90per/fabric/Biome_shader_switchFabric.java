/*
 * Fabric common entry point; it only forwards onInitialize to Biome_shader_switch.init.
 */
package g90per.fabric;

import g90per.Biome_shader_switch;

import net.fabricmc.api.ModInitializer;

public final class Biome_shader_switchFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Biome_shader_switch.init();
    }
}

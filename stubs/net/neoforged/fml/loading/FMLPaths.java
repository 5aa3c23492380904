// Stand-in for FML's paths: the config directory, config/ in the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.minecraft.class_310;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return class_310.method_1551().field_1697.toPath().resolve("config");
    }
}

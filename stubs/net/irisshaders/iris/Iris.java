// Stand-in for the Iris renderer: applies the selected shader pack on reload and says which is in use.
package net.irisshaders.iris;

import java.io.IOException;

import net.irisshaders.iris.config.IrisConfig;

public final class Iris {
    private static final IrisConfig config = new IrisConfig();
    private static String currentPack;

    public static IrisConfig getIrisConfig() {
        return config;
    }

    public static void reload() throws IOException {
        currentPack = config.areShadersEnabled() ? config.getShaderPackName() : null;
        System.out.println(currentPack == null ? "[Iris] Shaders off" : "[Iris] Shader pack in use: " + currentPack);
    }

    public static String getCurrentPackName() {
        return currentPack;
    }
}

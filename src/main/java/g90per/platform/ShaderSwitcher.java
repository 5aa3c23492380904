/*
 * Entry point for shader-pack switch requests, which forwards the pack name to the Fabric
 * implementation.
 */
package g90per.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import g90per.platform.fabric.ShaderSwitcherImpl;

public class ShaderSwitcher {
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void switchShader(String shaderPackName) {
        ShaderSwitcherImpl.switchShader(shaderPackName);
    }
}

package g90per.platform.fabric;

import net.irisshaders.iris.Iris;

public class ShaderSwitcherImpl {

    // Selects the pack in Iris and reloads it; null turns shaders off
    public static void switchShader(String shaderPackName) {
        try {
            Iris.getIrisConfig().setShaderPackName(shaderPackName);
            Iris.getIrisConfig().setShadersEnabled(shaderPackName != null);
            Iris.getIrisConfig().save();
            Iris.reload();
        } catch (Exception e) {
            System.err.println("[BiomeShaderSwitch] Shader switch failed");
            e.printStackTrace();
        }
    }
}

// Stand-in for Iris's config: the selected shader pack and whether shaders are on, saved to config/iris.properties.
package net.irisshaders.iris.config;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.class_310;

public class IrisConfig {
    private String shaderPackName;
    private boolean enableShaders;

    public void setShaderPackName(String name) {
        this.shaderPackName = name;
    }

    public void setShadersEnabled(boolean enabled) {
        this.enableShaders = enabled;
    }

    public String getShaderPackName() {
        return shaderPackName;
    }

    public boolean areShadersEnabled() {
        return enableShaders;
    }

    public void save() throws IOException {
        Properties properties = new Properties();
        properties.setProperty("shaderPack", shaderPackName == null ? "" : shaderPackName);
        properties.setProperty("enableShaders", String.valueOf(enableShaders));
        Path file = class_310.method_1551().field_1697.toPath().resolve("config/iris.properties");
        Files.createDirectories(file.getParent());
        try (Writer writer = Files.newBufferedWriter(file)) {
            properties.store(writer, "Iris config");
        }
    }
}

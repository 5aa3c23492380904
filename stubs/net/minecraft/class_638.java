// Stand-in for Minecraft's client world: its registries and the biome at each block position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
    public final Map<class_2338, class_6880<class_1959>> biomes = new HashMap<>();
    private final class_5455 registries;

    public class_638(class_5455 registries) {
        this.registries = registries;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biomes.get(pos);
    }
}

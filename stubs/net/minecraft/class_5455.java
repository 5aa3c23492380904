// Stand-in for Minecraft's registry manager: the world's registries, of which the mod asks only for biomes.
package net.minecraft;

import java.util.Optional;

public record class_5455(class_7225<class_1959> biomes) {
    @SuppressWarnings("unchecked")
    public <T> Optional<class_7225<T>> method_46759(class_5321<class_7225<T>> key) {
        return key.equals(class_7924.field_41236) ? Optional.of((class_7225<T>) (class_7225<?>) biomes) : Optional.empty();
    }
}

// Stand-in for Minecraft's registry wrapper: the entries of one registry.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_7225<T>(List<class_6880<T>> entries) {
    public Stream<class_6880<T>> method_42017() {
        return entries.stream();
    }
}

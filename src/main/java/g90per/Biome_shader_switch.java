package g90per;

public final class Biome_shader_switch {

    // Common initialization for both loaders. The config, key and events are client-only:
    // each loader's client initializer sets them up.
    public static void init() {
    }
}

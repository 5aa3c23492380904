/*
 * Reports the loader target for this build as the fixed string "fabric", from getCurrentTarget.
 */
package architectury_inject_biome_shader_switch__common_7adee29410dc404cadd157716978cacb_8e7d9c0abdcd0689636cbf4657864fe7f434af5f697b2edf81bb51d9feccb188BiomeShaderSwitchcommon22devjar;

public final class PlatformMethods {
    
    public static String getCurrentTarget() {
        return "fabric";
    }
}

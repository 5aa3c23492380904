// Stand-in for Architectury's @ExpectPlatform: marks a method that each loader implements.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform {
    @interface Transformed {
    }
}

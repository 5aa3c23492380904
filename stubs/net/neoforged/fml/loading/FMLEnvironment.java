// Stand-in for FML's environment: the physical side the game runs as, a client unless set otherwise.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}

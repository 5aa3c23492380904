// Stand-in for FML's effective side: the stand-in game runs a client and no server thread.
package net.neoforged.fml.util.thread;

import net.neoforged.fml.LogicalSide;

public final class EffectiveSide {
    public static LogicalSide get() {
        return LogicalSide.CLIENT;
    }
}

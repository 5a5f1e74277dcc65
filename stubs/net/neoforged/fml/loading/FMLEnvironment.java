// Stand-in for FML's FMLEnvironment.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() { }

    /**
     * Fixed to CLIENT, unlike FML.
     */
    public static Dist getDist() { return Dist.CLIENT; }
}

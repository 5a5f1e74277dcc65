// Stand-in for Minecraft's Heightmap.
package net.minecraft.world.level.levelgen;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() { }

    public enum Types {
        WORLD_SURFACE, MOTION_BLOCKING_NO_LEAVES;

        public boolean isOpaque(BlockState state) {
            return this == WORLD_SURFACE ? !state.isAir() : state.getBlock().blocksMotion() && !state.is(BlockTags.LEAVES);
        }
    }
}

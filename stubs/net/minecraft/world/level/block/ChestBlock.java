// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");

    /**
     * Only FACING exists, so reading a chest's TYPE or WATERLOGGED throws, unlike in Minecraft.
     */
    public ChestBlock() { super(Map.of(FACING, Direction.NORTH), 0, true, Set.of()); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}

// Stand-in for Minecraft's RotatedPillarBlock.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.Property;

public class RotatedPillarBlock extends Block {
    public static final Property<Direction.Axis> AXIS = new Property<>("axis");

    public RotatedPillarBlock(Set<TagKey<Block>> tags) { super(Map.of(AXIS, Direction.Axis.Y), 0, true, tags); }
}

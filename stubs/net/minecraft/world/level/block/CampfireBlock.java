// Stand-in for Minecraft's CampfireBlock.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CampfireBlock extends Block {
    public static final Property<Boolean> LIT = new Property<>("lit");

    public CampfireBlock(int lightEmission) { super(Map.of(LIT, true), lightEmission, true, Set.of()); }

    @Override
    public int getLightEmission(BlockState state) { return state.getValue(LIT) ? super.getLightEmission(state) : 0; }
}

// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final Set<TagKey<Block>> tags;
    private final int lightEmission;
    private final boolean blocksMotion;
    private final BlockState defaultState;

    public Block(Map<Property<?>, Object> defaults, int lightEmission, boolean blocksMotion, Set<TagKey<Block>> tags) {
        this.defaultState = new BlockState(this, defaults);
        this.lightEmission = lightEmission;
        this.blocksMotion = blocksMotion;
        this.tags = tags;
    }

    public BlockState defaultBlockState() { return defaultState; }

    public Set<TagKey<Block>> tags() { return tags; }

    public int getLightEmission(BlockState state) { return lightEmission; }

    public boolean blocksMotion() { return blocksMotion; }

    /**
     * Every block has this hook here and returns null, whereas in Minecraft only blocks
     * implementing EntityBlock create block entities.
     */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}

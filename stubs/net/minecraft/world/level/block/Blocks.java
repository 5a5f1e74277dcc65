// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Map.of(), 0, false, Set.of()));
    public static final Block STONE = plain("stone");
    public static final Block GRAVEL = plain("gravel");
    public static final Block GRASS_BLOCK = plain("grass_block", BlockTags.DIRT);
    public static final Block DIRT = plain("dirt", BlockTags.DIRT);
    public static final Block COARSE_DIRT = plain("coarse_dirt", BlockTags.DIRT);
    public static final Block ROOTED_DIRT = plain("rooted_dirt", BlockTags.DIRT);
    public static final Block SAND = plain("sand", BlockTags.SAND);
    public static final Block WATER = register("water", new Block(Map.of(), 0, true, Set.of()));
    /**
     * Each block has only the tags given here, whereas Minecraft also puts oak logs in tags such
     * as OAK_LOGS and LOGS_THAT_BURN.
     */
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Set.of(BlockTags.LOGS)));
    public static final Block OAK_LEAVES = plain("oak_leaves", BlockTags.LEAVES);
    public static final Block OAK_FENCE = plain("oak_fence");
    public static final Block RED_WOOL = plain("red_wool");
    public static final Block WHITE_WOOL = plain("white_wool");
    public static final Block WHITE_CARPET = plain("white_carpet");
    public static final Block TORCH = register("torch", new Block(Map.of(), 14, false, Set.of()));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(15));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new CampfireBlock(10));
    public static final Block CHEST = register("chest", new ChestBlock());

    private Blocks() { }

    @SafeVarargs
    private static Block plain(String name, TagKey<Block>... tags) {
        return register(name, new Block(Map.of(), 0, true, Set.of(tags)));
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}

// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    /**
     * Chunks load only within 4 of a player's chunk, unlike the game, which uses view distance and
     * tickets.
     */
    private static final int CHUNK_RADIUS = 4;
    private final MinecraftServer server;
    private final long seed;
    private final WorldBorder border = new WorldBorder();
    private final Set<ChunkPos> loaded = new HashSet<>();
    private final Set<ChunkPos> generated = new HashSet<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, RandomSource.create(seed));
        this.server = server;
        this.seed = seed;
    }

    @Override
    protected BlockState baseBlock(int y) {
        // Flat ground, unlike the game's generated terrain: grass at 63, dirt at 61 to 62, stone
        // down to -64, air elsewhere.
        if (y < -64 || y > 63) {
            return Blocks.AIR.defaultBlockState();
        }
        return (y == 63 ? Blocks.GRASS_BLOCK : y > 60 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
    }

    @Override
    public ServerLevel getLevel() { return this; }

    public MinecraftServer getServer() { return server; }

    public long getSeed() { return seed; }

    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public Difficulty getDifficulty() { return server.getDifficulty(); }

    public WorldBorder getWorldBorder() { return border; }

    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        entities.stream().filter(e -> e instanceof ServerPlayer).forEach(e -> players.add((ServerPlayer) e));
        return players;
    }

    public void tick() {
        Set<ChunkPos> around = new HashSet<>();
        for (ServerPlayer player : players()) {
            loadChunksAround(player, around);
        }
        // Chunks out of range are dropped quietly, with no ChunkEvent.Unload as NeoForge posts.
        loaded.retainAll(around);
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
            if (entity instanceof ServerPlayer player) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                if (player.client != null) {
                    player.client.follow(player);
                }
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    private void loadChunksAround(Entity entity, Set<ChunkPos> around) {
        int centerX = entity.blockPosition().getX() >> 4;
        int centerZ = entity.blockPosition().getZ() >> 4;
        for (int x = centerX - CHUNK_RADIUS; x <= centerX + CHUNK_RADIUS; x++) {
            for (int z = centerZ - CHUNK_RADIUS; z <= centerZ + CHUNK_RADIUS; z++) {
                ChunkPos pos = new ChunkPos(x, z);
                around.add(pos);
                if (loaded.add(pos)) {
                    NeoForge.EVENT_BUS.post(new ChunkEvent.Load(new LevelChunk(this, pos), generated.add(pos)));
                }
            }
        }
    }
}

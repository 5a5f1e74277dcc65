// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("dimension"), Identifier.withDefaultNamespace("overworld"));
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 319;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> lights = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final RandomSource random;
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    public Level(boolean clientSide, RandomSource random) {
        this.clientSide = clientSide;
        this.random = random;
    }

    public boolean isClientSide() { return clientSide; }

    public RandomSource getRandom() { return random; }

    // The block a position holds before anything is placed there.
    protected BlockState baseBlock(int y) { return Blocks.AIR.defaultBlockState(); }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : baseBlock(pos.getY());
    }

    /**
     * Ignores flags and always returns true, even when the state is unchanged, whereas Minecraft
     * returns false when nothing changes.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        blocks.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
        if (blockEntity != null) {
            blockEntities.put(pos, blockEntity);
        }
        int light = state.getBlock().getLightEmission(state);
        if (light > 0) {
            lights.put(pos, light);
        } else {
            lights.remove(pos);
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    // Block light spreads from each source, one level less per block walked.
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Sky light is a fixed 15 everywhere here, and block light ignores opaque blocks in the
        // way, unlike Minecraft's light engine.
        if (layer == LightLayer.SKY) {
            return 15;
        }
        int brightness = 0;
        for (Map.Entry<BlockPos, Integer> light : lights.entrySet()) {
            BlockPos source = light.getKey();
            int distance = Math.abs(source.getX() - pos.getX()) + Math.abs(source.getY() - pos.getY()) + Math.abs(source.getZ() - pos.getZ());
            brightness = Math.max(brightness, light.getValue() - distance);
        }
        return brightness;
    }

    /**
     * The scanned range is fixed at -64 to 319 for every level here, not read from the dimension's
     * height.
     */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (type.isOpaque(getBlockState(new BlockPos(pos.getX(), y, pos.getZ())))) {
                return new BlockPos(pos.getX(), y + 1, pos.getZ());
            }
        }
        return new BlockPos(pos.getX(), MIN_Y, pos.getZ());
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location().toString());
        MinecraftServer.report((clientSide ? "client sound: " : "sound: ") + sound.location() + " at " + pos);
    }

    public void addParticle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(type.name());
    }

    /**
     * Always returns true, even for an entity already in the list, whereas Minecraft can refuse an
     * entity.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        MinecraftServer.report("spawned " + entity.getType() + " at " + entity.blockPosition());
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * A negative maxDistance is squared into a positive limit here, whereas Minecraft treats a
     * negative value as no limit.
     */
    public Player getNearestPlayer(Entity from, double maxDistance) {
        Player nearest = null;
        double best = maxDistance * maxDistance;
        for (Entity entity : entities) {
            double dx = entity.getX() - from.getX();
            double dy = entity.getY() - from.getY();
            double dz = entity.getZ() - from.getZ();
            double distance = dx * dx + dy * dy + dz * dz;
            if (entity instanceof Player player && distance <= best) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }
}

// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    private double x;
    private double y;
    private double z;
    private float xRot;
    private float yRot;
    private float walkDist;
    private float nextStep = 1.0F;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() { tickCount++; }

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public RandomSource getRandom() { return random; }

    public DamageSources damageSources() { return new DamageSources(); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    /**
     * Eyes sit at 0.85 of the height for every type, so a player 1.8 tall has eyes at 1.53, not
     * the game's 1.62.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + type.getHeight() * 0.85, z); }

    /**
     * Ignores partialTick, which the game uses to blend the rotation between ticks.
     */
    public Vec3 getViewVector(float partialTick) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    // Moves without collision; a step sound each block walked on the ground.
    public void move(MoverType mover, Vec3 delta) {
        setPos(x + delta.x, y + delta.y, z + delta.z);
        walkDist += (float) Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        if (walkDist > nextStep) {
            nextStep = walkDist + 1.0F;
            BlockPos below = blockPosition().below();
            playStepSound(below, level.getBlockState(below));
        }
    }

    /**
     * Plays nothing, where the game plays the block's step sound.
     */
    protected void playStepSound(BlockPos pos, BlockState state) { }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, blockPosition(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public Set<String> entityTags() { return tags; }

    public boolean addTag(String tag) { return tags.add(tag); }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault);
    }

    public <T> void setData(AttachmentType<T> type, T value) { attachments.put(type, value); }

    // Sends the value through its codec to the client copy of each player the type syncs to.
    @SuppressWarnings("unchecked")
    public <T> void syncData(AttachmentType<T> type) {
        // Reaches only a player's own client copy, so syncing from any other entity does nothing
        // here.
        if (this instanceof ServerPlayer self && self.client != null && type.syncsTo(this, self)) {
            self.client.setData(type, type.sent((T) attachments.computeIfAbsent(type, AttachmentType::createDefault)));
        }
    }

    public void sendSystemMessage(Component message) { }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }
}

/*
 * Defines a fast, fragile melee monster with a 48-block follow range that targets the nearest
 * player. A static check tells whether a given player's instability is high enough for it to hunt
 * them.
 */
package cat.net.instability.entity;

import cat.net.instability.instability.InstabilityAttachments;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The cat-like hunter; she comes for players whose instability is high.
 */
public class RachelEntity extends Monster {
    /**
     * The threshold is inclusive: shouldHunt gives false at level 2 and true at 3 or 4.
     */
    private static final int HUNT_LEVEL = 3;

    public RachelEntity(EntityType<RachelEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // Speed multiplier 1.3; true keeps it chasing a target even after losing sight of it.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.3, true));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Low health and high speed: 16 health and 0.35 speed, against 40 and 0.18 for
        // InstabilityMonsterEntity.
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 16.0).add(Attributes.MOVEMENT_SPEED, 0.35)
                .add(Attributes.ATTACK_DAMAGE, 3.0).add(Attributes.FOLLOW_RANGE, 48.0);
    }

    public static boolean shouldHunt(ServerPlayer player, ServerLevel level) {
        // Reads the level from the player's instability attachment.
        return InstabilityAttachments.get(player).level >= HUNT_LEVEL;
    }
}

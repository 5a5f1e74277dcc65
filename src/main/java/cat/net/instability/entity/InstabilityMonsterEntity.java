/*
 * Defines a hostile mob that targets the nearest player and attacks in melee. On the server, each
 * tick passes the value from InstabilityEvents.nearbyPlayerLevel to applyMonsterStats. Its live
 * stats therefore follow the gauge of the players around it, rather than staying at the values set
 * in createAttributes.
 */
package cat.net.instability.entity;

import cat.net.instability.init.InstabilityModSounds;
import cat.net.instability.instability.InstabilityEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class InstabilityMonsterEntity extends Monster {
	public InstabilityMonsterEntity(EntityType<InstabilityMonsterEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Priority 1, with a speed multiplier of 1.2 while chasing; false means it does not keep
		// pursuing a target it can no longer see.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, false));
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
	}

	@Override
	public void tick() {
		super.tick();
		// Speed and follow range follow the instability of the nearest player.
		if (!this.level().isClientSide())
			InstabilityEvents.applyMonsterStats(this, InstabilityEvents.nearbyPlayerLevel(this));
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState blockIn) {
		// Volume 0.15 keeps the custom step sound quiet, and pitch 1 leaves it unchanged.
		this.playSound(InstabilityModSounds.WALK_MP3.get(), 0.15f, 1);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// These base values are handed to the game by InstabilityModEntities.registerAttributes.
		return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.18).add(Attributes.MAX_HEALTH, 40).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.FOLLOW_RANGE, 8);
	}
}

/*
 * Every 100 ticks, for each server player not on Peaceful, spawns a RachelEntity when
 * RachelEntity.shouldHunt agrees and none is already near the player. The spawn spot lies at a
 * random angle 14 to 24 blocks away and is raised to the top of the heightmap, ignoring leaves.
 * The attempt is dropped if that block is outside the world border or not air, and the next try
 * comes at the next interval.
 */
package cat.net.instability.instability;

import cat.net.instability.entity.RachelEntity;
import cat.net.instability.init.RachelEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class RachelEvents {
	// intervalle de vérification, en ticks
	private static final int CHECK_INTERVAL = 100;

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
			return;
		}
		// tickCount is counted per player, so each player is checked on their own 100-tick cycle.
		if (player.tickCount % CHECK_INTERVAL != 0 || level.getDifficulty() == Difficulty.PEACEFUL) {
			return;
		}
		if (!RachelEntity.shouldHunt(player, level)) {
			return;
		}

		// tant qu'une rachel hunt déjà, on attend
		AABB box = player.getBoundingBox().inflate(80.0);
		// Any RachelEntity within 80 blocks of the player's box counts, so at most one is added
		// per player's area.
		if (!level.getEntitiesOfClass(RachelEntity.class, box).isEmpty()) {
			return;
		}

		// spawn à portée de vue, loin dans une direction random
		double distance = 14.0 + player.getRandom().nextDouble() * 10.0;
		double angle = player.getRandom().nextDouble() * Math.PI * 2.0;
		double spawnX = player.getX() + Math.cos(angle) * distance;
		double spawnZ = player.getZ() + Math.sin(angle) * distance;
		BlockPos beside = BlockPos.containing(spawnX, player.getY(), spawnZ);
		// Only X and Z come from the random point; the player's Y is replaced by the top of that
		// column.
		BlockPos ground = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, beside);

		if (!level.getWorldBorder().isWithinBounds(ground) || !level.getBlockState(ground).isAir()) {
			return;
		}

		RachelEntity rachel = new RachelEntity(RachelEntities.RACHEL.get(), level);
		// Adding 0.5 centres the entity on the block instead of its corner.
		rachel.setPos(ground.getX() + 0.5, ground.getY(), ground.getZ() + 0.5);
		level.addFreshEntity(rachel);
	}
}

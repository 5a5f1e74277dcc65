/*
 * Forwards a use of the item held in the given hand to InstabilityEvents.useComfortItem.
 */
package cat.net.instability.procedures;

import cat.net.instability.instability.InstabilityEvents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InstabilitymoinsProcedure {
	public static void execute(Level world, Player entity, InteractionHand hand) {
		// Without a world or player there is nothing to act on, so this returns early.
		if (world == null || entity == null)
			return;
		InstabilityEvents.useComfortItem(world, entity, entity.getItemInHand(hand));
	}
}

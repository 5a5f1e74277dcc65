/*
 * Ends the instability for good when a server player kills an InstabilityMonsterEntity at level 3
 * or higher. The player is tagged so this happens only once, the gauge drops to the minimum with
 * its timer cleared, and the state is synced to the client. A gold message and a challenge sound
 * then mark the win. Kills by non-players, by already-tagged players or by players below the
 * threshold change nothing.
 */
package cat.net.instability.instability;

import cat.net.instability.entity.InstabilityMonsterEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * État « vaincu » : le joueur a tué le monstre (instabilité élevée) → gauge remise au minimum, état propre.
 */
@EventBusSubscriber(
	modid = "instability"
)
public class InstabilityVictory {
	/**
	 * Entity tag that marks a player as cured; once it is present, every later monster kill
	 * returns early below.
	 */
	public static final String CURED_TAG = "instability_cured";
	private static final int MIN_LEVEL_FOR_VICTORY = 3;

	@SubscribeEvent
	public static void onMonsterDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof InstabilityMonsterEntity monster))
			return;
		if (!(event.getSource().getEntity() instanceof ServerPlayer player))
			return;
		if (player.entityTags().contains(CURED_TAG))
			return;
		PlayerInstability data = InstabilityAttachments.get(player);
		// Levels 1 and 2 do not qualify, so only level 3 (High) or 4 (Help) can end the
		// instability.
		if (data.level < MIN_LEVEL_FOR_VICTORY)
			return;

		// The tag goes on before the reset, so a later kill by the same player stops at the tag
		// check instead of repeating the reset.
		player.addTag(CURED_TAG);
		data.level = PlayerInstability.MIN_LEVEL;
		data.timerTicks = 0;
		// Sync after both fields change, so the client gauge shows the empty state in one update.
		InstabilityAttachments.sync(player);

		player.sendSystemMessage(Component.literal("Vous avez vaincu l'instabilité.").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
		player.sendSystemMessage(Component.literal("L'esprit d'Élise est enfin en paix. Plus rien ne vous poursuivra.").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
		SoundEvent sfx = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("minecraft:ui.toast.challenge_complete"));
		// No sound if the registry lookup returned null; the null first argument to playSound
		// excludes nobody, so the player hears it too.
		if (sfx != null && player.level() instanceof ServerLevel serverLevel)
			serverLevel.playSound(null, player.blockPosition(), sfx, SoundSource.PLAYERS, 1.0f, 1.0f);
	}
}

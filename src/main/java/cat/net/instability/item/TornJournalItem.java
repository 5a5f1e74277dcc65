/*
 * A single-stack journal item. Using it opens the journal screen on the client and plays the book
 * page-turn sound at a slightly random pitch. It returns success on both sides, and its tooltip
 * adds two translated lines.
 */
package cat.net.instability.item;

import cat.net.instability.client.JournalScreenOpener;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.FMLEnvironment;

public class TornJournalItem extends Item {
	public TornJournalItem(Item.Properties properties) {
		super(properties.stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, Player player, InteractionHand hand) {
		// Both checks are needed: the level must be client-side and the running distribution must
		// be a client, so JournalScreenOpener is never reached on a dedicated server.
		if (world.isClientSide() && FMLEnvironment.getDist().isClient())
			JournalScreenOpener.openJournal();

		// If the registry lookup returns null, no sound is played and the use still succeeds.
		SoundEvent sfx = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("minecraft:item.book.page_turn"));
		if (sfx != null)
			world.playSound(player, player.blockPosition(), sfx, SoundSource.PLAYERS, 1.0f, 0.9f + player.getRandom().nextFloat() * 0.2f);
		return InteractionResult.SUCCESS;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, tooltipDisplay, tooltipAdder, flag);
		tooltipAdder.accept(Component.translatable("item.instability.torn_journal.desc1").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
		tooltipAdder.accept(Component.translatable("item.instability.torn_journal.desc2").withStyle(ChatFormatting.DARK_PURPLE));
	}
}

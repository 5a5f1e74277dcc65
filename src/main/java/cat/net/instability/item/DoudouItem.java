/*
 * A single-stack item that runs InstabilitymoinsProcedure with the level, the player and the hand
 * when it is used in the air or on a block. It reports success whatever the procedure does, and
 * its tooltip adds two translated lines.
 */
package cat.net.instability.item;

import cat.net.instability.procedures.InstabilitymoinsProcedure;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DoudouItem extends Item {
	public DoudouItem(Properties properties) {
		super(properties.stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		InstabilitymoinsProcedure.execute(world, entity, hand);
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// getPlayer can return null; the procedure is then skipped, but success is still returned.
		Player player = context.getPlayer();
		if (player != null)
			InstabilitymoinsProcedure.execute(context.getLevel(), player, context.getHand());
		return InteractionResult.SUCCESS;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, tooltipDisplay, tooltipAdder, flag);
		// Tooltip keys desc1 (grey italic) and desc2 (aqua) must exist in the language files, or
		// the raw key is shown.
		tooltipAdder.accept(Component.translatable("item.instability.doudou.desc1").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
		tooltipAdder.accept(Component.translatable("item.instability.doudou.desc2").withStyle(ChatFormatting.AQUA));
	}
}

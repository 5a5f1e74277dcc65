package cat.net.instability.item;

import net.minecraft.world.item.Item;

/**
 * One anywhere in the inventory halves the build-up, as GaugeTest checks.
 */
public class GroundingCharmItem extends Item {
	public GroundingCharmItem(Item.Properties properties) {
		// Single-stack like the other comfort items; its effect is checked in InstabilityEvents.
		super(properties.stacksTo(1));
	}
}

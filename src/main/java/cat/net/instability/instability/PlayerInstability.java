/*
 * Holds one player's instability state: a level from 1 to 4, a timer that counts toward 600 ticks
 * within a level, a grounded flag and an item cooldown. tryIncrease and tryDecrease step the level
 * and reset the timer, and clamp brings both values back into range. englishName, gaugeColorArgb
 * and fillRatio turn level and timer into the gauge's label, colour and fill. STREAM_CODEC carries
 * level, timer and grounded but not itemCooldown, so a decoded copy starts with a cooldown of 0.
 */
package cat.net.instability.instability;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;

/**
 * État d'instabilité attaché au joueur.
 * 4 niveaux : Low / Medium / High / Help.
 */
public final class PlayerInstability {

	public static final int MIN_LEVEL = 1;
	public static final int MAX_LEVEL = 4;
	public static final int TICKS_PER_LEVEL = 600;

	/**
	 * The read order must match the write order: level, then timer, then grounded.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PlayerInstability> STREAM_CODEC = StreamCodec.of(
		(buf, data) -> {
			buf.writeVarInt(data.level);
			buf.writeVarInt(data.timerTicks);
			buf.writeBoolean(data.grounded);
		},
		buf -> {
			PlayerInstability data = new PlayerInstability();
			data.level = buf.readVarInt();
			data.timerTicks = buf.readVarInt();
			data.grounded = buf.readBoolean();
			return data;
		}
	);

	public int level = MIN_LEVEL;
	public int timerTicks;
	public boolean grounded;
	public int itemCooldown;

	public void clamp() {
		this.level = Mth.clamp(this.level, MIN_LEVEL, MAX_LEVEL);
		this.timerTicks = Mth.clamp(this.timerTicks, 0, TICKS_PER_LEVEL);
	}

	/**
	 * At the top level, the timer is pinned full and false tells the caller that no step happened.
	 */
	public boolean tryIncrease() {
		if (this.level >= MAX_LEVEL) {
			this.timerTicks = TICKS_PER_LEVEL;
			return false;
		}
		this.level++;
		this.timerTicks = 0;
		return true;
	}

	/**
	 * At the bottom level, only the timer is cleared and false is returned.
	 */
	public boolean tryDecrease() {
		if (this.level <= MIN_LEVEL) {
			this.timerTicks = 0;
			return false;
		}
		this.level--;
		this.timerTicks = 0;
		return true;
	}

	public String englishName() {
		// The cases are the constants 2, 3 and 4; any other value, including an out-of-range
		// level, falls through to Low.
		return switch (this.level) {
			case MIN_LEVEL + 1 -> "Medium";
			case MIN_LEVEL + 2 -> "High";
			case MAX_LEVEL -> "Help";
			default -> "Low";
		};
	}

	public int gaugeColorArgb() {
		return switch (this.level) {
			case MIN_LEVEL + 1 -> 0xFFE8D44A;
			case MIN_LEVEL + 2 -> 0xFFE07A2F;
			case MAX_LEVEL -> 0xFFE23B3B;
			default -> 0xFF4CAF50;
		};
	}

	public float fillRatio() {
		// Example: level 2 with timer 300 gives a floor of 1/3 plus 300/600/3 = 1/6, so the ratio
		// is 0.5. At level 4 the floor is 1 and the timer is ignored.
		float floor = (this.level - MIN_LEVEL) / (float) (MAX_LEVEL - MIN_LEVEL);
		float timer = this.level >= MAX_LEVEL ? 0.0f : this.timerTicks / (float) TICKS_PER_LEVEL / (MAX_LEVEL - MIN_LEVEL);
		return Mth.clamp(floor + timer, 0.0f, 1.0f);
	}
}

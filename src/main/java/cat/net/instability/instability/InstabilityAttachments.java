/*
 * Declares the per-player instability data attachment and two helpers around it. get() reads the
 * player's PlayerInstability, which is created through its no-argument constructor when absent,
 * and clamps it before returning it; sync() sends the current data to the owning client.
 */
package cat.net.instability.instability;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class InstabilityAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "instability");

    // Synced only to the player who owns the data.
    public static final Supplier<AttachmentType<PlayerInstability>> PLAYER =
            ATTACHMENT_TYPES.register("player_instability", () -> AttachmentType.builder(PlayerInstability::new)
                    .sync((holder, to) -> holder == to, PlayerInstability.STREAM_CODEC)
                    .build());

    private InstabilityAttachments() {
    }

    /**
     * The returned object is the live attachment, so changes made to it reach the client only
     * after a later sync().
     */
    public static PlayerInstability get(Player player) {
        PlayerInstability data = player.getData(PLAYER);
        data.clamp();
        return data;
    }

    public static void sync(Player player) {
        player.syncData(PLAYER.get());
    }
}

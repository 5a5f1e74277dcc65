/*
 * Adds server-side combat reactions to players being hurt or killed by InstabilityMonsterEntity or
 * RachelEntity. Damage to a player with no armor from the monster is raised to Float.MAX_VALUE. A
 * hit from RachelEntity may send a jumpscare packet with a scream. A death caused by either sends
 * the matching jumpscare variant and plays two loud sounds at the player's position.
 */
package cat.net.instability.instability;

import cat.net.instability.entity.InstabilityMonsterEntity;
import cat.net.instability.entity.RachelEntity;
import cat.net.instability.network.JumpscareMessage;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber
public class InstabilityMonsterCombat {
    /**
     * Each hit from RachelEntity triggers a scare when nextFloat falls below 0.25, a 25% chance.
     */
    private static final float RACHEL_HIT_SCARE_CHANCE = 0.25F;

    // The monster kills unarmored players in a single hit.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Player player && !player.level().isClientSide()) {
            if (!(event.getSource().getEntity() instanceof InstabilityMonsterEntity)) {
                return;
            }
            // A single armor point leaves the damage unchanged.
            if (player.getArmorValue() <= 0) {
                event.setAmount(Float.MAX_VALUE);
            }
        }
    }

    @SubscribeEvent
    public static void onRachelHit(LivingIncomingDamageEvent event) {
        // A ServerPlayer target already means server side, so this handler needs no client check.
        if (event.getEntity() instanceof ServerPlayer player && event.getSource().getEntity() instanceof RachelEntity) {
            if (player.getRandom().nextFloat() < RACHEL_HIT_SCARE_CHANCE) {
                PacketDistributor.sendToPlayer(player, new JumpscareMessage(JumpscareMessage.VARIANT_RACHEL));
                if (player.level() instanceof ServerLevel level) {
                    playScream(level, player, "minecraft:entity.cat.hurt", 1.6F, 0.5F);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Both checks read the entity behind the damage source that caused the death.
            boolean byMonster = event.getSource().getEntity() instanceof InstabilityMonsterEntity;
            boolean byRachel = event.getSource().getEntity() instanceof RachelEntity;
            if (byMonster || byRachel) {
                // The variant chooses the scare shown.
                PacketDistributor.sendToPlayer(player, new JumpscareMessage(byRachel ? JumpscareMessage.VARIANT_RACHEL : JumpscareMessage.VARIANT_MONSTER));
                if (player.level() instanceof ServerLevel level) {
                    // Each cause plays two layered sounds at different pitches.
                    if (byRachel) {
                        playScream(level, player, "minecraft:entity.cat.hiss", 1.8F, 0.5F);
                        playScream(level, player, "minecraft:entity.cat.hurt", 1.6F, 0.4F);
                    } else {
                        playScream(level, player, "minecraft:entity.ghast.scream", 1.6F, 0.6F);
                        playScream(level, player, "minecraft:entity.warden.sonic_boom", 1.5F, 0.8F);
                    }
                }
            }
        }
    }

    private static void playScream(ServerLevel level, ServerPlayer player, String id, float volume, float pitch) {
        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(id));
        if (sound != null) {
            // Uses the HOSTILE category with a null player, so every nearby listener hears it,
            // unlike the AMBIENT sounds in InstabilityEvents.
            level.playSound(null, player.blockPosition(), sound, SoundSource.HOSTILE, volume, pitch);
        }
    }
}

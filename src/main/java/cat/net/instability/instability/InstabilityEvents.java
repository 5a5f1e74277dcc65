/*
 * Drives each player's instability on the server every tick and reacts to sleep and to use of a
 * comfort item. onPlayerTick reads the attachment and decides whether the player is grounded by
 * light or a nearby lit campfire. It then either builds up the timer and level or slowly heals,
 * syncs when something changed, and runs level-change feedback, whispers and monster spawn
 * attempts. Cured players skip all of this and stay at level 1. Monster stats and the
 * nearby-player level lookup are public helpers keyed by instability level.
 */
package cat.net.instability.instability;

import cat.net.instability.client.InstabilityClientConfig;
import cat.net.instability.entity.InstabilityMonsterEntity;
import cat.net.instability.init.InstabilityExtraItems;
import cat.net.instability.init.InstabilityModEntities;
import cat.net.instability.init.InstabilityModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class InstabilityEvents {
    /**
     * Spawn attempts run on ticks whose tickCount is a multiple of 40, about every two seconds.
     */
    private static final int SPAWN_CHECK_INTERVAL = 40;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();
        // Data changes only on the server; the client gets them through the attachment sync.
        if (level.isClientSide()) {
            return;
        }

        // A player with the cured tag is forced to level 1 with an empty timer and skips
        // cooldowns, healing, whispers and spawning; sync runs only when a value actually had to
        // be reset.
        if (player.entityTags().contains(InstabilityVictory.CURED_TAG)) {
            PlayerInstability cured = InstabilityAttachments.get(player);
            if (cured.level != 1 || cured.timerTicks != 0) {
                cured.level = 1;
                cured.timerTicks = 0;
                InstabilityAttachments.sync(player);
            }
            return;
        }

        PlayerInstability data = InstabilityAttachments.get(player);
        // The cooldown set by useComfortItem counts down by one each tick, and this decrement
        // alone does not mark the data dirty.
        if (data.itemCooldown > 0) {
            data.itemCooldown--;
        }

        boolean grounded = isGrounded(player, level);
        boolean hasCharm = hasGroundingCharm(player);
        boolean holdingDoudou = isHoldingDoudou(player);
        // Holding the doudou in either hand pauses buildup just as grounding does, but only real
        // grounding allows the healing below.
        boolean timerPaused = grounded || holdingDoudou;
        boolean dirty = data.grounded != grounded;
        data.grounded = grounded;

        int previousLevel = data.level;
        if (!timerPaused && data.level < PlayerInstability.MAX_LEVEL) {
            // The grounding charm halves how fast the timer builds up, and the speed setting scales it.
            double rate = (hasCharm ? 0.5 : 1.0) * InstabilityClientConfig.speedMode.multiplier;
            // The difference of truncated products spreads a fractional rate over ticks: with rate
            // 0.5, tick 7 gives 3 - 3 = 0 and tick 8 gives 4 - 3 = 1, so one point is added every
            // other tick, while rate 1.0 adds exactly 1 each tick.
            int increment = (int) (player.tickCount * rate) - (int) ((player.tickCount - 1) * rate);
            data.timerTicks += increment;
            // Crossing TICKS_PER_LEVEL leaves the level step and any timer handling to
            // tryIncrease.
            if (data.timerTicks >= PlayerInstability.TICKS_PER_LEVEL) {
                data.tryIncrease();
            }
            dirty = true;
        } else if (grounded && data.level > 1 && player.tickCount % 20 == 0) {
            int healAmount = hasCharm ? 25 : 15;
            // From 560 without the charm, 15 per check needs 38 checks, or 760 ticks, to reach
            // zero; with the charm, 25 per check needs 23 checks, or 460 ticks.
            data.timerTicks -= healAmount;
            if (data.timerTicks <= 0) {
                data.tryDecrease();
                // The timer restarts at 560 after each drop, so every further level down takes the
                // same healing time.
                data.timerTicks = 560;
            }
            dirty = true;
        }

        if (dirty) {
            InstabilityAttachments.sync(player);
        }
        // previousLevel was read before tryIncrease or tryDecrease, so the feedback fires only on
        // an actual change.
        if (data.level != previousLevel && player instanceof ServerPlayer serverPlayer) {
            onLevelChanged(serverPlayer, data);
        }

        if (!grounded && player instanceof ServerPlayer serverPlayer) {
            // A whisper every 480 ticks, which is 24 seconds, only while ungrounded, at level 2 or
            // above and with story whispers on.
            if (player.tickCount % (20 * 24) == 0 && data.level >= 2 && InstabilityClientConfig.storyWhispers) {
                triggerStoryWhisper(serverPlayer, data.level);
            }
        }

        // Spawning is checked whether or not the player is grounded; the level and difficulty
        // gates are inside trySpawnMonster.
        if (level instanceof ServerLevel serverLevel && player.tickCount % SPAWN_CHECK_INTERVAL == 0) {
            trySpawnMonster(serverLevel, player, data);
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        PlayerInstability data = InstabilityAttachments.get(player);
        // Sleeping clears all instability at once, unlike the gradual healing; a player already at
        // level 1 gets no message.
        if (data.level > 1) {
            data.level = 1;
            data.timerTicks = 0;
            InstabilityAttachments.sync(player);
            player.sendSystemMessage(Component.translatable("message.instability.sleep_recovered"));
        }
    }

    /**
     * Returns false on the client, during the cooldown, at level 1 or below, or when tryDecrease
     * refuses. On success it drops one level, starts the cooldown, syncs and uses up one item
     * unless the player is in creative mode.
     */
    public static boolean useComfortItem(Level world, Player player, ItemStack stack) {
        if (world.isClientSide()) {
            return false;
        }
        PlayerInstability data = InstabilityAttachments.get(player);
        if (data.itemCooldown > 0 || data.level <= 1) {
            return false;
        }
        if (!data.tryDecrease()) {
            return false;
        }
        // 20 ticks is one second, counted down in onPlayerTick.
        data.itemCooldown = 20;
        InstabilityAttachments.sync(player);
        if (!player.isCreative()) {
            stack.shrink(1);
        }
        playSound(world, player, "minecraft:item.honey_bottle.drink", 0.8F, 1.15F);
        player.sendSystemMessage(Component.translatable("message.instability.doudou_used"));
        return true;
    }

    private static void triggerStoryWhisper(ServerPlayer player, int level) {
        // pick is 1 to 3, so each level has three whisper keys; a level outside 2 to 4 gives no
        // key and no message.
        int pick = 1 + player.getRandom().nextInt(3);
        String key = switch (level) {
            case 2 -> "story.instability.whisper.level2." + pick;
            case 3 -> "story.instability.whisper.level3." + pick;
            case 4 -> "story.instability.whisper.level4." + pick;
            default -> null;
        };
        if (key != null) {
            player.sendSystemMessage(Component.translatable(key));
        }
    }

    private static void onLevelChanged(ServerPlayer player, PlayerInstability data) {
        String key = switch (data.level) {
            case 2 -> "message.instability.level.medium";
            case 3 -> "message.instability.level.high";
            case 4 -> "message.instability.level.help";
            // Any other level, including a drop back to 1, shows the low message.
            default -> "message.instability.level.low";
        };
        player.sendSystemMessage(Component.translatable(key));
        // Level 4 and above get a lower-pitched heartbeat, and lower levels get the cave ambience.
        String sound = data.level >= 4 ? "minecraft:entity.warden.heartbeat" : "minecraft:ambient.cave";
        playSound(player.level(), player, sound, 0.9F, data.level >= 4 ? 0.6F : 0.8F);
    }

    private static boolean isGrounded(Player player, Level level) {
        BlockPos origin = player.blockPosition();
        int blockLight = level.getBrightness(LightLayer.BLOCK, origin);
        // Block light of 12 or more at the player's feet counts as grounded without scanning.
        if (blockLight >= 12) {
            return true;
        }

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Otherwise scans a 13 by 7 by 13 box, 1183 positions around the player, and returns at
        // the first lit campfire or soul campfire.
        for (int dx = -6; dx <= 6; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -6; dz <= 6; dz++) {
                    cursor.set(origin.getX() + dx, origin.getY() + dy, origin.getZ() + dz);
                    BlockState state = level.getBlockState(cursor);
                    if (state.is(Blocks.CAMPFIRE) && state.getValue(CampfireBlock.LIT)) {
                        return true;
                    }
                    if (state.is(Blocks.SOUL_CAMPFIRE) && state.getValue(CampfireBlock.LIT)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean hasGroundingCharm(Player player) {
        // Checks every slot the inventory reports, so the charm works from any slot, not only the
        // hands.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).is(InstabilityExtraItems.GROUNDING_CHARM.get())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHoldingDoudou(Player player) {
        return player.getMainHandItem().is(InstabilityModItems.DOUDOU.get())
                || player.getOffhandItem().is(InstabilityModItems.DOUDOU.get());
    }

    private static void trySpawnMonster(ServerLevel level, Player player, PlayerInstability data) {
        if (data.level < 2 || level.getDifficulty() == Difficulty.PEACEFUL) {
            return;
        }

        // Any InstabilityMonsterEntity within a box extended 80 blocks on each side of the player
        // blocks a new spawn, so one monster at a time is spawned near a player.
        AABB search = player.getBoundingBox().inflate(80.0);
        if (!level.getEntitiesOfClass(InstabilityMonsterEntity.class, search).isEmpty()) {
            return;
        }

        // Higher levels spawn closer: level 2 at 38 to 48 blocks, level 3 at 22 to 32, and any
        // other level that gets here at 10 to 18.
        double distance = switch (data.level) {
            case 2 -> 38.0 + player.getRandom().nextDouble() * 10.0;
            case 3 -> 22.0 + player.getRandom().nextDouble() * 10.0;
            default -> 10.0 + player.getRandom().nextDouble() * 8.0;
        };
        // Picks a random direction; for angle 0 and distance 40 the spot is 40 blocks along +x.
        double angle = player.getRandom().nextDouble() * Math.PI * 2.0;
        double x = player.getX() + Math.cos(angle) * distance;
        double z = player.getZ() + Math.sin(angle) * distance;
        // The heightmap gives the position just above the top motion-blocking, non-leaf block of
        // that column, so the monster lands on the surface and not at the player's height.
        BlockPos ground = level.getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BlockPos.containing(x, player.getY(), z));

        // A spot outside the world border or not air, such as water, drops this attempt, and the
        // next try comes at the next 40-tick check.
        if (!level.getWorldBorder().isWithinBounds(ground) || !level.getBlockState(ground).isAir()) {
            return;
        }

        InstabilityMonsterEntity monster = new InstabilityMonsterEntity(InstabilityModEntities.INSTABILITY_MONSTER.get(), level);
        monster.setPos(ground.getX() + 0.5, ground.getY(), ground.getZ() + 0.5);
        // Stats are set before addFreshEntity, so the monster enters the world with them.
        applyMonsterStats(monster, data.level);
        level.addFreshEntity(monster);
    }

    public static void applyMonsterStats(InstabilityMonsterEntity monster, int instabilityLevel) {
        // Any level other than 2, 3 or 4 falls back to speed 0.18 and follow range 8.
        double speed = switch (instabilityLevel) {
            case 2 -> 0.22;
            case 3 -> 0.34;
            case 4 -> 0.48;
            default -> 0.18;
        };
        double follow = switch (instabilityLevel) {
            case 2 -> 12.0;
            case 3 -> 24.0;
            case 4 -> 48.0;
            default -> 8.0;
        };
        // An attribute the monster lacks is skipped and not set.
        if (monster.getAttribute(Attributes.MOVEMENT_SPEED) != null) {
            monster.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(speed);
        }
        if (monster.getAttribute(Attributes.FOLLOW_RANGE) != null) {
            monster.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(follow);
        }
    }

    public static int nearbyPlayerLevel(InstabilityMonsterEntity monster) {
        // With no player within 80 blocks the level counts as 1; otherwise the nearest player's
        // clamped level is used.
        Player nearest = monster.level().getNearestPlayer(monster, 80.0);
        if (nearest == null) {
            return 1;
        }
        return InstabilityAttachments.get(nearest).level;
    }

    private static void playSound(Level level, Player player, String id, float volume, float pitch) {
        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(id));
        if (sound != null) {
            // A null player sends the sound to everyone nearby, this player included; an id that
            // isn't registered plays nothing.
            level.playSound(null, player.blockPosition(), sound, SoundSource.AMBIENT, volume, pitch);
        }
    }
}

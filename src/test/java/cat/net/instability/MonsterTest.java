/*
 * Runs the mod in the test game, ticks it forward and checks from outside what the monster and
 * Rachel do. The tests cover where each one appears around the player for a given instability
 * level and difficulty, what their hits do to health and to the jumpscare, how a monster kill at
 * level 3 brings the level back to 1 for good, and how Rachel's legs move. Entities are found in a
 * box around the player and measured by flat distance. The jumpscare is read from
 * JumpscareMessage's static variant and countdown fields and from the centre pixel of a freshly
 * rendered client frame.
 */
package cat.net.instability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.net.instability.client.model.RachelModel;
import cat.net.instability.client.renderer.RachelRenderer;
import cat.net.instability.entity.InstabilityMonsterEntity;
import cat.net.instability.entity.RachelEntity;
import cat.net.instability.init.InstabilityModEntities;
import cat.net.instability.init.InstabilityModItems;
import cat.net.instability.network.JumpscareMessage;

import java.util.List;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Jobs 7 to 11: the monster, its blow, the victory, Rachel and the jumpscare on screen. */
class MonsterTest extends GameTest {
    /**
     * Grows the player's box by 80 blocks on every side, which is wider than the farthest spawn
     * band tested (48 blocks).
     */
    private <T extends Entity> List<T> near(Class<T> type) {
        return level.getEntitiesOfClass(type, player.getBoundingBox().inflate(80.0));
    }

    /**
     * Measures horizontal distance only, so a spawn on a hill or in a hollow still counts by X and
     * Z alone: dx 30 and dz 40 give 50.
     */
    private double distance(Entity entity) {
        return Math.hypot(entity.getX() - player.getX(), entity.getZ() - player.getZ());
    }

    /**
     * Adds the monster to the level before returning it, so hits and deaths on it run inside the
     * world. No position is set here.
     */
    private InstabilityMonsterEntity monster() {
        InstabilityMonsterEntity monster = InstabilityModEntities.INSTABILITY_MONSTER.get().create(level);
        level.addFreshEntity(monster);
        return monster;
    }

    private int centerPixel() {
        // The mask drops the alpha byte, so the result compares with plain 0xRRGGBB colours such
        // as 0x101010.
        return mc.renderFrame(0.0F).getRGB(213, 120) & 0xFFFFFF;
    }

    @Test
    void aMonsterComesCloserAtEachLevelButNeverInPeacefulOrBesideAnother() {
        // Peaceful comes first, at level 2: no monster may appear even though the same level
        // spawns one on Normal below.
        server.setDifficulty(Difficulty.PEACEFUL);
        setLevel(2);
        ticks(40);
        assertTrue(near(InstabilityMonsterEntity.class).isEmpty());
        server.setDifficulty(Difficulty.NORMAL);
        // Level 1 on Normal must also spawn none.
        setLevel(1);
        ticks(40);
        assertTrue(near(InstabilityMonsterEntity.class).isEmpty());
        // Each row is {level, min distance, max distance}. The check below widens every band by
        // one block, so level 2 accepts anything strictly between 37 and 49.
        int[][] bands = {{2, 38, 48}, {3, 22, 32}, {4, 10, 18}};
        for (int[] band : bands) {
            setLevel(band[0]);
            ticks(80);
            List<InstabilityMonsterEntity> monsters = near(InstabilityMonsterEntity.class);
            // Exactly one monster may be in range after 80 ticks; a second spawn beside the first
            // would fail here.
            assertEquals(1, monsters.size());
            double distance = distance(monsters.get(0));
            assertTrue(distance > band[1] - 1 && distance < band[2] + 1, band[0] + ": " + distance);
            // Its stats follow the level of the player near it.
            assertEquals(new double[] {0, 0, 0.22, 0.34, 0.48}[band[0]], monsters.get(0).getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
            // Discarding the monster lets the next pass start with none in range and count only
            // its own spawn.
            monsters.get(0).discard();
        }
    }

    @Test
    void itsStepsPlayWalkAndTheSpawnEggPlacesOne() {
        give(InstabilityModItems.INSTABILITY_MONSTER_SPAWN_EGG.get(), 0).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(90, 63, 0)));
        // Searches 100 blocks out, wider than near(), since the egg was used 90 blocks along X.
        InstabilityMonsterEntity monster = level.getEntitiesOfClass(InstabilityMonsterEntity.class, player.getBoundingBox().inflate(100.0)).get(0);
        assertEquals(new BlockPos(90, 64, 0), monster.blockPosition());
        ticks(1);
        assertEquals(8.0, monster.getAttribute(Attributes.FOLLOW_RANGE).getBaseValue());
        // A self move of 2 blocks is expected to play a step; the sound id keeps the .mp3 suffix
        // as registered.
        monster.move(MoverType.SELF, new Vec3(2.0, 0, 0));
        assertTrue(level.sounds.contains("instability:walk.mp3"));
    }

    @Test
    void itsBlowKillsTheUnarmoredAndTheDeathShowsTheFaceOverTheDeathScreen() {
        InstabilityMonsterEntity monster = monster();
        player.getAttribute(Attributes.ARMOR).setBaseValue(10);
        monster.doHurtTarget(level, player);
        // From a full 20 health, 15.68 left means the armoured hit took 4.32.
        assertEquals(15.68F, player.getHealth(), 0.01F);
        player.getAttribute(Attributes.ARMOR).setBaseValue(0);
        // With no armour the same kind of blow must kill from 15.68 health, and the checks after
        // it read the jumpscare set off by that death.
        monster.doHurtTarget(level, player);
        assertTrue(player.isDeadOrDying());
        assertEquals(JumpscareMessage.VARIANT_MONSTER, JumpscareMessage.currentVariant);
        assertTrue(level.sounds.containsAll(List.of("minecraft:entity.ghast.scream", "minecraft:entity.warden.sonic_boom")));
        assertTrue(mc.screen instanceof DeathScreen);
        // 0x101010 at the centre is the monster variant drawn over the death screen; Rachel's
        // variant gives 0x181818 in the test below.
        assertEquals(0x101010, centerPixel());
        // The image is gone after 60 ticks, before the countdown reaches 0 at 70. That 70 is also
        // the value Rachel's test reads as a fresh scare.
        ticks(60);
        assertNotEquals(0x101010, centerPixel());
        ticks(10);
        assertEquals(0, JumpscareMessage.ticksLeft);
        assertNotEquals(0x101010, centerPixel());
    }

    @Test
    void killingTheMonsterAtLevel3CuresForGoodOnce() {
        setLevel(2);
        // A kill at level 2 sends no chat, so the victory needs level 3.
        monster().hurtServer(level, player.damageSources().playerAttack(player), 100);
        assertTrue(chat().isEmpty());
        setLevel(3);
        monster().hurtServer(level, player.damageSources().playerAttack(player), 100);
        // Both chat lines must match exactly, accents included.
        assertEquals(List.of("Vous avez vaincu l'instabilité.", "L'esprit d'Élise est enfin en paix. Plus rien ne vous poursuivra."), chat());
        assertTrue(level.sounds.contains("minecraft:ui.toast.challenge_complete"));
        setLevel(4);
        // The level reads 1 700 ticks after being set to 4, so the cure holds against a raised
        // level.
        ticks(700);
        assertEquals(1, data().level);
        monster().hurtServer(level, player.damageSources().playerAttack(player), 100);
        // A later kill adds no chat line, so the victory runs once.
        assertEquals(2, chat().size());
    }

    @Test
    void rachelHuntsAtLevel3AndScaresOneHitInFour() {
        setLevel(3);
        // 100 ticks on Peaceful at level 3 must bring no Rachel.
        server.setDifficulty(Difficulty.PEACEFUL);
        ticks(100);
        assertTrue(near(RachelEntity.class).isEmpty());
        server.setDifficulty(Difficulty.NORMAL);
        ticks(200);
        List<RachelEntity> rachels = near(RachelEntity.class);
        assertEquals(1, rachels.size());
        double distance = distance(rachels.get(0));
        assertTrue(distance > 13 && distance < 25, "" + distance);

        int scares = 0;
        // Each of the 200 hits starts from a zeroed countdown and 20 health, so a countdown of
        // exactly 70 afterwards means that hit began a fresh scare.
        for (int hit = 0; hit < 200; hit++) {
            JumpscareMessage.ticksLeft = 0;
            player.setHealth(20);
            rachels.get(0).doHurtTarget(level, player);
            scares += JumpscareMessage.ticksLeft == 70 ? 1 : 0;
        }
        // One in four of 200 hits would be 50; the bounds of 26 to 79 leave room for chance.
        assertTrue(scares > 25 && scares < 80, "" + scares);
        assertTrue(level.sounds.contains("minecraft:entity.cat.hurt"));
        // From 1 health this hit is expected to kill, and the death uses the Rachel variant with
        // its own centre colour.
        player.setHealth(1);
        rachels.get(0).doHurtTarget(level, player);
        assertEquals(JumpscareMessage.VARIANT_RACHEL, JumpscareMessage.currentVariant);
        assertEquals(0x181818, centerPixel());
    }

    @Test
    void rachelsLegsSwingWhenSheWalks() {
        // Rachel is built directly and never added to the level, so only the renderer and the
        // model are exercised.
        RachelEntity rachel = new RachelEntity(cat.net.instability.init.RachelEntities.RACHEL.get(), level);
        RachelRenderer renderer = (RachelRenderer) mc.getEntityRenderDispatcher().getRenderer(rachel);
        // A render before any movement sets the resting pose read below.
        renderer.render(rachel, 0);
        RachelModel model = renderer.getModel();
        assertEquals(0.0F, model.root().getChild("back_left_leg").xRot);
        float[] swings = new float[2];
        for (int step = 0; step < 2; step++) {
            // Each pass moves 0.4 blocks along X and renders again. The two leg angles must differ
            // and the last must not be 0, so the swing follows the walk.
            rachel.move(MoverType.SELF, new Vec3(0.4, 0, 0));
            renderer.render(rachel, 0);
            swings[step] = model.root().getChild("back_left_leg").xRot;
        }
        assertNotEquals(swings[0], swings[1]);
        assertFalse(swings[1] == 0.0F);
        // A monster spawned through the helper must also get a renderer.
        assertTrue(mc.getEntityRenderDispatcher().getRenderer((Mob) monster()) != null);
    }
}

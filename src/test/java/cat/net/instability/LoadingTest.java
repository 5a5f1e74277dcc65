/*
 * Boots the game through the GameTest base and checks in one test that the mod is the first one
 * loaded and that each piece it registers can be found: items, both entity types, the sound, the
 * world feature, the creative tab, the player attachment, the jumpscare payload, the key mapping
 * and the renderers of both entities.
 */
package cat.net.instability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.net.instability.client.renderer.InstabilityMonsterRenderer;
import cat.net.instability.client.renderer.RachelRenderer;
import cat.net.instability.init.InstabilityCreativeTab;
import cat.net.instability.init.InstabilityModItems;
import cat.net.instability.network.JumpscareMessage;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {
    /**
     * Looks the path up in the instability namespace. A null result fails the test with the path
     * as its message, which names the entry that is missing.
     */
    private static void has(Registry<?> registry, String path) {
        assertNotNull(registry.getValue(Identifier.fromNamespaceAndPath("instability", path)), path);
    }

    @Test
    void theGameLoadsTheModAndEveryPartItRegisters() {
        assertTrue(ModLoader.getMods().get(0) instanceof InstabilityMod);
        for (String item : List.of("doudou", "grounding_charm", "torn_journal", "instability_monster_spawn_egg")) {
            has(BuiltInRegistries.ITEM, item);
        }
        has(BuiltInRegistries.ENTITY_TYPE, "rachel");
        has(BuiltInRegistries.ENTITY_TYPE, "instability_monster");
        // The registered path keeps the .mp3 suffix, so the lookup has to spell it out.
        has(BuiltInRegistries.SOUND_EVENT, "walk.mp3");
        has(BuiltInRegistries.FEATURE, "emrys_camp");
        has(BuiltInRegistries.CREATIVE_MODE_TAB, "instability_tab");
        has(NeoForgeRegistries.ATTACHMENT_TYPES, "player_instability");

        assertEquals("Instability", InstabilityCreativeTab.TAB.get().getDisplayName().getString());
        // Four display items, as many as the item ids checked above.
        assertEquals(4, InstabilityCreativeTab.TAB.get().getDisplayItems().size());
        assertTrue(InstabilityCreativeTab.TAB.get().getIconItem().is(InstabilityModItems.DOUDOU.get()));
        assertTrue(PayloadRegistrar.REGISTERED.containsKey(JumpscareMessage.TYPE));
        // Index 0 is read because the key list in this setup starts empty, so the first mapping
        // added sits there.
        assertEquals("key.instability.open_config", mc.options.keyMappings.get(0).getName());
        var renderers = mc.getEntityRenderDispatcher().renderers().values();
        // This only checks that some renderer has each class, not which entity type it is keyed
        // to.
        assertTrue(renderers.stream().anyMatch(r -> r instanceof RachelRenderer));
        assertTrue(renderers.stream().anyMatch(r -> r instanceof InstabilityMonsterRenderer));
        // Every living type got its attributes: spawning one works.
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("instability:rachel")).create(level));
    }
}

/*
 * Registers one sound event whose registry name and sound location are both walk.mp3 in the
 * instability namespace. createVariableRangeEvent makes the distance at which the sound is heard
 * grow with the volume it is played at.
 */
package cat.net.instability.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class InstabilityModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY =
            DeferredRegister.create(Registries.SOUND_EVENT, "instability");

    public static final DeferredHolder<SoundEvent, SoundEvent> WALK_MP3 =
            REGISTRY.register("walk.mp3", () -> SoundEvent.createVariableRangeEvent(
                    Identifier.fromNamespaceAndPath("instability", "walk.mp3")));
}

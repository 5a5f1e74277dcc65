/*
 * Registers the world-generation feature EMRYS_CAMP, which EmrysCampFeature builds. Its
 * NoneFeatureConfiguration codec means configured instances carry no parameters, so the feature
 * can't be tuned through a configuration.
 */
package cat.net.instability.init;

import cat.net.instability.world.feature.EmrysCampFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class InstabilityWorldFeatures {
    public static final DeferredRegister<Feature<?>> REGISTRY =
            DeferredRegister.create(Registries.FEATURE, "instability");

    /**
     * The holder is typed Feature<?> to match the registry, while its value keeps the
     * NoneFeatureConfiguration type.
     */
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> EMRYS_CAMP =
            REGISTRY.register("emrys_camp", () -> new EmrysCampFeature(NoneFeatureConfiguration.CODEC));

    private InstabilityWorldFeatures() {
    }
}

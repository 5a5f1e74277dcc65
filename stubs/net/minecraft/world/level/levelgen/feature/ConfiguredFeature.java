// Stand-in for Minecraft's ConfiguredFeature.
package net.minecraft.world.level.levelgen.feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration>(Feature<FC> feature, FC config) {
    @SuppressWarnings("unchecked")
    public static ConfiguredFeature<?> load(Identifier id) throws IOException {
        String path = "/data/" + id.getNamespace() + "/worldgen/configured_feature/" + id.getPath() + ".json";
        try (InputStream in = ConfiguredFeature.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("Unknown configured feature " + id);
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Feature<FeatureConfiguration> feature = (Feature<FeatureConfiguration>) BuiltInRegistries.FEATURE.getValue(Identifier.parse(json.get("type").getAsString()));
            if (feature == null) {
                throw new IOException("Unknown feature " + json.get("type"));
            }
            return new ConfiguredFeature<>(feature, feature.configurationCodec().parse(json.get("config")));
        }
    }

    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(new FeaturePlaceContext<>(config, level, random, origin));
    }
}

// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();

    public EntityRenderDispatcher(Map<EntityType<?>, EntityRendererProvider<?>> providers,
            Map<ModelLayerLocation, LayerDefinition> layers) {
        // Only the zombie layer is built in here, unlike Minecraft, which bakes every vanilla
        // layer; an entry in layers for the same location replaces it.
        Map<ModelLayerLocation, LayerDefinition> all = new HashMap<>();
        all.put(ModelLayers.ZOMBIE, LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64));
        all.putAll(layers);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(all);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        return (EntityRenderer<? super T, ?>) renderers.get(entity.getType());
    }

    public Map<EntityType<?>, EntityRenderer<?, ?>> renderers() { return renderers; }
}

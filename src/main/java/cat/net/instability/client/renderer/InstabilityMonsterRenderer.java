/*
 * Renders InstabilityMonsterEntity with a humanoid model baked from the zombie layer, a 0.5 shadow
 * and one fixed texture, whatever the render state holds.
 */
package cat.net.instability.client.renderer;

import cat.net.instability.entity.InstabilityMonsterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

/**
 * Draws the monster with the plain humanoid model.
 */
public class InstabilityMonsterRenderer extends MobRenderer<InstabilityMonsterEntity, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
    /**
     * Parsed once; every render state gets this same texture, so the monster has no visual
     * variants.
     */
    private static final Identifier TEXTURE = Identifier.parse("instability:textures/entities/instability_monster.png");

    public InstabilityMonsterRenderer(EntityRendererProvider.Context context) {
        // The zombie layer supplies the humanoid geometry, and 0.5F is the shadow radius passed to
        // MobRenderer.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        return TEXTURE;
    }
}

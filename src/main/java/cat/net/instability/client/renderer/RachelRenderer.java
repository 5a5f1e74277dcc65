/*
 * Draws the entity using the model baked from its layer key, one fixed texture, and a shadow
 * radius of 0.35 passed to MobRenderer.
 */
package cat.net.instability.client.renderer;

import cat.net.instability.client.model.RachelModel;
import cat.net.instability.entity.RachelEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class RachelRenderer extends MobRenderer<RachelEntity, LivingEntityRenderState, RachelModel> {
    private static final Identifier TEXTURE = Identifier.parse("instability:textures/entities/rachel.png");

    public RachelRenderer(EntityRendererProvider.Context context) {
        super(context, new RachelModel(context.bakeLayer(RachelModel.LAYER)), 0.35F);
    }

    /**
     * A plain LivingEntityRenderState is enough because the model reads only its base fields: the
     * look angles, the walk values and the age.
     */
    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }
}

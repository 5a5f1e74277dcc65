// Stand-in for Minecraft's LivingEntityRenderState: look angles and walk cycle for one frame.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float xRot, yRot, walkAnimationPos, walkAnimationSpeed;
}

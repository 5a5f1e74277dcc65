// Stand-in for Minecraft's WalkAnimationState.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float position;
    private float speed;

    public void update(float movement) {
        speed += (Math.min(movement * 4.0F, 1.0F) - speed) * 0.4F;
        position += speed;
    }

    public float position() { return position; }

    public float speed() { return speed; }
}

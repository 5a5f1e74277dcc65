// Stand-in for Minecraft's Goal: a mob behaviour; the stand-in's goals are held, not run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}

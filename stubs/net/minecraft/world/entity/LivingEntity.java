// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private final Map<Attribute, AttributeInstance> attributes;
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        return instance == null ? 0.0 : instance.getValue();
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = health; }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    public int getArmorValue() { return (int) getAttributeValue(Attributes.ARMOR); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // No invulnerability window after a hit, unlike the game.
        if (dead) {
            return false;
        }
        amount = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).getAmount();
        if (amount <= 0.0F) {
            return false;
        }
        float armor = getArmorValue();
        // The game's armor rule with zero toughness: armor 10 against 8 damage blocks clamp(10 -
        // 4, 2, 20) = 6, so 8 × (1 - 6/25) = 6.08 is taken.
        float blocked = Math.min(Math.max(armor - amount / 2.0F, armor * 0.2F), 20.0F);
        health -= amount * (1.0F - blocked / 25.0F);
        if (health <= 0.0F) {
            dead = true;
            die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        discard();
    }

    @Override
    public void move(MoverType mover, Vec3 delta) {
        super.move(mover, delta);
        walkAnimation.update((float) Math.sqrt(delta.x * delta.x + delta.z * delta.z));
    }
}

// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * This stub copies position, rotation and tick count from a server-side player, whereas
 * Minecraft's LocalPlayer gets them from the network connection.
 */
public class LocalPlayer extends Player {
    public LocalPlayer(Level clientLevel, Player server) {
        super(clientLevel, server.getInventory(), server.getAbilities());
        follow(server);
    }

    public void follow(Player server) {
        setPos(server.getX(), server.getY(), server.getZ());
        setXRot(server.getXRot());
        setYRot(server.getYRot());
        tickCount = server.tickCount;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}

// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();
    // The player as the client sees it; attachments synced to it land there.
    public LocalPlayer client;

    public ServerPlayer(ServerLevel level) { super(level, new Inventory(), new Abilities()); }

    @Override
    public void sendSystemMessage(Component message) {
        chat.add(message);
        MinecraftServer.report("chat: " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(position(), this::sendSystemMessage); }

    @Override
    protected void die(DamageSource source) {
        super.die(source);
        MinecraftServer.report("player died");
        // Opens the death screen straight on the local client, where the game sends it to the
        // client in a packet.
        if (client != null && Minecraft.getInstance() != null) {
            Minecraft.getInstance().setScreen(new DeathScreen(Component.literal("Slain"), false));
        }
    }

    @Override
    public void discard() { }
}

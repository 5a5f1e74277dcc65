// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Vec3 position;
    private final Consumer<Component> output;

    public CommandSourceStack(Vec3 position, Consumer<Component> output) {
        this.position = position;
        this.output = output;
    }

    public Vec3 getPosition() { return position; }

    /**
     * The broadcast flag is ignored in this stub; in Minecraft a true value also tells operators
     * and the log.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { output.accept(message.get()); }

    public void sendFailure(Component message) { output.accept(message.withStyle(ChatFormatting.RED)); }
}

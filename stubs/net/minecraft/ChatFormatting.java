// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GOLD, GRAY, AQUA, RED, BOLD, ITALIC
}

// Stand-in for Minecraft's InputConstants (not the game): the key type the mod names.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}

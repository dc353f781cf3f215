package com.pelrofen.lawoftheworld.keybinding;

import com.mojang.blaze3d.platform.InputConstants;
import com.pelrofen.lawoftheworld.gui.LawsScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registers the configurable keyboard shortcut for opening the world laws GUI.
 */
public class ModKeyBindings {
    /** Default key binding (L) used to open the laws menu. */
    public static final Lazy<KeyMapping> OPEN_LAWS_MENU = Lazy.of(() ->
            new KeyMapping("open",
                    KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM,
                    76,
                    "lawoftheworld")
    );

    /**
     * Register the key mapping.
     *
     * @param event registration event supplied by Forge
     */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_LAWS_MENU.get());
    }

    /**
     * Handle when the player presses the open menu key.
     *
     * @param event client tick event
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (Minecraft.m_91087_().f_91080_ != null) return;

        if (OPEN_LAWS_MENU.get().m_90859_())
            Minecraft.m_91087_().m_91152_(new LawsScreen());
    }
}

/*
 * Entry point of the mod, constructed by Forge when the mod loads. The constructor adds
 * commonSetup and ModKeyBindings.register as listeners on the mod event bus and also registers
 * ModKeyBindings' static handlers on the Forge game bus. Packet registration runs through
 * enqueueWork, so it is queued to run on the main thread rather than on the parallel setup thread.
 */
package com.pelrofen.lawoftheworld;

import com.pelrofen.lawoftheworld.keybinding.ModKeyBindings;
import com.pelrofen.lawoftheworld.network.LawsPacketHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("lawoftheworld")
public class LawsOfTheWorld {

    public static final String MODID = "lawoftheworld";

    public LawsOfTheWorld() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        modBus.addListener(this::commonSetup);
        modBus.addListener(ModKeyBindings::register);

        MinecraftForge.EVENT_BUS.register(ModKeyBindings.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(LawsPacketHandler::register);
    }
}

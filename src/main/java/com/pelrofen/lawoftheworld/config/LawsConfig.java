/*
 * Builds a ForgeConfigSpec with no entries. register accepts the mod bus but does nothing with it,
 * and ConfigEvents receives config loading events on the mod bus and takes no action on them.
 */
package com.pelrofen.lawoftheworld.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "lawoftheworld", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LawsConfig {

    public static final ForgeConfigSpec SPEC;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // The builder gets no values before build(), so SPEC defines no options.
        SPEC = b.build();
    }

    public static void register(IEventBus modBus) {
    }

    @Mod.EventBusSubscriber(modid = "lawoftheworld", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ConfigEvents {

        @SubscribeEvent
        public static void onLoad(ModConfigEvent.Loading event) {
        }
    }
}

// Stand-in for Minecraft's GameRules (not the game): the random tick speed rule.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<IntegerValue> f_46143_ = new Key<>(() -> new IntegerValue(3));

    private final Map<Key<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> k.factory.get()); }

    public static class Key<T> {
        private final Supplier<T> factory;

        private Key(Supplier<T> factory) { this.factory = factory; }
    }

    public static class IntegerValue {
        private int value;

        private IntegerValue(int value) { this.value = value; }

        public int m_46288_() { return value; }

        /**
         * The server is ignored here; the game's setter also fires the rule's change callback with
         * it.
         */
        public void m_151489_(int value, MinecraftServer server) { this.value = value; }
    }
}

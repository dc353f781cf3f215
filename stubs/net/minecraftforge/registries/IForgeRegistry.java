// Stand-in for Forge's IForgeRegistry (not Forge): registry names by entry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    /** Host side: registers an entry under its name. */
    public V register(ResourceLocation key, V value) {
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(V value) { return keys.get(value); }
}

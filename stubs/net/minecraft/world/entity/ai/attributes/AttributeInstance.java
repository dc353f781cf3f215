// Stand-in for Minecraft's AttributeInstance (not the game): a base value and modifiers by id; its
// value is base × (1 + the sum of the MULTIPLY_BASE amounts).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(double base) { this.base = base; }

    public double m_22115_() { return base; }

    public void m_22100_(double base) { this.base = base; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** Host side: the attribute's value. */
    public double getValue() { return base * (1 + modifiers.values().stream().mapToDouble(AttributeModifier::m_22218_).sum()); }

    /** Host side: the modifiers applied. */
    public Collection<AttributeModifier> modifiers() { return modifiers.values(); }
}

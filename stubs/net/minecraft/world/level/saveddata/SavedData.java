// Stand-in for Minecraft's SavedData (not the game).
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77760_(boolean dirty) { this.dirty = dirty; }

    /** Host side: whether the data waits to be saved. */
    public boolean isDirty() { return dirty; }
}

// Stand-in for Minecraft's CompoundTag (not the game): named doubles, ints and booleans (kept as
// bytes), written to bytes and read back.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    /**
     * A double is cut toward zero here, while Minecraft floors it.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }

    public void m_128347_(String key, double value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    /** Host side: the tag as bytes. */
    public void write(DataOutput out) throws IOException {
        // Writes a count and puts each name before its type byte; Minecraft puts the type first
        // and ends with a zero byte.
        out.writeInt(values.size());
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.writeUTF(e.getKey());
            if (e.getValue() instanceof Byte b) {
                out.writeByte(1);
                out.writeByte(b);
            } else if (e.getValue() instanceof Integer i) {
                out.writeByte(3);
                out.writeInt(i);
            } else {
                out.writeByte(6);
                out.writeDouble((Double) e.getValue());
            }
        }
    }

    /** Host side: a tag read back from its bytes. */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int n = in.readInt(); n > 0; n--) {
            String key = in.readUTF();
            switch (in.readByte()) {
                case 1 -> tag.values.put(key, in.readByte());
                case 3 -> tag.values.put(key, in.readInt());
                default -> tag.values.put(key, in.readDouble());
            }
        }
        return tag;
    }

    @Override
    public String toString() { return values.toString(); }
}

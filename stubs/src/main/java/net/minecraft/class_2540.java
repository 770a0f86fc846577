// Stand-in for Minecraft's FriendlyByteBuf (class_2540): a plain growable byte buffer with netty's and Minecraft's read/write calls.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
    byte[] data = new byte[64]; int readerIndex, writerIndex;
    void put(int b) { if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2); data[writerIndex++] = (byte) b; }
    int get() { if (readerIndex == writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer"); return data[readerIndex++] & 0xFF; }
    public int readableBytes() { return writerIndex - readerIndex; }
    public class_2540 writeByte(int v) { put(v); return this; } public byte readByte() { return (byte) get(); } public short readUnsignedByte() { return (short) get(); }
    public class_2540 writeBoolean(boolean v) { put(v ? 1 : 0); return this; } public boolean readBoolean() { return get() != 0; }
    public class_2540 writeShort(int v) { put(v >> 8); put(v); return this; } public short readShort() { return (short) (get() << 8 | get()); }
    public class_2540 writeInt(int v) { writeShort(v >> 16); return writeShort(v); } public int readInt() { return readShort() << 16 | readShort() & 0xFFFF; }
    public class_2540 writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); } public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public class_2540 writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); } public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public class_2540 writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); } public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public class_2540 method_10804(int v) { while ((v & ~0x7F) != 0) { put(v & 0x7F | 0x80); v >>>= 7; } put(v); return this; }
    /**
     * There is no five-byte limit here, unlike Minecraft, which throws when a VarInt runs past
     * five bytes; here the extra high bits just shift out.
     */
    public int method_10816() { int v = 0, shift = 0, b; do { b = get(); v |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0); return v; }
    public class_2540 method_10817(Enum<?> v) { return method_10804(v.ordinal()); }
    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[method_10816()]; }
}

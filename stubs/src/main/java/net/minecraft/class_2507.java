// Stand-in for Minecraft's NbtIo (class_2507): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static class_2487 method_10627(DataInput in) throws IOException {
        byte t = in.readByte();
        if (t != 10) throw new IOException("Root tag must be a compound, got type " + t);
        in.readUTF();
        return (class_2487) readTag(t, in);
    }
    public static void method_10628(class_2487 tag, DataOutput out) throws IOException { out.writeByte(10); out.writeUTF(""); tag.method_10713(out); }
    /**
     * The accounter argument is ignored in this stub, so reads have no size quota, unlike
     * Minecraft, where the accounter counts bytes read and throws once its limit is passed.
     */
    public static class_2487 method_10629(InputStream in, class_2505 accounter) throws IOException {
        return method_10627(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))));
    }
    public static class_2487 method_30613(Path path, class_2505 accounter) throws IOException {
        try (InputStream in = Files.newInputStream(path)) { return method_10629(in, accounter); }
    }
    public static void method_10634(class_2487 tag, OutputStream out) throws IOException {
        DataOutputStream d = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        method_10628(tag, d); d.close();
    }
    public static void method_30614(class_2487 tag, Path path) throws IOException {
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        method_10634(tag, Files.newOutputStream(path));
    }
    public static class_2520 readTag(byte t, DataInput in) throws IOException {
        switch (t) {
            case 1: return new class_2514(t, in.readByte());
            case 2: return new class_2514(t, in.readShort());
            case 3: return new class_2514(t, in.readInt());
            case 4: return new class_2514(t, in.readLong());
            case 5: return new class_2514(t, in.readFloat());
            case 6: return new class_2514(t, in.readDouble());
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new class_2479(a); }
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                class_2499 l = new class_2499(); l.type = in.readByte();
                for (int i = in.readInt(); i > 0; i--) l.list.add(readTag(l.type, in));
                return l;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (byte ct; (ct = in.readByte()) != 0; ) c.tags.put(in.readUTF(), readTag(ct, in));
                return c;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new class_2495(a); }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new class_2501(a); }
            default: throw new IOException("Unknown NBT tag type " + t);
        }
    }
}

// Stand-in for Minecraft's RegionFileVersion (class_4486): the chunk compression ids of region files: plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public class class_4486 {
    public static final class_4486 field_20441 = new class_4486(1), field_20442 = new class_4486(2), field_20443 = new class_4486(3);
    public final int id;
    private class_4486(int id) { this.id = id; }
    public static boolean method_21887(int id) { return id >= 1 && id <= 3; }
    public static class_4486 method_21883(int id) { return id == 1 ? field_20441 : id == 2 ? field_20442 : id == 3 ? field_20443 : null; }
    public InputStream method_21885(InputStream in) throws IOException { return id == 1 ? new GZIPInputStream(in) : id == 2 ? new InflaterInputStream(in) : in; }
    public OutputStream method_21886(OutputStream out) throws IOException { return id == 1 ? new GZIPOutputStream(out) : id == 2 ? new DeflaterOutputStream(out) : out; }
}

// Stand-in for Minecraft's Direction (class_2350): plain host code for building and running the ssw mod.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0, -1), field_11036(0, 1, 0, -1), field_11043(0, 0, -1, 2), field_11035(0, 0, 1, 0), field_11039(-1, 0, 0, 1), field_11034(1, 0, 0, 3);
    public final int x, y, z, data2d;
    class_2350(int x, int y, int z, int data2d) { this.x = x; this.y = y; this.z = z; this.data2d = data2d; }
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    public class_2351 method_10166() { return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051; }
    public float method_10144() { return (data2d & 3) * 90; }
    /**
     * Up or down gives south here, where Minecraft throws IllegalStateException.
     */
    public class_2350 method_10170() { return method_10143(data2d + 1); }
    /**
     * Up or down gives north here instead of throwing.
     */
    public class_2350 method_10160() { return method_10143(data2d + 3); }
    public static class_2350 method_10143(int d) { return switch (d & 3) { case 0 -> field_11035; case 1 -> field_11039; case 2 -> field_11043; default -> field_11034; }; }
    public static class_2350 method_10150(double yRot) { return method_10143((int) Math.floor(yRot / 90.0 + 0.5)); }
    public String toString() { return new String[]{"down", "up", "north", "south", "west", "east"}[ordinal()]; }
    public enum class_2351 { field_11048, field_11052, field_11051 }
}

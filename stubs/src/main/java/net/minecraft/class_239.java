// Stand-in for Minecraft's HitResult (class_239): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_239 {
    public final class_243 location;
    protected class_239(class_243 location) { this.location = location; }
    public class_243 method_17784() { return location; }
    public abstract class_240 method_17783();
    public enum class_240 { field_1333, field_1332, field_1331 }
}

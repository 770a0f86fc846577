// Stand-in for Minecraft's LevelResource (class_5218): plain host code for building and running the ssw mod.
package net.minecraft;

public final class class_5218 {
    public static final class_5218 field_24182 = new class_5218("playerdata"), field_24188 = new class_5218("."), field_24186 = new class_5218("data");
    public final String id;
    public class_5218(String id) { this.id = id; }
    public String method_27423() { return id; }
}

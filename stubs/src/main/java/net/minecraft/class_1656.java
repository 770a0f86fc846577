// Stand-in for Minecraft's Abilities (class_1656): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1656 {
    public boolean field_7480, field_7479, field_7478, field_7477;
}

// Stand-in for Minecraft's Attribute (class_1320): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1320 {
    public final String descriptionId; public final double defaultValue;
    public class_1320(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }
}

// Stand-in for Minecraft's HumanoidArm (class_1306): plain host code for building and running the ssw mod.
package net.minecraft;

public enum class_1306 {
    field_6182, field_6183
}

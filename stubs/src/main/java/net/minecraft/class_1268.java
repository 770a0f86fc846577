// Stand-in for Minecraft's InteractionHand (class_1268): plain host code for building and running the ssw mod.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 }

// Stand-in for Minecraft's EquipmentSlotGroup (class_9274): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Only one constant exists, unlike Minecraft's EquipmentSlotGroup, which has one per slot group.
 */
public enum class_9274 { field_49217 }

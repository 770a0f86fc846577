// Stand-in for Minecraft's SoundSource (class_3419): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Only three sources exist here, fewer than in Minecraft's enum.
 */
public enum class_3419 { field_15245, field_15251, field_15248 }

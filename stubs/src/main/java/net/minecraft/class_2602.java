// Stand-in for Minecraft's ClientGamePacketListener (class_2602): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Declares no handlers here, unlike Minecraft's listener.
 */
public interface class_2602 { }

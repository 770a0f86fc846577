// Stand-in for Minecraft's Packet (class_2596): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Declares no methods here, unlike Minecraft's packets.
 */
public interface class_2596<T> { }

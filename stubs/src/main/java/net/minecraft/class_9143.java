// Stand-in for Minecraft's StreamMemberEncoder (class_9143): plain host code for building and running the ssw mod.
package net.minecraft;

@FunctionalInterface
public interface class_9143<B, V> { void encode(V value, B buf); }

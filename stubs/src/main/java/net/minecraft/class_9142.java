// Stand-in for Minecraft's StreamEncoder (class_9142): plain host code for building and running the ssw mod.
package net.minecraft;

@FunctionalInterface
public interface class_9142<B, V> { void encode(B buf, V value); }

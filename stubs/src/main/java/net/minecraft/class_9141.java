// Stand-in for Minecraft's StreamDecoder (class_9141): plain host code for building and running the ssw mod.
package net.minecraft;

@FunctionalInterface
public interface class_9141<B, V> { V decode(B buf); }

// Stand-in for Minecraft's DeltaTracker (class_9779): plain host code for building and running the ssw mod.
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean runsNormally);
}

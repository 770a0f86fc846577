// Stand-in for Minecraft's FeatureFlagSet (class_7699): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.Set;

public record class_7699(Set<String> flags) { }

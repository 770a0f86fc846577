// Stand-in for Minecraft's LootTable (class_52): a plain list of drops: plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_52 {
    public final List<class_1799> items = new ArrayList<>();
    /**
     * Ignores params and seed: every listed stack is given, not rolled from pools.
     */
    public void method_51880(class_8567 params, long seed, Consumer<class_1799> output) { for (class_1799 stack : items) output.accept(stack.method_7972()); }
}

// Stand-in for Minecraft's Containers (class_1264): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1264 {
    public static void method_5451(class_1937 level, class_2338 pos, class_1263 container) {
        for (int i = 0; i < container.method_5439(); i++) method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), container.method_5438(i));
    }
    public static void method_5449(class_1937 level, double x, double y, double z, class_1799 stack) {
        while (!stack.method_7960()) {
            // Each drop sits at the block centre with no motion, whereas Containers scatters drops
            // randomly.
            class_1542 item = new class_1542(level, x + 0.5, y + 0.5, z + 0.5, stack.method_7971(java.util.concurrent.ThreadLocalRandom.current().nextInt(10, 31)));
            level.method_8649(item);
        }
    }
}

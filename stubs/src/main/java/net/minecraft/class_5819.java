// Stand-in for Minecraft's RandomSource (class_5819): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    static class_5819 method_43047() { return new Impl(new Random()); }
    void method_43052(long seed);
    int method_43048(int bound);
    boolean method_43056();
    float method_43057();
    double method_43058();
    record Impl(Random random) implements class_5819 {
        public void method_43052(long seed) { random.setSeed(seed); }
        public int method_43048(int bound) { return random.nextInt(bound); }
        public boolean method_43056() { return random.nextBoolean(); }
        public float method_43057() { return random.nextFloat(); }
        public double method_43058() { return random.nextDouble(); }
    }
}

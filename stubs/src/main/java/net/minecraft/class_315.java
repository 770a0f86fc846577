// Stand-in for Minecraft's Options (class_315): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = key("key.forward", 87), field_1881 = key("key.back", 83), field_1913 = key("key.left", 65),
            field_1849 = key("key.right", 68), field_1903 = key("key.jump", 32), field_1832 = key("key.sneak", 340);
    public boolean field_1842;

    private static class_304 key(String name, int code) { return new class_304(name, class_3675.class_307.field_1668, code, "key.categories.movement"); }
}

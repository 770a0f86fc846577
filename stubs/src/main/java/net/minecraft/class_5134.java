// Stand-in for Minecraft's Attributes (class_5134): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = reg("generic.max_health", 20), field_23721 = reg("generic.attack_damage", 2), field_23723 = reg("generic.attack_speed", 4);
    private static class_6880<class_1320> reg(String path, double dflt) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60656(path), new class_1320("attribute.name." + path, dflt));
    }
}

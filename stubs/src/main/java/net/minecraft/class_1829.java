// Stand-in for Minecraft's SwordItem (class_1829): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1829 extends class_1792 {
    public final class_1832 tier;
    public class_1829(class_1832 tier, class_1793 p) { super(p); this.tier = tier; }
    public static class_9285 method_57394(class_1832 tier, int damage, float speed) {
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(class_2960.method_60656("base_attack_damage"), damage + tier.method_8028(), class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_2960.method_60656("base_attack_speed"), speed, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }
}

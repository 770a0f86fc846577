// Stand-in for Minecraft's ItemAttributeModifiers (class_9285): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * No showInTooltip flag is kept, unlike Minecraft's record.
 */
public record class_9285(List<class_9287> modifiers) {
    public static class_9286 method_57480() { return new class_9286(); }
    public record class_9287(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { }
    public static class class_9286 {
        private final List<class_9287> entries = new ArrayList<>();
        public class_9286 method_57487(class_6880<class_1320> a, class_1322 m, class_9274 slot) { entries.add(new class_9287(a, m, slot)); return this; }
        public class_9285 method_57486() { return new class_9285(List.copyOf(entries)); }
    }
    /**
     * Operation and slot are written as Java enum constant names, not the lower-case names
     * Minecraft's codec writes, so these tags are only read back by load below.
     */
    public class_2520 save() {
        class_2499 l = new class_2499();
        for (class_9287 e : modifiers) {
            class_2487 t = new class_2487();
            t.method_10582("type", class_7923.field_41190.method_10221(e.attribute.comp_349()).toString());
            t.method_10582("id", e.modifier.comp_2447().toString()); t.method_10549("amount", e.modifier.comp_2449());
            t.method_10582("operation", e.modifier.comp_2450().name()); t.method_10582("slot", e.slot.name());
            l.add(t);
        }
        return l;
    }
    public static class_9285 load(class_2520 tag) {
        class_9286 b = method_57480();
        for (class_2520 x : (class_2499) tag) {
            class_2487 t = (class_2487) x;
            b.method_57487(class_7923.field_41190.method_47983(class_7923.field_41190.method_10223(class_2960.method_60654(t.method_10558("type")))),
                    new class_1322(class_2960.method_60654(t.method_10558("id")), t.method_10574("amount"), class_1322.class_1323.valueOf(t.method_10558("operation"))),
                    class_9274.valueOf(t.method_10558("slot")));
        }
        return b.method_57486();
    }
}

// Stand-in for Minecraft's AttributeInstance (class_1324): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the real instance, results are never clamped to the attribute's range, and a repeated
 * modifier id replaces the old modifier instead of throwing.
 */
public class class_1324 {
    public double base; public final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    public class_1324(class_6880<class_1320> attribute) { base = attribute.comp_349().defaultValue; }
    public void method_6192(double value) { base = value; }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.comp_2447(), modifier); }
    public void method_26837(class_1322 modifier) { modifiers.put(modifier.comp_2447(), modifier); }
    public double method_6194() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) result += value * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) result *= 1.0 + m.comp_2449();
        return result;
    }
}

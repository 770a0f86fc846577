// Stand-in for Minecraft's BlockState (class_2680): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    public final class_2248 owner; public final Map<class_2769<?>, Comparable<?>> values;
    public class_2680(class_2248 owner, Map<class_2769<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
    public class_2248 method_26204() { return owner; }
    public boolean method_27852(class_2248 block) { return owner == block; }
    /**
     * Only the plain air block counts as air in this stub, while in Minecraft cave air and void
     * air are air as well.
     */
    public boolean method_26215() { return owner == class_2246.field_10124; }
    public boolean method_31709() { return owner instanceof class_2343; }
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.type.cast(v);
    }
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        Map<class_2769<?>, Comparable<?>> wanted = new HashMap<>(values); wanted.put(property, value);
        for (class_2680 s : owner.field_10647.method_11662()) if (s.values.equals(wanted)) return s;
        throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
    }
    public class_265 method_26220(class_1922 level, class_2338 pos) { return owner.method_9549(this, level, pos, class_3726.method_16194()); }
    public void method_26182(class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) { owner.method_9615(this, level, pos, oldState, moved); }
    public void method_26197(class_1937 level, class_2338 pos, class_2680 newState, boolean moved) { owner.method_9536(this, level, pos, newState, moved); }
    public void method_26199(class_3218 level, class_2338 pos, class_5819 random) { owner.method_9588(this, level, pos, random); }
    public class_2680 method_26186(class_2470 rotation) { return owner.method_9598(this, rotation); }
    public class_265 method_26218(class_1922 level, class_2338 pos) { return owner.method_9530(this, level, pos, class_3726.method_16194()); }
    public class_3908 method_26196(class_1937 level, class_2338 pos) { return owner.method_17454(this, level, pos); }
    public class_1269 method_55780(class_1937 level, class_1657 player, class_3965 hit) { return owner.method_55766(this, level, hit.method_17777(), player, hit); }
    public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}

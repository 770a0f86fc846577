// Stand-in for Minecraft's ItemTransforms (class_809): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_809 {
    public final Map<class_811, class_804> transforms = new EnumMap<>(class_811.class);
    public class_804 method_3503(class_811 context) { return transforms.getOrDefault(context, class_804.field_4284); }
}

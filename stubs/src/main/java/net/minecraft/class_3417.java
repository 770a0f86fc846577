// Stand-in for Minecraft's SoundEvents (class_3417): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_15015 = holder("field_15015"), field_23117 = holder("field_23117");
    /**
     * Each sound is registered under an id built from its field's own name, not under the sound id
     * Minecraft uses.
     */
    public static final class_3414 field_15197 = reg("field_15197"), field_19199 = reg("field_19199"), field_19344 = reg("field_19344"),
            field_22463 = reg("field_22463"), field_23116 = reg("field_23116"), field_26980 = reg("field_26980"), field_37364 = reg("field_37364");
    private static class_6880<class_3414> holder(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
    private static class_3414 reg(String path) { return holder(path).comp_349(); }
}

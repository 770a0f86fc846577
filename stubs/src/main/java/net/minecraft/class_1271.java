// Stand-in for Minecraft's InteractionResultHolder (class_1271): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result; private final T object;
    public class_1271(class_1269 result, T object) { this.result = result; this.object = object; }
    public class_1269 method_5467() { return result; }
    public T method_5466() { return object; }
    public static <T> class_1271<T> method_22427(T o) { return new class_1271<>(class_1269.field_5812, o); }
    public static <T> class_1271<T> method_22428(T o) { return new class_1271<>(class_1269.field_21466, o); }
    public static <T> class_1271<T> method_22430(T o) { return new class_1271<>(class_1269.field_5811, o); }
    public static <T> class_1271<T> method_29237(T o, boolean client) { return client ? method_22427(o) : method_22428(o); }
}

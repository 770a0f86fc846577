// Stand-in for Minecraft's RenderType (class_1921): plain host code for building and running the ssw mod.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23572(class_2960 texture) { return new class_1921("entity_solid", texture); }
    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture); }
}

// Stand-in for Minecraft's ClipContext (class_3959): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_3959 {
    public final class_243 from, to; public final class_3960 block; public final class_242 fluid; public final class_1297 entity;
    public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) { this.from = from; this.to = to; this.block = block; this.fluid = fluid; this.entity = entity; }
    public enum class_3960 { field_17558, field_17559, field_23142, field_36338 }
    public enum class_242 { field_1348, field_1345, field_1347, field_36338 }
}

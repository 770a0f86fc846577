// Stand-in for Minecraft's ItemEntityRenderer (class_916): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_916 extends class_897<class_1542> {
    private final class_918 field_4726;

    public class_916(class_918 itemRenderer) { field_4726 = itemRenderer; }
    /** Draws the dropped stack standing upright, turned by the entity's yaw. */
    public void method_3936(class_1542 entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        class_1799 stack = entity.method_6983();
        class_1087 model = field_4726.method_4019(stack, entity.method_37908(), null, entity.method_5628());
        pose.method_22903();
        // The 0.25 lift is fixed, with no bobbing, no spin and one model whatever the stack count,
        // unlike Minecraft, which bobs, spins and draws several copies for larger stacks.
        pose.method_22904(0.0, 0.25, 0.0);
        pose.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        field_4726.method_23179(stack, class_811.field_4318, false, pose, buffers, light, class_4608.field_21444, model);
        pose.method_22909();
    }
}

// Stand-in for Minecraft's HumanoidModel (class_572): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_630 field_3401 = new class_630(), field_27433 = new class_630();

    /** Swings the arms with the walk cycle, as the plain model does. */
    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        field_3401.field_3654 = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * limbSwingAmount;
        field_27433.field_3654 = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        // Head, legs, attack swing, crouch and idle bobbing are not posed here, unlike Minecraft's
        // model.
        field_3401.field_3675 = field_3401.field_3674 = field_27433.field_3675 = field_27433.field_3674 = 0.0F;
    }
}

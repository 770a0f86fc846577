// Stand-in for Minecraft's Tiers (class_1834): plain host code for building and running the ssw mod.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033(4.0F);
    private final float damageBonus;
    class_1834(float damageBonus) { this.damageBonus = damageBonus; }
    public float method_8028() { return damageBonus; }
}

// Stand-in for Minecraft's AbstractSoundInstance (class_1102): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 field_5448; protected final class_3419 field_5447; protected final class_5819 field_38800;
    protected float field_5442 = 1.0F, field_5441 = 1.0F;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446, field_18936;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;

    protected class_1102(class_3414 sound, class_3419 source, class_5819 random) { this(sound.method_14833(), source, random); }
    protected class_1102(class_2960 location, class_3419 source, class_5819 random) { field_5448 = location; field_5447 = source; field_38800 = random; }
    public class_2960 method_4775() { return field_5448; }
    /**
     * Prints source, looping, volume, pitch and position as well, where Minecraft's version gives
     * only the location in brackets.
     */
    public String toString() { return field_5448 + " " + field_5447 + (field_5446 ? " looping" : "") + " volume " + field_5442 + " pitch " + field_5441 + " at " + field_5439 + " " + field_5450 + " " + field_5449; }
}

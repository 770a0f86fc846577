// Stand-in for Minecraft's SimpleSoundInstance (class_1109): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1109 extends class_1102 {
    public class_1109(class_2960 location, class_3419 source, float volume, float pitch, class_5819 random, boolean looping, int delay,
            class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
        super(location, source, random);
        field_5442 = volume; field_5441 = pitch; field_5446 = looping; field_5451 = delay; field_5440 = attenuation;
        field_5439 = x; field_5450 = y; field_5449 = z; field_18936 = relative;
    }
}

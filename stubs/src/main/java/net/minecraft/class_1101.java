// Stand-in for Minecraft's AbstractTickableSoundInstance (class_1101): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_1101 extends class_1102 {
    private boolean field_5443;

    protected class_1101(class_3414 sound, class_3419 source, class_5819 random) { super(sound, source, random); }
    public boolean method_4793() { return field_5443; }
    protected final void method_24876() { field_5443 = true; }
    public abstract void method_16896();
}

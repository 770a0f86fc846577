// Stand-in for Minecraft's DustParticleOptions (class_2390): plain host code for building and running the ssw mod.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    public final Vector3f color; public final float scale;
    /**
     * Scale is stored unclamped; Minecraft clamps it to 0.01–4.
     */
    public class_2390(Vector3f color, float scale) { this.color = color; this.scale = scale; }
    public class_2396<class_2390> method_10295() { return class_2398.field_11212; }
}

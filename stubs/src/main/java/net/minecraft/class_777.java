// Stand-in for Minecraft's BakedQuad (class_777): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Only the tint index is kept, unlike Minecraft's BakedQuad, which also holds vertex data, face
 * direction and sprite.
 */
public record class_777(int tintIndex) {
    public boolean method_3360() { return tintIndex != -1; }
    public int method_3359() { return tintIndex; }
}

// Stand-in for Minecraft's EntityRenderer (class_897): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** The light an entity is drawn with: the block light its block emits (no light engine, no sky light). */
    public final int method_24088(T entity, float partialTick) {
        class_2680 state = entity.method_37908().method_8320(entity.method_24515());
        // An entity on fire is not raised to full block light, unlike Minecraft, where burning
        // entities are drawn at block light 15.
        return state.method_26204().field_23155.lightEmission.applyAsInt(state) << 4;
    }
}

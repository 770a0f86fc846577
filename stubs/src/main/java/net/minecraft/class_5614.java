// Stand-in for Minecraft's BlockEntityRendererProvider (class_5614): plain host code for building and running the ssw mod.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /**
     * Empty here; Minecraft's context carries models, dispatchers and a font.
     */
    class class_5615 { }
}

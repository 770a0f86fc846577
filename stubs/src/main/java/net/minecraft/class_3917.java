// Stand-in for Minecraft's MenuType (class_3917, with MenuSupplier class_3918): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public final class_7699 requiredFeatures;
    /**
     * The supplier is dropped here, whereas Minecraft keeps it to build menus of this type.
     */
    public class_3917(class_3918<T> constructor, class_7699 requiredFeatures) { this.requiredFeatures = requiredFeatures; }
    public interface class_3918<T extends class_1703> { T create(int containerId, class_1661 inventory); }
}

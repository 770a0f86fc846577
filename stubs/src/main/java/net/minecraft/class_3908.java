// Stand-in for Minecraft's MenuProvider (class_3908): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_3908 {
    class_2561 method_5476();
    class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player);
}

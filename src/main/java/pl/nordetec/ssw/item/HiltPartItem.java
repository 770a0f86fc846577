/*
 * Item type that applies method_7889 with 1 to its properties before passing them up.
 */
package pl.nordetec.ssw.item;

import net.minecraft.class_1792;

public final class HiltPartItem extends class_1792 {
    public HiltPartItem(class_1792.class_1793 properties) {
        super(properties.method_7889(1));
    }
}

// Stand-in for Minecraft's BakedModel (class_1087): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

public interface class_1087 {
    List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random);
    class_809 method_4709();

    /** An item model: its quads (all unculled, so listed for side null) and its display transforms. */
    record Simple(List<class_777> quads, class_809 transforms) implements class_1087 {
        /**
         * Any side other than null gives an empty list, so callers that ask per side get no quads.
         */
        public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) { return side == null ? quads : List.of(); }
        public class_809 method_4709() { return transforms; }
    }
}

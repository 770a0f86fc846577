// Stand-in for Minecraft's ProjectileUtil (class_1675): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    public static class_3966 method_18075(class_1297 shooter, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter, double maxDistanceSquared) {
        double best = maxDistanceSquared; class_1297 hit = null; class_243 location = null;
        for (class_1297 e : shooter.level.method_8333(shooter, box, filter)) {
            // Each entity's bounds are tested as they are, while Minecraft first inflates them by
            // the entity's pick radius.
            class_238 bounds = e.method_5829(); Optional<class_243> clip = bounds.method_992(from, to);
            if (bounds.method_1006(from)) { if (best >= 0) { hit = e; location = clip.orElse(from); best = 0; } }
            else if (clip.isPresent()) { double d = from.method_1025(clip.get()); if (d < best || best == 0) { hit = e; location = clip.get(); best = d; } }
        }
        return hit == null ? null : new class_3966(hit, location);
    }
}

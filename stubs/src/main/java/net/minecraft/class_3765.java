// Stand-in for Minecraft's Raid (class_3765): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3765 {
    public final int id; public final class_3218 level; public final class_2338 center;
    public final Set<class_3763> raiders = new LinkedHashSet<>(); public String status = "ongoing";
    public class_3765(int id, class_3218 level, class_2338 center) { this.id = id; this.level = level; this.center = center; }
    public boolean method_16505(int wave, class_3763 raider) { raider.raid = this; return raiders.add(raider); }
    public boolean method_16504() { return status.equals("ongoing"); }
    public boolean method_20023() { return status.equals("victory"); }
    public boolean method_20024() { return status.equals("loss"); }
    public boolean method_20022() { return status.equals("stopped"); }
    public void method_16506() { status = "stopped"; }
    /**
     * Unlike Minecraft's raid, no waves spawn or time out: the raid is won once all added raiders
     * are dead, which is already true on the first tick if none were added.
     */
    public void method_16509() {
        if (!method_16504()) return;
        raiders.removeIf(r -> !r.method_5805());
        if (raiders.isEmpty()) status = "victory";
        else if (!level.method_19500(center)) status = "loss";
    }
}

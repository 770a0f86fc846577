// Stand-in for Minecraft's SmithingTableBlock (class_3717): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_3717 extends class_2248 {
    public class_3717(class_4970.class_2251 properties) { super(properties); }
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (level.field_9236) return class_1269.field_5812;
        // Minecraft also awards the smithing-table interaction statistic here.
        player.method_17355(state.method_26196(level, pos));
        return class_1269.field_21466;
    }
}

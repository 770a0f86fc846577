// Stand-in for Minecraft's ItemCombinerMenu (class_4861): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4861 extends class_1703 {
    protected final class_3914 field_22481; protected final class_1657 field_22482; protected final class_1263 field_22480; protected final class_1731 field_22479 = new class_1731();
    private final int resultSlot; private final List<Integer> inputSlotIndexes = new ArrayList<>();
    public class_4861(class_3917<?> type, int containerId, class_1661 inventory, class_3914 access) {
        super(type, containerId);
        field_22481 = access; field_22482 = inventory.field_7546;
        class_8047 def = method_48352();
        field_22480 = new class_1277(def.method_48368()) { public void method_5431() { super.method_5431(); class_4861.this.method_7609(this); } };
        resultSlot = def.resultSlot.slotIndex();
        for (class_8047.class_8049 d : def.slots) {
            method_7621(new class_1735(field_22480, d.slotIndex(), d.x(), d.y()) { public boolean method_7680(class_1799 stack) { return d.mayPlace().test(stack); } });
            inputSlotIndexes.add(d.slotIndex());
        }
        method_7621(new class_1735(field_22479, resultSlot, def.resultSlot.x(), def.resultSlot.y()) {
            public boolean method_7680(class_1799 stack) { return false; }
            public boolean method_7674(class_1657 player) { return class_4861.this.method_24927(player, method_7681()); }
            public void method_7667(class_1657 player, class_1799 stack) { class_4861.this.method_24923(player, stack); }
        });
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
    }
    protected abstract class_8047 method_48352();
    public abstract void method_24928();
    protected abstract boolean method_24925(class_2680 state);
    protected abstract boolean method_24927(class_1657 player, boolean hasItem);
    protected abstract void method_24923(class_1657 player, class_1799 stack);
    public int method_48360() { return resultSlot; }
    public int method_48357(class_1799 stack) { return field_22480.method_5442() ? 0 : inputSlotIndexes.get(0); }
    public boolean method_48356(class_1799 stack) { return true; }
    public void method_7609(class_1263 container) { super.method_7609(container); if (container == field_22480) method_24928(); }
    public void method_7595(class_1657 player) { super.method_7595(player); field_22481.method_17393((level, pos) -> method_7607(player, field_22480)); }
    public boolean method_7597(class_1657 player) {
        return field_22481.method_17396((level, pos) -> method_24925(level.method_8320(pos)) && player.method_5707(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)) <= 64.0, true);
    }
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677(), original = stack.method_7972();
        int inv = resultSlot + 1, invEnd = inv + 27, rowEnd = invEnd + 9;
        // Minecraft also calls onQuickCraft on the result slot after this move; this stub does
        // not.
        if (index == resultSlot) { if (!method_7616(stack, inv, rowEnd, true)) return class_1799.field_8037; }
        else if (inputSlotIndexes.contains(index)) { if (!method_7616(stack, inv, rowEnd, false)) return class_1799.field_8037; }
        else if (method_48356(stack) && index >= inv && index < rowEnd) { if (!method_7616(stack, method_48357(original), resultSlot, false)) return class_1799.field_8037; }
        else if (index >= inv && index < invEnd) { if (!method_7616(stack, invEnd, rowEnd, false)) return class_1799.field_8037; }
        else if (index >= invEnd && index < rowEnd && !method_7616(stack, inv, invEnd, false)) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        if (stack.method_7947() == original.method_7947()) return class_1799.field_8037;
        slot.method_7667(player, stack);
        return original;
    }
}

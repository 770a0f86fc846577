// Stand-in for Minecraft's AbstractContainerMenu (class_1703): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final List<class_3915> dataSlots = new ArrayList<>();
    public final int field_7763; private final class_3917<?> field_17493;
    private class_1799 carried = class_1799.field_8037;
    protected class_1703(class_3917<?> menuType, int containerId) { field_17493 = menuType; field_7763 = containerId; }
    public class_3917<?> method_17358() { if (field_17493 == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return field_17493; }
    protected class_1735 method_7621(class_1735 slot) { slot.field_7874 = field_7761.size(); field_7761.add(slot); return slot; }
    protected class_3915 method_17362(class_3915 dataSlot) { dataSlots.add(dataSlot); return dataSlot; }
    public abstract class_1799 method_7601(class_1657 player, int index);
    public abstract boolean method_7597(class_1657 player);
    public boolean method_7604(class_1657 player, int id) { return false; }
    /**
     * Nothing is synced here, while Minecraft sends changed slots and data slots to listening
     * clients.
     */
    public void method_7623() { }
    public void method_7609(class_1263 container) { }
    public class_1799 method_34255() { return carried; }
    public void method_34254(class_1799 stack) { carried = stack; }
    public void method_7595(class_1657 player) {
        if (!carried.method_7960()) { giveBack(player, carried); carried = class_1799.field_8037; }
    }
    protected void method_7607(class_1657 player, class_1263 container) {
        for (int i = 0; i < container.method_5439(); i++) giveBack(player, container.method_5441(i));
    }
    private static void giveBack(class_1657 player, class_1799 stack) { if (!stack.method_7960() && !player.method_31548().method_7394(stack)) player.method_7328(stack, false); }
    /**
     * Only pickup and quick-move clicks are handled and every other click type does nothing,
     * unlike Minecraft, which also swaps, clones, throws, drags and collects.
     */
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        if (clickType == class_1713.field_7794) {
            if (slotId < 0) return;
            class_1735 slot = field_7761.get(slotId);
            if (!slot.method_7674(player)) return;
            for (class_1799 moved = method_7601(player, slotId); !moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved); moved = method_7601(player, slotId)) { }
        } else if (clickType == class_1713.field_7790) {
            if (slotId == -999) { if (!carried.method_7960()) { player.method_7328(button == 0 ? carried : carried.method_7971(1), true); if (button == 0) carried = class_1799.field_8037; } return; }
            if (slotId < 0) return;
            class_1735 slot = field_7761.get(slotId); class_1799 inSlot = slot.method_7677();
            if (inSlot.method_7960()) {
                if (!carried.method_7960() && slot.method_7680(carried)) {
                    int n = Math.min(button == 0 ? carried.method_7947() : 1, slot.method_7676(carried));
                    slot.method_7673(carried.method_7971(n));
                }
            } else if (slot.method_7674(player)) {
                if (carried.method_7960()) {
                    class_1799 taken = slot.method_7671(button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2);
                    carried = taken; slot.method_7667(player, taken);
                } else if (slot.method_7680(carried)) {
                    if (class_1799.method_31577(inSlot, carried)) {
                        int n = Math.min(button == 0 ? carried.method_7947() : 1, slot.method_7676(carried) - inSlot.method_7947());
                        if (n > 0) { carried.method_7934(n); inSlot.method_7933(n); slot.method_7668(); }
                    } else if (carried.method_7947() <= slot.method_7676(carried)) {
                        class_1799 old = inSlot; slot.method_7673(carried); carried = old; slot.method_7667(player, old);
                    }
                } else if (class_1799.method_31577(inSlot, carried) && carried.method_7947() + inSlot.method_7947() <= carried.method_7914()) {
                    class_1799 taken = slot.method_7671(inSlot.method_7947()); carried.method_7933(taken.method_7947()); slot.method_7667(player, taken);
                }
            }
            slot.method_7668();
        }
    }
    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(reverse ? end - 1 - k : start + k); class_1799 in = slot.method_7677();
                if (pass == 0 && stack.method_7914() > 1 && !in.method_7960() && class_1799.method_31577(stack, in)) {
                    int n = Math.min(stack.method_7947(), slot.method_7676(in) - in.method_7947());
                    if (n > 0) { stack.method_7934(n); in.method_7933(n); slot.method_7668(); moved = true; }
                } else if (pass == 1 && in.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack)))); moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}

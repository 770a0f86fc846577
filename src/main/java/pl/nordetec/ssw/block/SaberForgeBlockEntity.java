/*
 * A one-slot container for the saber workbench that holds at most one item, meant to be an
 * AnakinLightsaberItem. Its block entity type comes from a supplier that setType must install
 * before any instance is built. Both ways a saber enters, method_5447 and method_11014, cut the
 * stack to one and switch the blade off with LightsaberData.setActive. Each change goes through
 * method_5431, which on the server also calls method_8413 with the unchanged state. The slot data
 * is written into method_16887's tag and into method_38235's packet.
 */
package pl.nordetec.ssw.block;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3914;
import net.minecraft.class_7225;

import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.menu.SaberForgeMenu;

public final class SaberForgeBlockEntity extends class_2586 implements class_1263 {
    private static final class_2561 TITLE = class_2561.method_43471("container.ssw.saber_workbench");

    /**
     * This is static state shared by every instance; registeredType throws IllegalStateException
     * if it is unset when the first entity is built.
     */
    private static Supplier<class_2591<SaberForgeBlockEntity>> type;

    /**
     * The single slot starts as field_8037, which this class uses everywhere to mean an empty
     * slot.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    public SaberForgeBlockEntity(class_2338 position, class_2680 state) {
        super(registeredType(), position, state);
    }

    public static void setType(Supplier<class_2591<SaberForgeBlockEntity>> blockEntityType) {
        type = Objects.requireNonNull(blockEntityType);
    }

    public class_2561 getDisplayName() {
        return TITLE;
    }

    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        // requireNonNull on the level means a menu can only be built after the entity has been
        // placed in a level; otherwise this throws NullPointerException.
        return new SaberForgeMenu(containerId, inventory, class_3914.method_17392(Objects.requireNonNull(this.field_11863), this.field_11867), this);
    }

    /**
     * Returns a single-item copy of the installed saber with its blade switched off, for display.
     * The stored item is left unchanged.
     */
    public class_1799 getDisplayedSaber() {
        class_1799 stack = method_5438(0);
        // An empty slot returns field_8037 rather than null, so callers test with method_7960.
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 display = stack.method_46651(1);
        LightsaberData.setActive(display, false);
        return display;
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return this.items.getFirst().method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Any index other than 0 reads as empty instead of throwing.
        return slot == 0 ? this.items.getFirst() : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 removed = slot == 0 ? class_1262.method_5430(this.items, slot, amount) : class_1799.field_8037;
        // method_5431 runs only when something was actually removed, so removing from an empty
        // slot triggers no update.
        if (!removed.method_7960()) {
            this.method_5431();
        }
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return slot == 0 ? class_1262.method_5428(this.items, slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Writes to any other slot are ignored.
        if (slot != 0) {
            return;
        }
        if (!stack.method_7960()) {
            // The caller's stack object is changed in place and stored: placing a stack of 3
            // leaves it at 1, and that same object becomes the slot's content.
            stack.method_7939(1);
            // Only AnakinLightsaberItem stacks are switched off here; method_5437 is what keeps
            // other items out of the slot.
            if (stack.method_7909() instanceof AnakinLightsaberItem) {
                LightsaberData.setActive(stack, false);
            }
        }
        this.items.set(0, stack);
        this.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return slot == 0 && stack.method_7909() instanceof AnakinLightsaberItem;
    }

    @Override
    public void method_5448() {
        this.items.clear();
        this.method_5431();
    }

    @Override
    public void method_5431() {
        super.method_5431();
        // When the level is null or field_9236 is true, only the superclass step runs. Passing the
        // same state as both old and new, with flag 3, leaves the block itself as it is.
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            class_2680 state = this.method_11010();
            this.field_11863.method_8413(this.field_11867, state, state, 3);
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Clearing first means a tag with no stored item leaves the slot empty rather than keeping
        // the previous stack.
        this.items.clear();
        class_1262.method_5429(tag, this.items, registries);
        class_1799 saber = this.items.getFirst();
        if (!saber.method_7960()) {
            // A loaded stack is normalized like one set through method_5447, but without the
            // AnakinLightsaberItem check, so any loaded item is cut to one and passed to
            // setActive.
            saber.method_7939(1);
            LightsaberData.setActive(saber, false);
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5427(tag, this.items, true, registries);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 tag = super.method_16887(registries);
        // Writes the same slot data into this tag as method_11007 does, so the saber's data is
        // included in this tag too.
        class_1262.method_5427(tag, this.items, true, registries);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    /**
     * Resolved on every construction, so the supplier is read again each time an entity is
     * created.
     */
    private static class_2591<SaberForgeBlockEntity> registeredType() {
        if (type == null) {
            throw new IllegalStateException("Saber Workbench block entity type has not been registered");
        }
        return type.get();
    }
}

/*
 * A low, flat block with a FACING property that owns a SaberForgeBlockEntity and opens that
 * entity's menu. On placement, FACING is set to the opposite of the placement context's
 * method_8042 direction, and rotation and mirroring update it afterward. Its outline is one of two
 * boxes, picked by the axis of FACING. When the block is replaced by a different block, the block
 * entity is handed to class_1264.method_5451 and neighbors are notified before the superclass runs
 * its removal.
 */
package pl.nordetec.ssw.block;

import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3717;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_4970;

public final class SaberForgeBlock extends class_3717 implements class_2343 {
    public static final class_2753 FACING = class_2383.field_11177;

    /**
     * The two boxes are the same 14 by 10 footprint, 1.5 high, with their x and z extents swapped,
     * so the outline turns with the facing axis.
     */
    private static final class_265 NORTH_SOUTH_SHAPE = class_2248.method_9541(1.0, 0.0, 3.0, 15.0, 1.5, 13.0);
    private static final class_265 EAST_WEST_SHAPE = class_2248.method_9541(3.0, 0.0, 1.0, 13.0, 1.5, 15.0);

    public SaberForgeBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The stored facing is the opposite of the context direction, as returned by method_10153.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 position, class_3726 context) {
        class_2350.class_2351 axis = state.method_11654(FACING).method_10166();
        // Axis field_11048 gets EAST_WEST_SHAPE, and both other horizontal axes fall through to
        // NORTH_SOUTH_SHAPE.
        return axis == class_2350.class_2351.field_11048 ? EAST_WEST_SHAPE : NORTH_SOUTH_SHAPE;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into a rotation for the current facing, and method_26186 then
        // applies that rotation.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 level, class_2338 position) {
        // Returns null when no SaberForgeBlockEntity sits at the position, so no menu provider is
        // offered for that block.
        if (!(level.method_8321(position) instanceof SaberForgeBlockEntity workbench)) {
            return null;
        }
        // The provider reads the title and menu from the workbench found here, and createMenu
        // delegates to the entity's own createMenu.
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return workbench.getDisplayName();
            }

            @Override
            public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
                return workbench.createMenu(containerId, inventory, player);
            }
        };
    }

    @Override
    public class_2586 method_10123(class_2338 position, class_2680 state) {
        return new SaberForgeBlockEntity(position, state);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 position, class_2680 newState, boolean movedByPiston) {
        // Runs only when the block type changes, so a state change of the same block, such as a
        // new FACING, keeps the stored saber.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(position) instanceof SaberForgeBlockEntity workbench) {
                class_1264.method_5451(level, position, workbench);
            }
            level.method_8455(position, this);
        }
        // The superclass runs last, so the block entity is still in place when its contents are
        // handed off above.
        super.method_9536(state, level, position, newState, movedByPiston);
    }
}

/*
 * In a level where field_9236 is false, placement schedules one tick for EXPIRY_CHECK_TICKS ticks
 * ahead, and that tick removes the block with no condition checked. All three shape methods return
 * the same class_259.method_1073 shape, and the render type is field_11455.
 */
package pl.nordetec.ssw.block;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Short-lived invisible light source that removes itself on its scheduled tick.
 */
public final class SswForceLightBlock extends class_2248 {
    /**
     * The delay is counted from placement, and nothing extends it, so a block placed once lasts
     * about 8 ticks.
     */
    private static final int EXPIRY_CHECK_TICKS = 8;

    public SswForceLightBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 position, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    protected class_265 method_9584(class_2680 state, class_1922 level, class_2338 position) {
        return class_259.method_1073();
    }

    @Override
    protected class_265 method_26159(class_2680 state, class_1922 level, class_2338 position, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 position, class_2680 oldState, boolean movedByPiston) {
        if (!level.field_9236) {
            // The tick is scheduled only where field_9236 is false, so a placement on the other
            // side does not schedule one.
            level.method_39279(position, this, EXPIRY_CHECK_TICKS);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 position, class_5819 random) {
        // Removal does not check any state, so the block goes away whenever a scheduled tick for
        // this position fires.
        level.method_8650(position, false);
    }
}

// Stand-in for Minecraft's BlockBehaviour (class_4970, with Properties class_2251): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    public final class_2251 field_23155;
    public class_4970(class_2251 properties) { field_23155 = properties; }
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) { return class_259.method_1077(); }
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) { return field_23155.hasCollision ? method_9530(state, level, pos, context) : class_259.method_1073(); }
    /**
     * Always empty here, whereas Minecraft's default occlusion shape is the state's own shape.
     */
    protected class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos) { return class_259.method_1073(); }
    protected class_265 method_26159(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) { return method_9549(state, level, pos, context); }
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }
    protected class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) { return null; }
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) { }
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) level.method_8544(pos);
    }
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) { }

    public static class class_2251 {
        public float destroyTime, explosionResistance; public boolean hasCollision = true, canOcclude = true; public ToIntFunction<class_2680> lightEmission = s -> 0;
        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_9632(float strength) { destroyTime = explosionResistance = strength; return this; }
        public class_2251 method_22488() { canOcclude = false; return this; }
        public class_2251 method_9634() { hasCollision = false; canOcclude = false; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> light) { lightEmission = light; return this; }
    }
}

/*
 * Declares the mod's five key bindings, each created once at class load with a default GLFW key
 * and a shared category, and maps ability slots 0 to 2 to the three ability keys.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class SswKeyMappings
{
    private static final String CATEGORY = "key.categories.ssw";
    public static final class_304 MEDITATION = key("key.ssw.meditation", GLFW.GLFW_KEY_M);
    public static final class_304 ABILITY_ONE = key("key.ssw.ability_one", GLFW.GLFW_KEY_G);
    public static final class_304 ABILITY_TWO = key("key.ssw.ability_two", GLFW.GLFW_KEY_V);
    public static final class_304 ABILITY_THREE = key("key.ssw.ability_three", GLFW.GLFW_KEY_B);
    public static final class_304 TOGGLE_HUD = key("key.ssw.toggle_hud", GLFW.GLFW_KEY_H);

    private SswKeyMappings()
    {
    }

    /**
     * Any slot outside 0 to 2 throws IllegalArgumentException, so callers must stay within the
     * three ability slots.
     */
    public static class_304 abilityKey(int slot)
    {
        return switch (slot)
        {
            case 0 -> ABILITY_ONE;
            case 1 -> ABILITY_TWO;
            case 2 -> ABILITY_THREE;
            default -> throw new IllegalArgumentException("Unknown ability slot: " + slot);
        };
    }

    /**
     * Every binding uses the same input type (class_307.field_1668) and the shared category.
     */
    private static class_304 key(String translation, int keyCode)
    {
        return new class_304(translation, class_3675.class_307.field_1668, keyCode, CATEGORY);
    }
}

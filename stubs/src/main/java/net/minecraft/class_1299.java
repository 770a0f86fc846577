// Stand-in for Minecraft's EntityType (class_1299): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final Map<String, class_1299<?>> BY_ID = new HashMap<>();
    public static final class_1299<class_3222> field_6097 = new class_1299<>("player", null, 0.6F, 1.8F);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item", class_1542::new, 0.25F, 0.25F);
    public static final class_1299<class_1646> field_6077 = new class_1299<>("villager", class_1646::new, 0.6F, 1.95F);
    public static final class_1299<class_1439> field_6147 = new class_1299<>("iron_golem", class_1439::new, 1.4F, 2.7F);
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie", class_1642::new, 0.6F, 1.95F);
    public static final class_1299<class_1430> field_6085 = new class_1299<>("cow", class_1430::new, 0.9F, 1.4F, new class_1799(class_1802.field_8046));
    public static final class_1299<class_1604> field_6105 = new class_1299<>("pillager", class_1604::new, 0.6F, 1.95F);
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf", class_1493::new, 0.6F, 0.85F);
    public static final class_1299<class_1667> field_6122 = new class_1299<>("arrow", class_1667::new, 0.5F, 0.5F);
    /**
     * Drops here are a fixed list of stacks handed to the constructor, and only these nine types
     * ever enter BY_ID; the real game looks entity drops up in data-driven loot tables and
     * registers every entity type.
     */
    public final String id; public final BiFunction<class_1299<T>, class_1937, T> factory; public final float width, height; public final class_52 lootTable = new class_52();

    public class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height, class_1799... drops) {
        this.id = id; this.factory = factory; this.width = width; this.height = height; lootTable.items.addAll(java.util.List.of(drops)); BY_ID.put("minecraft:" + id, this);
    }
    public T method_5883(class_1937 level) { return factory.apply(this, level); }
    public String method_5882() { return "entity.minecraft." + id; }
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }
    public String toString() { return "minecraft:" + id; }
}

// Stand-in for Minecraft's ItemRenderer (class_918): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.joml.Vector3f;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

/** Item models come from the item model JSON files on the class path (parents, elements or layers, display, custom_model_data overrides). */
public class class_918 {
    private static final String[] DISPLAY = {"none", "thirdperson_lefthand", "thirdperson_righthand", "firstperson_lefthand",
            "firstperson_righthand", "head", "gui", "ground", "fixed"};

    public class_1087 method_4019(class_1799 stack, class_1937 level, class_1309 entity, int seed) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        JsonObject json = json(id.method_12836() + ":item/" + id.method_12832());
        class_9280 data = stack.method_57824(class_9334.field_49637);
        int customModelData = data == null ? 0 : data.comp_2382();
        JsonElement found = json == null ? null : inherited(json, "overrides"); JsonArray overrides = found == null ? null : found.getAsJsonArray();
        for (int index = overrides == null ? -1 : overrides.size() - 1; index >= 0; index--) {
            JsonObject override = overrides.get(index).getAsJsonObject();
            JsonElement wanted = override.getAsJsonObject("predicate").get("custom_model_data");
            // Only overrides whose predicate is custom_model_data alone are tried, read from JSON
            // on every call; Minecraft bakes models once and matches other predicates too.
            if (override.getAsJsonObject("predicate").size() == 1 && wanted != null && wanted.getAsFloat() <= customModelData) {
                json = json(override.get("model").getAsString()); break;
            }
        }
        // A missing model gives an empty model that draws nothing, unlike Minecraft, which returns
        // its missing-texture model.
        return json == null ? new class_1087.Simple(List.of(), new class_809()) : bake(json);
    }

    public void method_23179(class_1799 stack, class_811 context, boolean leftHand, class_4587 pose, class_4597 buffers, int light, int overlay, class_1087 model) {
        if (stack.method_7960()) return;
        pose.method_22903();
        model.method_4709().method_3503(context).method_23075(leftHand, pose);
        pose.method_46416(-0.5F, -0.5F, -0.5F);
        class_4588 consumer = method_29711(buffers, class_4696.method_23678(stack, true), true, stack.method_7958());
        class_326 colors = ColorProviderRegistry.ITEM.get(stack.method_7909());
        for (class_777 quad : model.method_4707(null, null, null)) {
            int color = quad.method_3360() && colors != null ? colors.method_1704(stack, quad.method_3359()) : -1;
            consumer.method_22919(pose.method_23760(), quad, (color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F, light, overlay);
        }
        pose.method_22909();
    }

    public void method_23178(class_1799 stack, class_811 context, int light, int overlay, class_4587 pose, class_4597 buffers, class_1937 level, int seed) {
        if (!stack.method_7960()) method_23179(stack, context, false, pose, buffers, light, overlay, method_4019(stack, level, null, seed));
    }

    /**
     * The solid and foil flags are ignored, so no enchantment glint is layered on, unlike
     * Minecraft's foil buffer.
     */
    public static class_4588 method_29711(class_4597 buffers, class_1921 type, boolean solid, boolean foil) { return buffers.getBuffer(type); }

    private static class_1087 bake(JsonObject json) {
        List<class_777> quads = new ArrayList<>();
        JsonElement elements = inherited(json, "elements");
        if (elements != null) {
            for (JsonElement element : elements.getAsJsonArray())
                for (Map.Entry<String, JsonElement> face : element.getAsJsonObject().getAsJsonObject("faces").entrySet())
                    quads.add(new class_777(face.getValue().getAsJsonObject().has("tintindex") ? face.getValue().getAsJsonObject().get("tintindex").getAsInt() : -1));
        } else if (inherited(json, "textures") != null) {
            // Each layer gives only a front and a back quad, where Minecraft's item model
            // generator also adds edge quads along the sprite's pixels.
            for (int layer = 0; inherited(json, "textures").getAsJsonObject().has("layer" + layer); layer++) { quads.add(new class_777(layer)); quads.add(new class_777(layer)); }
        }
        class_809 transforms = new class_809();
        for (JsonObject model = json; model != null; model = model.has("parent") ? json(model.get("parent").getAsString()) : null) {
            if (!model.has("display")) continue;
            for (int index = 0; index < DISPLAY.length; index++) {
                JsonObject display = model.getAsJsonObject("display").getAsJsonObject(DISPLAY[index]);
                // Neither translation nor scale is clamped, unlike Minecraft, which limits
                // translation to ±5 and scale to 0–4 when reading display.
                if (display != null) transforms.transforms.putIfAbsent(class_811.values()[index], new class_804(vector(display, "rotation", 0),
                        vector(display, "translation", 0).div(16), vector(display, "scale", 1)));
            }
        }
        return new class_1087.Simple(List.copyOf(quads), transforms);
    }

    private static Vector3f vector(JsonObject display, String key, float fallback) {
        JsonArray array = display.getAsJsonArray(key);
        return array == null ? new Vector3f(fallback) : new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    private static JsonElement inherited(JsonObject model, String key) {
        for (; model != null; model = model.has("parent") ? json(model.get("parent").getAsString()) : null) if (model.has(key)) return model.get(key);
        return null;
    }

    private static JsonObject json(String reference) {
        String[] parts = reference.contains(":") ? reference.split(":", 2) : new String[]{"minecraft", reference};
        try (InputStream input = class_918.class.getResourceAsStream("/assets/" + parts[0] + "/models/" + parts[1] + ".json")) {
            return input == null ? null : JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}

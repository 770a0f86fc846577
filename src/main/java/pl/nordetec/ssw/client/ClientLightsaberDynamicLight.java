/*
 * Lights the area around living entities that hold a lightsaber that emits light. tick scans the
 * level, records one LightSource per entity whose hands give a positive
 * AnakinLightsaberItem.dynamicLightEmission, publishes the list in renderSources and marks the
 * sections of changed sources dirty so they are rebuilt. The two applyDynamicLight overloads read
 * renderSources and raise only the low bits of a packed light value when the brightest source
 * gives more. PREVIOUS_SOURCES keeps the last tick's sources by entity id to tell which ones
 * appeared, vanished, moved or changed brightness, and it is emptied when the level changes.
 */
package pl.nordetec.ssw.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.class_638;
import net.minecraft.class_761;

import pl.nordetec.ssw.item.AnakinLightsaberItem;

public final class ClientLightsaberDynamicLight {
    private static final double LIGHT_RANGE = 4.25;
    /**
     * Moves shorter than 0.35 blocks (0.1225 squared) don't force a re-render.
     */
    private static final double POSITION_UPDATE_DISTANCE_SQUARED = 0.35 * 0.35;
    private static final Map<Integer, LightSource> PREVIOUS_SOURCES = new HashMap<>();
    /**
     * Replaced as a whole immutable list and marked volatile, so dynamicLightAt always iterates a
     * complete list from one tick or the next.
     */
    private static volatile List<LightSource> renderSources = List.of();
    private static class_638 trackedLevel;

    private ClientLightsaberDynamicLight() {
    }

    public static void tick(class_310 client) {
        class_638 level = client.field_1687;
        class_761 worldRenderer = client.field_1769;
        if (level == null || worldRenderer == null) {
            clear();
            return;
        }

        // Entity ids from the old level mean nothing in the new one, so old sources are dropped
        // without marking any section.
        if (trackedLevel != level) {
            PREVIOUS_SOURCES.clear();
            renderSources = List.of();
            trackedLevel = level;
        }

        Map<Integer, LightSource> currentSources = new HashMap<>();
        for (class_1297 entity : level.method_18112()) {
            if (!(entity instanceof class_1309 livingEntity) || !livingEntity.method_5805()) {
                continue;
            }
            // The brighter of the two hands sets the source's luminance.
            int luminance = Math.max(
                    AnakinLightsaberItem.dynamicLightEmission(livingEntity.method_6047()),
                    AnakinLightsaberItem.dynamicLightEmission(livingEntity.method_6079()));
            if (luminance <= 0) {
                continue;
            }
            // Keyed by method_5628; the source sits at 62% of the entity's height, e.g. 1.8 tall
            // gives y + 1.116.
            currentSources.put(entity.method_5628(), new LightSource(
                    entity.method_23317(),
                    entity.method_23318() + entity.method_17682() * 0.62,
                    entity.method_23321(),
                    luminance
            ));
        }

        renderSources = List.copyOf(currentSources.values());

        // Re-render sections around sources that disappeared, appeared, moved or changed brightness
        for (Map.Entry<Integer, LightSource> entry : PREVIOUS_SOURCES.entrySet()) {
            if (!currentSources.containsKey(entry.getKey())) {
                markAffectedSectionsDirty(worldRenderer, entry.getValue());
            }
        }
        for (Map.Entry<Integer, LightSource> entry : currentSources.entrySet()) {
            LightSource current = entry.getValue();
            LightSource previous = PREVIOUS_SOURCES.get(entry.getKey());
            if (previous == null) {
                markAffectedSectionsDirty(worldRenderer, current);
                continue;
            }
            // The old spot is always repainted; the new spot only if it is in a different section,
            // because marking the same section twice would add nothing.
            if (previous.luminance != current.luminance
                    || previous.distanceToSqr(current) >= POSITION_UPDATE_DISTANCE_SQUARED) {
                markAffectedSectionsDirty(worldRenderer, previous);
                if (!previous.isInSameSection(current)) {
                    markAffectedSectionsDirty(worldRenderer, current);
                }
            }
        }

        PREVIOUS_SOURCES.clear();
        PREVIOUS_SOURCES.putAll(currentSources);
    }

    public static int applyDynamicLight(class_2338 pos, int packedLight) {
        double dynamicLight = dynamicLightAt(
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.5,
                pos.method_10260() + 0.5
        );
        if (dynamicLight <= 0.0) {
            return packedLight;
        }
        // Only the block light part of the packed value is raised
        int dynamicBlockLight = class_3532.method_15340((int) (dynamicLight * 16.0), 0, 240);
        // The low 20 bits are compared as block light; the bits above them are kept unchanged.
        int vanillaBlockLight = packedLight & 0xFFFFF;
        if (dynamicBlockLight <= vanillaBlockLight) {
            return packedLight;
        }
        // Light is only ever raised here, never lowered.
        return (packedLight & ~0xFFFFF) | dynamicBlockLight;
    }

    /**
     * Same conversion as the block overload, but sampled at half the entity's height rather than
     * at a block centre.
     */
    public static int applyDynamicLight(class_1297 entity, int packedLight) {
        double dynamicLight = dynamicLightAt(
                entity.method_23317(),
                entity.method_23318() + entity.method_17682() * 0.5,
                entity.method_23321()
        );
        if (dynamicLight <= 0.0) {
            return packedLight;
        }
        int dynamicBlockLight = class_3532.method_15340((int) (dynamicLight * 16.0), 0, 240);
        int vanillaBlockLight = packedLight & 0xFFFFF;
        return dynamicBlockLight > vanillaBlockLight ? (packedLight & ~0xFFFFF) | dynamicBlockLight : packedLight;
    }

    /**
     * Sources don't add up; the brightest one wins, with quadratic falloff. Example: luminance 12
     * at 3 blocks gives 1 - 3/4.25 = 0.294, squared 0.0865, times 12 = 1.04, which becomes
     * (int)16.6 = 16 in applyDynamicLight.
     */
    private static double dynamicLightAt(double x, double y, double z) {
        double brightest = 0.0;
        List<LightSource> sources = renderSources;
        for (LightSource source : sources) {
            double dx = x - source.x;
            double dy = y - source.y;
            double dz = z - source.z;
            double distanceSquared = dx * dx + dy * dy + dz * dz;
            // Points at or beyond 4.25 blocks are skipped, which also keeps the falloff from going
            // negative.
            if (distanceSquared >= LIGHT_RANGE * LIGHT_RANGE) {
                continue;
            }
            double normalizedDistance = Math.sqrt(distanceSquared) / LIGHT_RANGE;
            double falloff = 1.0 - normalizedDistance;
            brightest = Math.max(brightest, falloff * falloff * source.luminance);
        }
        return brightest;
    }

    /**
     * Floors each coordinate, converts it with class_4076.method_18675 and marks only the single
     * section those three values name.
     */
    private static void markAffectedSectionsDirty(class_761 worldRenderer, LightSource source) {
        worldRenderer.method_18145(
                class_4076.method_18675(class_3532.method_15357(source.x)),
                class_4076.method_18675(class_3532.method_15357(source.y)),
                class_4076.method_18675(class_3532.method_15357(source.z))
        );
    }

    /**
     * Used when the level or renderer is missing, so a later level starts with no stale sources.
     */
    private static void clear() {
        PREVIOUS_SOURCES.clear();
        renderSources = List.of();
        trackedLevel = null;
    }

    private record LightSource(double x, double y, double z, int luminance) {
        private double distanceToSqr(LightSource other) {
            double dx = x - other.x;
            double dy = y - other.y;
            double dz = z - other.z;
            return dx * dx + dy * dy + dz * dz;
        }

        /**
         * Uses the same per-axis conversion as markAffectedSectionsDirty, so true means both
         * sources would mark the same section.
         */
        private boolean isInSameSection(LightSource other) {
            return class_4076.method_18675(class_3532.method_15357(x))
                    == class_4076.method_18675(class_3532.method_15357(other.x))
                    && class_4076.method_18675(class_3532.method_15357(y))
                    == class_4076.method_18675(class_3532.method_15357(other.y))
                    && class_4076.method_18675(class_3532.method_15357(z))
                    == class_4076.method_18675(class_3532.method_15357(other.z));
        }
    }
}

// Stand-in for Minecraft's LevelRenderer (class_761): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_761 {
    public final Set<List<Integer>> dirtySections = new LinkedHashSet<>();
    public final class_916 itemEntityRenderer;
    public final Map<Integer, class_572<class_1657>> playerModels = new HashMap<>();

    public class_761(class_918 itemRenderer) { itemEntityRenderer = new class_916(itemRenderer); }
    public void method_18145(int sectionX, int sectionY, int sectionZ) { dirtySections.add(List.of(sectionX, sectionY, sectionZ)); }

    /** One frame of the level: poses each player's model, draws dropped items and block entities into the buffers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_638 level, class_4597 buffers, float partialTick) {
        for (class_1297 entity : level.method_18112()) {
            if (entity instanceof class_1542 item) itemEntityRenderer.method_3936(item, entity.method_36454(), partialTick, new class_4587(), buffers, 15728880);
            if (entity instanceof class_1657 player) playerModels.computeIfAbsent(entity.method_5628(), id -> new class_572<>()).method_17087(player, 0, 0, 0, 0, 0);
        }
        for (class_2586 blockEntity : level.server.blockEntities.values()) {
            class_5614 provider = class_5616.PROVIDERS.get(blockEntity.method_11017());
            if (provider != null) provider.create(new class_5614.class_5615()).method_3569(blockEntity, partialTick, new class_4587(), buffers, 15728880, class_4608.field_21444);
        }
    }
}

// Stand-in for Minecraft's LevelRenderer (class_761): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_761 {
    public final Set<List<Integer>> dirtySections = new LinkedHashSet<>();
    public final class_916 itemEntityRenderer; public final class_918 itemRenderer; public final class_897<class_1657> playerRenderer = new class_897<>() { };
    public final Map<Integer, class_572<class_1657>> playerModels = new HashMap<>();
    /** Host: the light each block of a rebuilt section was last drawn with, by position. */
    public final Map<class_2338, Integer> blockLight = new HashMap<>();

    public class_761(class_918 itemRenderer) { this.itemRenderer = itemRenderer; itemEntityRenderer = new class_916(itemRenderer); }
    public void method_18145(int sectionX, int sectionY, int sectionZ) { dirtySections.add(List.of(sectionX, sectionY, sectionZ)); }
    /** A block's packed light: the light its state emits as block light (no light engine, no sky light). */
    public static int method_23793(class_1920 level, class_2680 state, class_2338 pos) { return state.method_26204().field_23155.lightEmission.applyAsInt(state) << 4; }

    /** One frame of the level: rebuilds the dirty sections (each block's light), poses each player's model and draws its main-hand item, draws dropped items (lit as their renderer says) and block entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_638 level, class_4597 buffers, float partialTick) {
        for (Map.Entry<class_2338, class_2680> block : level.server.blocks.entrySet())
            if (dirtySections.contains(List.of(block.getKey().method_10263() >> 4, block.getKey().method_10264() >> 4, block.getKey().method_10260() >> 4)))
                blockLight.put(block.getKey(), method_23793(level.server, block.getValue(), block.getKey()));
        dirtySections.clear();
        for (class_1297 entity : level.method_18112()) {
            if (entity instanceof class_1542 item) itemEntityRenderer.method_3936(item, entity.method_36454(), partialTick, new class_4587(), buffers, itemEntityRenderer.method_24088(item, partialTick));
            if (entity instanceof class_1657 player) {
                playerModels.computeIfAbsent(entity.method_5628(), id -> new class_572<>()).method_17087(player, 0, 0, 0, 0, 0);
                itemRenderer.method_23178(player.method_6047(), class_811.field_4320, playerRenderer.method_24088(player, partialTick), class_4608.field_21444, new class_4587(), buffers, level, player.method_5628());
            }
        }
        for (class_2586 blockEntity : level.server.blockEntities.values()) {
            class_5614 provider = class_5616.PROVIDERS.get(blockEntity.method_11017());
            if (provider != null) provider.create(new class_5614.class_5615()).method_3569(blockEntity, partialTick, new class_4587(), buffers,
                    method_23793(level.server, blockEntity.method_11010(), blockEntity.method_11016()), class_4608.field_21444);
        }
    }
}

// Stand-in for Minecraft's RegionFile (class_2861): writes and reads the world's region files (blocks, block entities, entities): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;

public final class class_2861 {
    private static Path dimensionFolder(MinecraftServer server, class_3218 level) { return class_2874.method_12488(level.method_27983(), server.method_27050(class_5218.field_24188)); }

    public static void save(MinecraftServer server) throws IOException {
        for (class_3218 level : server.method_3738()) {
            Map<Long, class_2487> chunks = new TreeMap<>(), entityChunks = new TreeMap<>();
            // Blocks are stored as one flat list per chunk under a custom key, not in Minecraft's
            // per-section palettes, so Minecraft itself would load these chunks with no blocks.
            level.blocks.forEach((pos, state) -> {
                class_2487 tag = new class_2487(); tag.method_10569("x", pos.method_10263()); tag.method_10569("y", pos.method_10264()); tag.method_10569("z", pos.method_10260());
                tag.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
                class_2487 properties = new class_2487(); state.values.forEach((p, v) -> properties.method_10582(p.method_11899(), v.toString())); tag.method_10566("Properties", properties);
                list(chunk(chunks, pos), "ssw_blocks").add(tag);
            });
            level.blockEntities.forEach((pos, be) -> list(chunk(chunks, pos), "block_entities").add(be.method_38244(server.registries)));
            for (class_1297 e : level.entities) {
                if (e.removed || e instanceof class_1657) continue;
                class_2487 tag = e.method_5647(new class_2487()); tag.method_10582("id", e.type.toString());
                list(chunk(entityChunks, e.method_24515()), "Entities").add(tag);
            }
            write(dimensionFolder(server, level).resolve("region"), chunks); write(dimensionFolder(server, level).resolve("entities"), entityChunks);
        }
    }
    private static class_2487 chunk(Map<Long, class_2487> chunks, class_2338 pos) {
        int cx = pos.method_10263() >> 4, cz = pos.method_10260() >> 4;
        return chunks.computeIfAbsent(((long) cz << 32) | (cx & 0xFFFFFFFFL), k -> {
            class_2487 tag = new class_2487(); tag.method_10569("DataVersion", 3953); tag.method_10569("xPos", cx); tag.method_10569("zPos", cz);
            tag.method_10539("Position", new int[] {cx, cz}); return tag;
        });
    }
    private static class_2499 list(class_2487 tag, String key) { if (!tag.method_10545(key)) tag.method_10566(key, new class_2499()); return (class_2499) tag.method_10580(key); }
    private static void write(Path dir, Map<Long, class_2487> chunks) throws IOException {
        // Every existing region file is deleted before the rewrite, so a chunk that no longer
        // holds anything disappears; Minecraft's region files are updated chunk by chunk instead.
        if (Files.isDirectory(dir)) try (Stream<Path> old = Files.list(dir)) { for (Path p : old.filter(p -> p.getFileName().toString().endsWith(".mca")).toList()) Files.delete(p); }
        Map<String, List<class_2487>> regions = new TreeMap<>();
        for (class_2487 c : chunks.values()) regions.computeIfAbsent("r." + (c.method_10550("xPos") >> 5) + "." + (c.method_10550("zPos") >> 5) + ".mca", k -> new java.util.ArrayList<>()).add(c);
        if (!regions.isEmpty()) Files.createDirectories(dir);
        for (Map.Entry<String, List<class_2487>> region : regions.entrySet()) {
            // Only the location table in the first 4 KiB is filled; the second 4 KiB, which holds
            // per-chunk timestamps in Minecraft's format, stays all zero here.
            ByteArrayOutputStream body = new ByteArrayOutputStream(); ByteBuffer header = ByteBuffer.allocate(8192); int sector = 2;
            for (class_2487 c : region.getValue()) {
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                try (DataOutputStream out = new DataOutputStream(class_4486.field_20442.method_21886(packed))) { class_2507.method_10628(c, out); }
                DataOutputStream data = new DataOutputStream(body); data.writeInt(packed.size() + 1); data.writeByte(2); packed.writeTo(data);
                int sectors = (packed.size() + 5 + 4095) / 4096; body.write(new byte[sectors * 4096 - packed.size() - 5]);
                header.putInt(((c.method_10550("xPos") & 31) + (c.method_10550("zPos") & 31) * 32) * 4, sector << 8 | sectors); sector += sectors;
            }
            try (OutputStream out = Files.newOutputStream(dir.resolve(region.getKey()))) { out.write(header.array()); body.writeTo(out); }
        }
    }

    public static void load(MinecraftServer server) {
        try {
            for (class_3218 level : server.method_3738()) {
                for (class_2487 c : read(dimensionFolder(server, level).resolve("region"))) {
                    class_2499 blocks = c.method_10554("ssw_blocks", 10), blockEntities = c.method_10554("block_entities", 10);
                    for (int i = 0; i < blocks.size(); i++) {
                        class_2487 t = blocks.method_10602(i);
                        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(t.method_10558("Name"))); class_2487 p = t.method_10562("Properties"); class_2680 state = block.method_9564();
                        for (class_2680 s : block.field_10647.method_11662()) if (s.values.entrySet().stream().allMatch(e -> e.getValue().toString().equals(p.method_10558(e.getKey().method_11899())))) state = s;
                        level.blocks.put(new class_2338(t.method_10550("x"), t.method_10550("y"), t.method_10550("z")), state);
                    }
                    for (int i = 0; i < blockEntities.size(); i++) {
                        class_2487 t = blockEntities.method_10602(i); class_2338 pos = new class_2338(t.method_10550("x"), t.method_10550("y"), t.method_10550("z"));
                        class_2586 be = class_2586.method_11005(pos, level.method_8320(pos), t, server.registries);
                        if (be != null) level.method_8438(be);
                    }
                }
                for (class_2487 c : read(dimensionFolder(server, level).resolve("entities"))) {
                    class_2499 entities = c.method_10554("Entities", 10);
                    for (int i = 0; i < entities.size(); i++) {
                        class_2487 t = entities.method_10602(i); class_1299<?> type = class_1299.BY_ID.get(t.method_10558("id"));
                        if (type == null || type.factory == null) continue;
                        class_1297 e = type.method_5883(level); e.method_5651(t); level.method_8649(e);
                    }
                }
            }
        } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
    }
    private static List<class_2487> read(Path dir) throws IOException {
        List<class_2487> chunks = new java.util.ArrayList<>();
        if (!Files.isDirectory(dir)) return chunks;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.filter(p -> p.getFileName().toString().endsWith(".mca")).sorted().toList()) try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r")) {
                for (int index = 0; index < 1024 && in.length() >= 8192; index++) {
                    in.seek(index * 4L); int entry = in.readInt();
                    if (entry >>> 8 < 2 || (entry & 255) == 0) continue;
                    in.seek((entry >>> 8) * 4096L); int length = in.readInt(); int version = in.readUnsignedByte();
                    // Chunks flagged 128 as stored outside the region file are skipped here,
                    // unlike Minecraft, which reads them from separate .mcc files.
                    if (!class_4486.method_21887(version) || (version & 128) != 0) continue;
                    byte[] payload = new byte[length - 1]; in.readFully(payload);
                    try (InputStream raw = class_4486.method_21883(version).method_21885(new java.io.ByteArrayInputStream(payload))) { chunks.add(class_2507.method_10627(new DataInputStream(raw))); }
                }
            }
        }
        return chunks;
    }
}

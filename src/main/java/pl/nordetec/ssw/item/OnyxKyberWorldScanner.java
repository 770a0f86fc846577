/*
 * Searches the running server and its save files for any item carrying an Onyx token and reports
 * where the first one was found. scan tries online players and loaded entities first. It then
 * reads player data files and the region and entity region files of each dimension, decoding chunk
 * records itself. Every search stops at the first token. An IOException or RuntimeException on the
 * disk path becomes an incomplete result, which callers treat as unknown rather than absent.
 */
package pl.nordetec.ssw.item;

import com.mojang.logging.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4486;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;

final class OnyxKyberWorldScanner {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String TOKEN_KEY = "SswOnyxToken";
    /**
     * Matches region file names such as r.-1.3.mca; the two groups are the region's X and Z.
     */
    private static final Pattern REGION_NAME = Pattern.compile("r\\.(-?\\d+)\\.(-?\\d+)\\.mca");
    private static final int SECTOR_BYTES = 4096;
    /**
     * Two 4096-byte header sectors: a file shorter than 8192 bytes is skipped, and an entry
     * pointing below sector 2 would land inside the header.
     */
    private static final int REGION_HEADER_BYTES = SECTOR_BYTES * 2;
    private static final int CHUNKS_PER_REGION = 32;
    /**
     * Caps the buffer allocated for one in-region chunk at 64 MiB, whatever length the file
     * claims.
     */
    private static final int MAX_INTERNAL_CHUNK_BYTES = 64 * 1024 * 1024;

    private OnyxKyberWorldScanner() {}

    /**
     * complete is false only when the disk path threw; location is null when nothing was found.
     */
    record ScanResult(OnyxKyberSystem.OnyxLocation location, boolean complete) {}

    static ScanResult scan(MinecraftServer server) {
        OnyxKyberSystem.OnyxLocation inMemory = locateInMemory(server);
        if (inMemory != null) return new ScanResult(inMemory, true);
        try {
            // This server call runs before locateOnDisk, and a failure in either is logged and
            // reported as an incomplete scan.
            server.method_39218(true, true, false);
            return new ScanResult(locateOnDisk(server), true);
        } catch (IOException | RuntimeException exception) {
            LOGGER.error("Could not locate the unique Onyx Kyber in the world save", exception);
            return new ScanResult(null, false);
        }
    }

    private static OnyxKyberSystem.OnyxLocation locateInMemory(MinecraftServer server) {
        // For each online player the checks run in this order: inventory, ender chest, the menu's
        // carried stack, then each menu slot. kind records the first place that held a token. The
        // reported position is the player's, not the slot's.
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID token = findInContainer(player.method_31548(), null);
            String kind = "player_inventory";
            if (token == null) {
                token = findInContainer(player.method_7274(), null);
                kind = "ender_chest";
            }
            if (token == null) {
                token = token(player.field_7512.method_34255(), null);
                kind = "player_menu";
            }
            if (token == null) {
                for (class_1735 slot : player.field_7512.field_7761) {
                    token = token(slot.method_7677(), null);
                    if (token != null) { kind = "player_menu"; break; }
                }
            }
            if (token != null) return location(token, kind, player.method_7334().getName(),
                    player.method_37908().method_27983().method_29177(), player.method_24515());
        }
        // Each loaded entity is serialized into a fresh compound, so a token held in any of its
        // saved fields is found; entities of class_1542 are labeled dropped_item.
        for (class_3218 level : server.method_3738()) {
            for (class_1297 entity : level.method_27909()) {
                UUID token = findInTag(entity.method_5647(new class_2487()), null);
                if (token != null) return location(token, entity instanceof class_1542 ? "dropped_item" : "entity",
                        entity.method_5476().getString(), level.method_27983().method_29177(), entity.method_24515());
            }
        }
        return null;
    }

    private static OnyxKyberSystem.OnyxLocation locateOnDisk(MinecraftServer server) throws IOException {
        // Offline players come first. Each .dat file is read and searched, and the holder is the
        // file name without its four-character suffix, so abc.dat gives abc.
        Path playerData = server.method_27050(class_5218.field_24182);
        if (Files.isDirectory(playerData)) {
            try (Stream<Path> files = Files.list(playerData)) {
                for (Path file : files.filter(path -> path.getFileName().toString().endsWith(".dat")).toList()) {
                    class_2487 root = class_2507.method_30613(file, class_2505.method_53898());
                    UUID token = findInTag(root, null);
                    if (token == null) continue;
                    String fileName = file.getFileName().toString();
                    String holder = fileName.substring(0, fileName.length() - 4);
                    // If the Dimension value does not parse, minecraft:overworld is used.
                    class_2960 dimension = class_2960.method_12829(root.method_10558("Dimension"));
                    if (dimension == null) dimension = class_2960.method_60655("minecraft", "overworld");
                    return location(token, "offline_player", holder, dimension,
                            findPosition(root, token, class_2338.field_10980));
                }
            }
        }

        Path worldRoot = server.method_27050(class_5218.field_24188);
        Set<Path> scannedDimensions = new HashSet<>();
        // Several levels can map to the same folder, so paths are normalized and each folder is
        // scanned once. The region folder is searched before the entities folder.
        for (class_3218 level : server.method_3738()) {
            Path dimensionFolder = class_2874.method_12488(level.method_27983(), worldRoot).toAbsolutePath().normalize();
            if (!scannedDimensions.add(dimensionFolder)) continue;
            OnyxKyberSystem.OnyxLocation found = locateInRegionDirectory(dimensionFolder.resolve("region"),
                    level.method_27983().method_29177(), "container");
            if (found == null) {
                found = locateInRegionDirectory(dimensionFolder.resolve("entities"),
                        level.method_27983().method_29177(), "saved_entity");
            }
            if (found != null) return found;
        }
        return null;
    }

    private static OnyxKyberSystem.OnyxLocation locateInRegionDirectory(Path directory, class_2960 dimension, String kind) throws IOException {
        if (!Files.isDirectory(directory)) return null;
        try (Stream<Path> files = Files.list(directory)) {
            for (Path file : files.filter(path -> REGION_NAME.matcher(path.getFileName().toString()).matches()).toList()) {
                OnyxKyberSystem.OnyxLocation found = locateInRegion(file, dimension, kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks all 1024 location entries of a region file. Each 4-byte entry packs a sector offset in
     * its upper 24 bits and a sector count in its low 8, and unused entries are skipped. For
     * example, index 33 in r.1.-2.mca gives chunk (33, -63), whose fallback position is its centre
     * at y 64: (536, 64, -1000).
     */
    private static OnyxKyberSystem.OnyxLocation locateInRegion(Path path, class_2960 dimension, String kind) throws IOException {
        Matcher matcher = REGION_NAME.matcher(path.getFileName().toString());
        if (!matcher.matches()) return null;
        int regionX = Integer.parseInt(matcher.group(1));
        int regionZ = Integer.parseInt(matcher.group(2));
        try (RandomAccessFile region = new RandomAccessFile(path.toFile(), "r")) {
            if (region.length() < REGION_HEADER_BYTES) return null;
            for (int index = 0; index < CHUNKS_PER_REGION * CHUNKS_PER_REGION; index++) {
                region.seek(index * 4L);
                int entry = region.readInt();
                int sectorOffset = entry >>> 8;
                int sectorCount = entry & 255;
                if (sectorOffset < 2 || sectorCount == 0) continue;
                int chunkX = regionX * CHUNKS_PER_REGION + (index % CHUNKS_PER_REGION);
                int chunkZ = regionZ * CHUNKS_PER_REGION + (index / CHUNKS_PER_REGION);
                class_2487 root = readChunk(region, path, sectorOffset, sectorCount, chunkX, chunkZ);
                UUID token = findInTag(root, null);
                if (token != null) {
                    return location(token, kind, "", dimension,
                            findPosition(root, token, new class_2338(chunkX * 16 + 8, 64, chunkZ * 16 + 8)));
                }
            }
        }
        return null;
    }

    private static UUID findInContainer(class_1263 container, UUID expectedToken) {
        for (int slot = 0; slot < container.method_5439(); slot++) {
            UUID found = token(container.method_5438(slot), expectedToken);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Keeps the stack's token only when it equals expectedToken, or any token when expectedToken
     * is null.
     */
    private static UUID token(class_1799 stack, UUID expectedToken) {
        UUID direct = OnyxKyberSystem.token(stack);
        return direct != null && (expectedToken == null || expectedToken.equals(direct)) ? direct : null;
    }

    /**
     * Reads a chunk record at sectorOffset * 4096. It starts with a 4-byte length that counts the
     * version byte, then that byte. The byte's high bit marks data kept in a c.X.Z.mcc file beside
     * the region, and its low 7 bits name a compression that class_4486 must accept. A failed
     * check returns null, which findInTag treats as no token.
     */
    private static class_2487 readChunk(RandomAccessFile region, Path regionPath,
                                        int sectorOffset, int sectorCount, int chunkX, int chunkZ) throws IOException {
        long position = (long)sectorOffset * SECTOR_BYTES;
        if (position + 5L > region.length()) return null;
        region.seek(position);
        int storedLength = region.readInt();
        int encodedVersion = region.readUnsignedByte();
        boolean external = (encodedVersion & 128) != 0;
        int version = encodedVersion & 127;
        if (!class_4486.method_21887(version)) return null;

        InputStream raw;
        if (external) {
            Path externalPath = regionPath.getParent().resolve("c." + chunkX + "." + chunkZ + ".mcc");
            if (!Files.isRegularFile(externalPath)) return null;
            raw = Files.newInputStream(externalPath);
        } else {
            int payloadLength = storedLength - 1;
            // The payload must fit the reserved sectors minus the 5 header bytes; with 2 sectors
            // that is 8187 bytes.
            int allocatedBytes = sectorCount * SECTOR_BYTES - 5;
            if (payloadLength <= 0 || payloadLength > allocatedBytes || payloadLength > MAX_INTERNAL_CHUNK_BYTES) {
                return null;
            }
            byte[] payload = new byte[payloadLength];
            region.readFully(payload);
            raw = new ByteArrayInputStream(payload);
        }

        // The raw stream is declared first so it is closed even if wrapping it in a decompressor
        // throws.
        try (InputStream source = raw;
             InputStream decompressed = class_4486.method_21883(version).method_21885(source);
             DataInputStream input = new DataInputStream(decompressed)) {
            return class_2507.method_10627(input);
        }
    }

    /**
     * Turns a null holder into an empty string and a null position into field_10980.
     */
    private static OnyxKyberSystem.OnyxLocation location(UUID token, String kind, String holder, class_2960 dimension, class_2338 position) {
        return new OnyxKyberSystem.OnyxLocation(token, kind, holder == null ? "" : holder, dimension,
                position == null ? class_2338.field_10980 : position);
    }

    /**
     * Follows the branch that leads to token and carries the latest position seen on the way down,
     * so the innermost compound with coordinates wins. The starting value is used when no compound
     * on the path has any. A list passes its inherited position through unchanged.
     */
    private static class_2338 findPosition(class_2520 tag, UUID token, class_2338 inherited) {
        if (tag instanceof class_2487 compound) {
            class_2338 current = positionFrom(compound, inherited);
            if (compound.method_25928(TOKEN_KEY) && token.equals(compound.method_25926(TOKEN_KEY))) return current;
            for (String key : compound.method_10541()) {
                class_2520 child = compound.method_10580(key);
                if (findInTag(child, token) != null) return findPosition(child, token, current);
            }
            return current;
        }
        if (tag instanceof class_2499 list) {
            for (int index = 0; index < list.size(); index++) {
                class_2520 child = list.method_10534(index);
                if (findInTag(child, token) != null) return findPosition(child, token, inherited);
            }
        }
        return inherited;
    }

    private static class_2338 positionFrom(class_2487 compound, class_2338 fallback) {
        // Separate x, y and z keys take priority over a Pos list, and the list is used only if it
        // holds at least three values.
        if (compound.method_10573("x", 99) && compound.method_10573("y", 99) && compound.method_10573("z", 99)) {
            return new class_2338(compound.method_10550("x"), compound.method_10550("y"), compound.method_10550("z"));
        }
        if (compound.method_10573("Pos", 9)) {
            class_2499 position = compound.method_10554("Pos", 6);
            if (position.size() >= 3) {
                return class_2338.method_49637(position.method_10611(0), position.method_10611(1), position.method_10611(2));
            }
        }
        return fallback;
    }

    /**
     * A depth-first search that returns the first matching token. With expectedToken null any
     * token matches. A compound holding a different token still has its children searched. Null
     * and tags that are neither compound nor list give null.
     */
    private static UUID findInTag(class_2520 tag, UUID expectedToken) {
        if (tag instanceof class_2487 compound) {
            if (compound.method_25928(TOKEN_KEY)) {
                UUID token = compound.method_25926(TOKEN_KEY);
                if (expectedToken == null || expectedToken.equals(token)) return token;
            }
            for (String key : compound.method_10541()) {
                UUID found = findInTag(compound.method_10580(key), expectedToken);
                if (found != null) return found;
            }
        } else if (tag instanceof class_2499 list) {
            for (int index = 0; index < list.size(); index++) {
                UUID found = findInTag(list.method_10534(index), expectedToken);
                if (found != null) return found;
            }
        }
        return null;
    }
}

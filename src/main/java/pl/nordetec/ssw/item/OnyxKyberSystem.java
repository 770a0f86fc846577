/*
 * Keeps at most one tokened Onyx Kyber crystal in play by pairing a saved claim record with a
 * search of the world. Creation and lookup first scan through OnyxKyberWorldScanner, and a crystal
 * found there has its token tracked in the saved data. Only a complete scan that finds nothing
 * lets a stale claim be released and a new token claimed. The methods that touch the saved data
 * are synchronized on the class, so ensureTracked can re-enter createUniqueCrystal on the same
 * lock.
 */
package pl.nordetec.ssw.item;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import pl.nordetec.ssw.SswIds;

public final class OnyxKyberSystem {
    public record OnyxLocation(UUID token, String kind, String holder, class_2960 dimension, class_2338 position) {}
    public record OnyxLookup(OnyxLocation location, boolean verified) {}

    private OnyxKyberSystem() {}

    /**
     * Returns the empty stack field_8037 in three cases: the scan could not finish, a tokened
     * crystal already exists (its token is tracked instead, so no second one is made), or the
     * saved data grants no claim.
     */
    public static synchronized class_1799 createUniqueCrystal(MinecraftServer server) {
        OnyxKyberSavedData data = OnyxKyberSavedData.get(server);
        OnyxKyberWorldScanner.ScanResult scan = OnyxKyberWorldScanner.scan(server);
        if (!scan.complete()) return class_1799.field_8037;
        if (scan.location() != null) {
            data.track(scan.location().token());
            return class_1799.field_8037;
        }
        clearStaleClaim(data);
        UUID token = data.claim();
        if (token == null) return class_1799.field_8037;
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(SswIds.ONYX_KYBER_CRYSTAL));
        KyberCrystalData.setOnyxToken(stack, token);
        return stack;
    }

    /**
     * Returns false when the stack must not count as the unique crystal. A tokened stack is
     * checked against the world only if another token is active: if the scan finds a different
     * token, that one stays tracked and false is returned; otherwise this token becomes tracked.
     * An untokened Onyx Kyber takes a fresh crystal's token and is cut to a count of one.
     */
    public static synchronized boolean ensureTracked(MinecraftServer server, class_1799 stack) {
        UUID existingToken = token(stack);
        if (existingToken != null) {
            OnyxKyberSavedData data = OnyxKyberSavedData.get(server);
            UUID activeToken = data.activeToken();
            if (activeToken != null && !activeToken.equals(existingToken)) {
                OnyxKyberWorldScanner.ScanResult scan = OnyxKyberWorldScanner.scan(server);
                if (!scan.complete()) return false;
                if (scan.location() != null && !existingToken.equals(scan.location().token())) {
                    data.track(scan.location().token());
                    return false;
                }
            }
            data.track(existingToken);
            return true;
        }
        if (!(stack.method_7909() instanceof KyberCrystalItem) || KyberCrystalData.color(stack) != KyberCrystalData.ONYX) return true;
        class_1799 unique = createUniqueCrystal(server);
        if (unique.method_7960()) return false;
        KyberCrystalData.setOnyxToken(stack, KyberCrystalData.onyxToken(unique));
        stack.method_7939(1);
        return true;
    }

    public static UUID token(class_1799 stack) {
        if (stack.method_7909() instanceof KyberCrystalItem && KyberCrystalData.color(stack) == KyberCrystalData.ONYX) return KyberCrystalData.onyxToken(stack);
        if (stack.method_7909() instanceof AnakinLightsaberItem && LightsaberData.crystal(stack) == LightsaberData.CRYSTAL_ONYX) return LightsaberData.onyxToken(stack);
        return null;
    }

    public static synchronized void releaseIfUnique(MinecraftServer server, class_1799 stack) {
        UUID token = token(stack);
        if (token != null) OnyxKyberSavedData.get(server).release(token);
    }

    public static OnyxLocation locateUniqueCrystal(MinecraftServer server) {
        return lookupUniqueCrystal(server).location();
    }

    /**
     * verified is false only when the scan failed, so a caller can tell an absent crystal (null,
     * true) from an unknown one (null, false).
     */
    public static synchronized OnyxLookup lookupUniqueCrystal(MinecraftServer server) {
        OnyxKyberSavedData data = OnyxKyberSavedData.get(server);
        OnyxKyberWorldScanner.ScanResult scan = OnyxKyberWorldScanner.scan(server);
        if (!scan.complete()) return new OnyxLookup(null, false);
        if (scan.location() != null) {
            data.track(scan.location().token());
            return new OnyxLookup(scan.location(), true);
        }
        clearStaleClaim(data);
        return new OnyxLookup(null, true);
    }

    public static void clearRuntimeCache(MinecraftServer server) {
        // Intentionally empty.
    }

    /**
     * Runs only after a complete scan found no crystal, so the recorded token belongs to nothing
     * in the world.
     */
    private static void clearStaleClaim(OnyxKyberSavedData data) {
        UUID staleToken = data.activeToken();
        if (staleToken != null) data.release(staleToken);
    }
}

/*
 * Persists one world-wide onyx token in saved data named ssw_unique_onyx_kyber, looked up through
 * server.method_30002(). claim hands out a fresh token only while none is held, track adopts a
 * given token, and release clears the token only when it matches. Each change calls method_80 so
 * that method_75 writes the new value.
 */
package pl.nordetec.ssw.item;

import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import pl.nordetec.ssw.SswIds;

public final class OnyxKyberSavedData extends class_18 {
    private static final String DATA_NAME = "ssw_unique_onyx_kyber";
    private UUID activeToken;

    public static OnyxKyberSavedData get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(
                new class_18.class_8645<>(OnyxKyberSavedData::new, OnyxKyberSavedData::load, null),
                DATA_NAME);
    }

    /**
     * Returns null while a token is held, so until release only one caller gets a token.
     */
    public UUID claim() {
        if (activeToken != null) {
            return null;
        }
        activeToken = UUID.randomUUID();
        method_80();
        return activeToken;
    }

    public boolean isClaimed() {
        return activeToken != null;
    }

    public UUID activeToken() {
        return activeToken;
    }

    /**
     * Replaces any different held token; null is ignored.
     */
    public void track(UUID token) {
        if (token != null && !token.equals(activeToken)) {
            activeToken = token;
            method_80();
        }
    }

    public void release(UUID token) {
        if (token != null && token.equals(activeToken)) {
            activeToken = null;
            method_80();
        }
    }

    private static OnyxKyberSavedData load(class_2487 tag, class_7225.class_7874 registries) {
        OnyxKyberSavedData data = new OnyxKyberSavedData();
        if (tag.method_25928("ActiveToken")) {
            data.activeToken = tag.method_25926("ActiveToken");
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        // DataVersion is written on every save, while ActiveToken is written only when a token is
        // held.
        tag.method_10569("DataVersion", SswIds.DATA_VERSION);
        if (activeToken != null) {
            tag.method_25927("ActiveToken", activeToken);
        }
        return tag;
    }
}

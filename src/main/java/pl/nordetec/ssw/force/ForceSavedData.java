/*
 * Keeps every player's ForceProfile in one server-wide saved-data object keyed by player UUID. It
 * converts the whole map to and from a Players list whose entries each pair a UUID with that
 * profile's saved tag.
 */
package pl.nordetec.ssw.force;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import pl.nordetec.ssw.SswIds;

public final class ForceSavedData extends class_18 {
    private static final String DATA_NAME = "ssw_force_profiles";
    private final Map<UUID, ForceProfile> profiles = new HashMap<>();

    public static ForceSavedData get(MinecraftServer server) {
        // Uses the no-argument constructor for a fresh store and load for a saved one, both under
        // DATA_NAME.
        return server.method_30002().method_17983().method_17924(new class_18.class_8645<>(ForceSavedData::new, ForceSavedData::load, null), DATA_NAME);
    }

    public ForceProfile profile(class_3222 player) {
        // method_80 runs only when a new default profile is created for an unseen UUID; afterwards
        // the same stored instance is returned.
        return this.profiles.computeIfAbsent(player.method_5667(), ignored -> {
            method_80();
            return new ForceProfile();
        });
    }

    public static ForceSavedData load(class_2487 tag, class_7225.class_7874 registries) {
        ForceSavedData data = new ForceSavedData();
        // Type 10 selects compound entries; entries without a Player UUID are skipped, and a
        // repeated UUID keeps the last profile read.
        class_2499 players = tag.method_10554("Players", 10);
        for (int i = 0; i < players.size(); i++) {
            class_2487 entry = players.method_10602(i);
            if (entry.method_25928("Player")) {
                data.profiles.put(entry.method_25926("Player"), ForceProfile.load(entry.method_10562("Profile")));
            }
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        // HashMap order decides the order of entries in the list, and that order is unspecified.
        tag.method_10569("DataVersion", SswIds.DATA_VERSION);
        class_2499 players = new class_2499();
        this.profiles.forEach((uuid, profile) -> {
            class_2487 entry = new class_2487();
            entry.method_25927("Player", uuid);
            entry.method_10566("Profile", profile.save());
            players.add(entry);
        });
        tag.method_10566("Players", players);
        return tag;
    }
}

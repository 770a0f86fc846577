/*
 * Awards karma for kills and pays a victory bonus to players who defended a raid. onLivingDeath
 * handles server-side deaths only. It credits the killing player, or the player owner of a
 * class_1321 killer, with one fixed amount chosen by victim category. Raider kills in an active
 * raid also record the killer's UUID under that raid in RAID_DEFENDERS. tick walks that map and
 * pays or discards each raid by outcome, while cleanupPlayer and clearRuntime prune it. Every
 * karma change goes through SswKarmaApi.addKarmaAndNotify.
 */
package pl.nordetec.ssw.force;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1439;
import net.minecraft.class_1569;
import net.minecraft.class_1646;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3763;
import net.minecraft.class_3765;
import net.minecraft.server.MinecraftServer;

import pl.nordetec.ssw.api.SswKarmaApi;

public final class ForceKarmaSystem {
	private static final int HOSTILE_KILL_KARMA = 1;
	private static final int RAIDER_KILL_KARMA = 3;
	private static final int ACTIVE_RAID_KILL_KARMA = 5;
	private static final int RAID_VICTORY_KARMA = 25;
	private static final int IRON_GOLEM_KILL_KARMA = -10;
	private static final int VILLAGER_KILL_KARMA = -15;
	private static final int BABY_VILLAGER_KILL_KARMA = -30;

	/**
	 * Keyed by raid object identity. Each set holds defender UUIDs, so repeat kills by one player
	 * in a raid still earn a single victory payout.
	 */
	private static final Map<class_3765, Set<UUID>> RAID_DEFENDERS = new IdentityHashMap<>();

	private ForceKarmaSystem() {
	}

	/**
	 * Categories are tested in order and the first match returns, so a villager or raider is never
	 * also scored as a plain class_1569 kill. A kill with no responsible player, or a player
	 * killing themself, changes nothing. When method_6109 is true, the villager penalty is -30
	 * instead of -15.
	 */
	public static void onLivingDeath(class_1309 victim, class_1282 source) {
		if (victim.method_37908().method_8608()) {
			return;
		}

		class_3222 killer = playerResponsibleFor(source);
		if (killer == null || killer == victim) {
			return;
		}

		if (victim instanceof class_1646 villager) {
			changeKarma(
					killer,
					villager.method_6109() ? BABY_VILLAGER_KILL_KARMA : VILLAGER_KILL_KARMA,
					villager.method_6109() ? "karma.reason.baby_villager" : "karma.reason.villager"
			);
			return;
		}

		if (victim instanceof class_1439) {
			changeKarma(killer, IRON_GOLEM_KILL_KARMA, "karma.reason.iron_golem");
			return;
		}

		// A raider whose raid reports method_16504 earns 5 and registers the killer as a defender;
		// otherwise the kill earns 3, including when the raider has no raid.
		if (victim instanceof class_3763 raider) {
			class_3765 raid = raider.method_16478();
			if (raid != null && raid.method_16504()) {
				RAID_DEFENDERS.computeIfAbsent(raid, ignored -> new HashSet<>()).add(killer.method_5667());
				changeKarma(killer, ACTIVE_RAID_KILL_KARMA, "karma.reason.raid_defense");
			} else {
				changeKarma(killer, RAIDER_KILL_KARMA, "karma.reason.raider");
			}
			return;
		}

		if (victim instanceof class_1569) {
			changeKarma(killer, HOSTILE_KILL_KARMA, "karma.reason.hostile");
		}
	}

	/**
	 * A raid leaves the map once method_20023 is true, after paying 25 to each defender that
	 * method_14602 resolves; unresolved UUIDs are skipped. A raid also leaves once method_20024 or
	 * method_20022 is true, without payment. Other raids stay for later ticks.
	 */
	public static void tick(MinecraftServer server) {
		Iterator<Map.Entry<class_3765, Set<UUID>>> iterator = RAID_DEFENDERS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<class_3765, Set<UUID>> entry = iterator.next();
			class_3765 raid = entry.getKey();
			if (raid.method_20023()) {
				for (UUID defenderId : entry.getValue()) {
					class_3222 defender = server.method_3760().method_14602(defenderId);
					if (defender != null) {
						changeKarma(defender, RAID_VICTORY_KARMA, "karma.reason.raid_victory");
					}
				}
				iterator.remove();
			} else if (raid.method_20024() || raid.method_20022()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Also removes raids left with no defenders, so the map never keeps an empty set.
	 */
	public static void cleanupPlayer(UUID playerId) {
		RAID_DEFENDERS.values().forEach(defenders -> defenders.remove(playerId));
		RAID_DEFENDERS.entrySet().removeIf(entry -> entry.getValue().isEmpty());
	}

	public static void clearRuntime() {
		RAID_DEFENDERS.clear();
	}

	private static class_3222 playerResponsibleFor(class_1282 source) {
		class_1297 attacker = source.method_5529();
		if (attacker instanceof class_3222 player) {
			return player;
		}
		if (attacker instanceof class_1321 tame && tame.method_35057() instanceof class_3222 owner) {
			return owner;
		}
		return null;
	}

	/**
	 * The API id is the reason key without its karma.reason. prefix, so karma.reason.raid_victory
	 * becomes ssw:raid_victory. The full key becomes the translatable text.
	 */
	private static void changeKarma(class_3222 player, int requestedAmount, String reasonKey) {
		SswKarmaApi.addKarmaAndNotify(
				player,
				requestedAmount,
				"ssw:" + reasonKey.substring("karma.reason.".length()),
				class_2561.method_43471(reasonKey)
		);
	}
}

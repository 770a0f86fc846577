/*
 * Runs timed crystal rituals, at most one per player, keyed by the player's UUID in a static map.
 * start records an anchor position, the passed stack, a slot index and a countdown of DURATION
 * ticks. tick must then be called once per tick for that player: it holds them at the anchor,
 * emits particles and sounds, and counts down. When the countdown ends, the stored stack's crystal
 * is set, a bleeding ritual may also crack it, and the entry is removed. cancel ends an entry
 * early without those effects.
 */
package pl.nordetec.ssw.force;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

import pl.nordetec.ssw.item.LightsaberData;

public final class CrystalRitualSystem {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_BLEEDING = 1;
	public static final int TYPE_PURIFICATION = 2;
	/**
	 * Ritual length in ticks. start stores it as the countdown, and tick derives elapsed time as
	 * DURATION minus remaining to time particles and sounds.
	 */
	public static final int DURATION = 1_200;
	public static final int BLEEDING_KARMA_THRESHOLD = -85;
	public static final int PURIFICATION_KARMA_THRESHOLD = 85;

	private static final class_2390 BLEEDING_DUST = new class_2390(new Vector3f(0.95F, 0.02F, 0.03F), 1.35F);
	private static final class_2390 PURIFICATION_DUST = new class_2390(new Vector3f(0.72F, 0.95F, 1.0F), 1.15F);

	/**
	 * Holds at most one entry per UUID, since start refuses while one exists. RitualState is
	 * immutable, so tick stores each new countdown by putting a fresh record.
	 */
	private static final Map<UUID, RitualState> RITUALS = new HashMap<>();

	private CrystalRitualSystem() {
	}

	/**
	 * Returns false with no side effects when a ritual is already active or type is neither
	 * bleeding nor purification. A slot index is recorded only when hand is class_1268.field_5808;
	 * any other hand stores -1, which tick reads as "restore no slot". The anchor is the player's
	 * position at this call.
	 */
	public static boolean start(class_3222 player, class_1799 stack, class_1268 hand, int type) {
		if (isActive(player) || (type != TYPE_BLEEDING && type != TYPE_PURIFICATION)) {
			return false;
		}

		int selectedSlot = hand == class_1268.field_5808 ? player.method_31548().field_7545 : -1;
		RITUALS.put(player.method_5667(), new RitualState(player.method_19538(), stack, DURATION, type, selectedSlot));
		player.method_5660(true);
		player.method_18799(class_243.field_1353);
		player.method_7353(class_2561.method_43471(type == TYPE_BLEEDING
				? "message.ssw.crystal_bleeding_started"
				: "message.ssw.crystal_purification_started"), true);
		player.method_37908().method_8396(
				null,
				player.method_24515(),
				type == TYPE_BLEEDING ? class_3417.field_23116 : class_3417.field_26980,
				class_3419.field_15248,
				1.0F,
				type == TYPE_BLEEDING ? 0.55F : 1.65F
		);
		return true;
	}

	/**
	 * Does nothing for a player with no ritual. When player.method_5805() is false, the entry is
	 * dropped with no crystal change, sound or message.
	 */
	public static void tick(class_3222 player) {
		RitualState state = RITUALS.get(player.method_5667());
		if (state == null) {
			return;
		}

		if (!player.method_5805()) {
			RITUALS.remove(player.method_5667());
			return;
		}

		// Keep the player locked at the ritual anchor with the original slot selected.
		player.method_7346();
		if (state.selectedSlot >= 0) {
			player.method_31548().field_7545 = state.selectedSlot;
		}
		player.method_18799(class_243.field_1353);
		player.method_5814(state.anchor.field_1352, state.anchor.field_1351, state.anchor.field_1350);
		player.field_6037 = true;
		player.field_6017 = 0.0F;
		player.method_5660(true);

		// On the first tick remaining equals DURATION, so elapsed runs 0 to 1199. Particles fire
		// on elapsed 0, 4, 8 and so on, and the periodic sound on 100, 200 up to 1100. The elapsed
		// > 0 guard skips tick 0, where start has already played its sound.
		int elapsed = DURATION - state.remaining;
		if (elapsed % 4 == 0) {
			ritualParticles(player.method_51469(), player.method_19538(), state.type, elapsed);
		}

		if (elapsed > 0 && elapsed % 100 == 0) {
			player.method_37908().method_8396(
					null,
					player.method_24515(),
					state.type == TYPE_BLEEDING ? class_3417.field_23116 : class_3417.field_26980,
					class_3419.field_15248,
					0.55F,
					state.type == TYPE_BLEEDING ? 0.65F : 1.7F
			);
		}

		// A ritual lasts exactly DURATION calls to tick: the call that finds remaining at 1
		// reaches 0 and performs completion instead of storing a new record.
		int remaining = state.remaining - 1;
		if (remaining > 0) {
			RITUALS.put(player.method_5667(), new RitualState(state.anchor, state.stack, remaining, state.type, state.selectedSlot));
			return;
		}

		// Bleeding turns the crystal red and purification turns it white.
		LightsaberData.setCrystal(state.stack, state.type == TYPE_BLEEDING ? LightsaberData.CRYSTAL_RED : LightsaberData.CRYSTAL_WHITE);
		// Cracking applies only to bleeding on a stack that is not already cracked, and only when
		// the random draw bounded by 100 falls below 5.
		boolean newlyCracked = state.type == TYPE_BLEEDING && !LightsaberData.isCracked(state.stack) && player.method_59922().method_43048(100) < 5;
		if (newlyCracked) {
			LightsaberData.setCracked(state.stack, true);
			player.method_51469().method_14199(
					class_2398.field_29644,
					player.method_23317(),
					player.method_23318() + 1.0,
					player.method_23321(),
					28,
					0.55,
					0.7,
					0.55,
					0.12
			);
			player.method_37908().method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(), class_3419.field_15248, 0.85F, 1.4F);
			player.method_7353(class_2561.method_43471("message.ssw.kyber_cracked_during_bleeding"), false);
		}

		// Resets the method_5660 flag that start and every tick set to true, as cancel also does.
		player.method_5660(false);
		RITUALS.remove(player.method_5667());
		player.method_37908().method_8396(
				null,
				player.method_24515(),
				state.type == TYPE_BLEEDING ? class_3417.field_19344 : class_3417.field_26980,
				class_3419.field_15248,
				1.0F,
				state.type == TYPE_BLEEDING ? 0.6F : 1.8F
		);
		player.method_7353(class_2561.method_43471(state.type == TYPE_BLEEDING
				? "message.ssw.crystal_bled"
				: "message.ssw.crystal_purified"), true);
	}

	public static boolean isActive(class_3222 player) {
		return RITUALS.containsKey(player.method_5667());
	}

	/**
	 * Returns 0 when the player has no ritual.
	 */
	public static int remaining(class_3222 player) {
		RitualState state = RITUALS.get(player.method_5667());
		return state == null ? 0 : state.remaining;
	}

	/**
	 * Returns TYPE_NONE when the player has no ritual.
	 */
	public static int type(class_3222 player) {
		RitualState state = RITUALS.get(player.method_5667());
		return state == null ? TYPE_NONE : state.type;
	}

	/**
	 * Acts only when an entry existed. It ends the ritual without touching the crystal and without
	 * the completion sound or message.
	 */
	public static void cancel(class_3222 player) {
		if (RITUALS.remove(player.method_5667()) != null) {
			player.method_5660(false);
			player.method_18799(class_243.field_1353);
		}
	}

	/**
	 * Particles trace a helix around the given position. The angle grows 0.12 rad per elapsed tick
	 * and the radius wobbles between 0.65 and 0.95. The height climbs 1.6 blocks over each 80-tick
	 * cycle and then wraps. Example: elapsed 40 gives angle 4.8, radius 0.8 + 0.15·sin(2.0) ≈
	 * 0.936, and height +0.25 + 0.5·1.6 = +1.05.
	 */
	private static void ritualParticles(class_3218 level, class_243 anchor, int type, int elapsed) {
		double angle = elapsed * 0.12D;
		double radius = 0.8D + 0.15D * Math.sin(elapsed * 0.05D);
		double x = anchor.field_1352 + Math.cos(angle) * radius;
		double z = anchor.field_1350 + Math.sin(angle) * radius;
		double y = anchor.field_1351 + 0.25D + ((elapsed % 80) / 80.0D) * 1.6D;
		if (type == TYPE_BLEEDING) {
			level.method_14199(BLEEDING_DUST, x, y, z, 3, 0.08, 0.08, 0.08, 0.01);
			level.method_14199(class_2398.field_11251, anchor.field_1352, anchor.field_1351 + 0.2, anchor.field_1350, 2, 0.55, 0.08, 0.55, 0.01);
			level.method_14199(class_2398.field_22246, x, y, z, 1, 0.03, 0.03, 0.03, 0.0);
		} else {
			level.method_14199(PURIFICATION_DUST, x, y, z, 3, 0.08, 0.08, 0.08, 0.01);
			level.method_14199(class_2398.field_11207, x, y, z, 1, 0.03, 0.03, 0.03, 0.0);
			level.method_14199(class_2398.field_28013, anchor.field_1352, anchor.field_1351 + 1.0, anchor.field_1350, 2, 0.7, 0.7, 0.7, 0.01);
		}
	}

	/**
	 * Snapshot of one ritual; selectedSlot is -1 when no slot is to be restored.
	 */
	private record RitualState(class_243 anchor, class_1799 stack, int remaining, int type, int selectedSlot) {
	}
}

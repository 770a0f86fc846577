/*
 * Registers six server commands, each gated by source.method_9259(2), and routes each one to a
 * private handler. A handler returns 1 on success, or 0 after sending a failure message. karma set
 * takes a bounded integer. crackkyber and onyxkyber change the stack returned by
 * player.method_6047(). jedilocate and locateonyx report coordinates as clickable text that runs a
 * teleport command. makejedi acts on the villager along the player's look ray. Handlers declared
 * with CommandSyntaxException let it propagate from method_9207 to the dispatcher.
 */
package pl.nordetec.ssw.force;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_5250;

import pl.nordetec.ssw.api.SswKarmaApi;
import pl.nordetec.ssw.entity.JediVillagerSystem;
import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.KyberCrystalItem;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.item.OnyxKyberSystem;

public final class ForceCommands {
	/**
	 * Reach in blocks for makejedi. It sets the look ray length and the sweep of the entity search
	 * box, and, squared to 576, it caps the entity distance when the block ray hits nothing.
	 */
	private static final double MAKE_JEDI_RANGE = 24.0D;

	private ForceCommands() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		// The integer argument is range-checked against SswKarmaApi.MIN_KARMA and MAX_KARMA by the
		// parser, so setKarma only ever receives values inside those bounds.
		dispatcher.register(
				class_2170.method_9247("karma")
						.requires(source -> source.method_9259(2))
						.then(class_2170.method_9247("set")
								.then(class_2170.method_9244("value", IntegerArgumentType.integer(SswKarmaApi.MIN_KARMA, SswKarmaApi.MAX_KARMA))
										.executes(context -> setKarma(context.getSource(), IntegerArgumentType.getInteger(context, "value"))))));

		dispatcher.register(
				class_2170.method_9247("crackkyber")
						.requires(source -> source.method_9259(2))
						.executes(context -> crackHeldKyber(context.getSource())));

		dispatcher.register(
				class_2170.method_9247("onyxkyber")
						.requires(source -> source.method_9259(2))
						.executes(context -> turnHeldKyberOnyx(context.getSource())));

		dispatcher.register(
				class_2170.method_9247("jedilocate")
						.requires(source -> source.method_9259(2))
						.executes(context -> locateNearestJedi(context.getSource())));

		dispatcher.register(
				class_2170.method_9247("makejedi")
						.requires(source -> source.method_9259(2))
						.executes(context -> makeTargetedVillagerJedi(context.getSource())));

		dispatcher.register(
				class_2170.method_9247("locateonyx")
						.requires(source -> source.method_9259(2))
						.executes(context -> locateOnyxKyber(context.getSource())));
	}

	/**
	 * The feedback echoes the requested value, not a value read back from the API after setKarma.
	 */
	private static int setKarma(class_2168 source, int value) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		SswKarmaApi.setKarma(player, value, "ssw:command");
		source.method_9226(() -> class_2561.method_43469("command.ssw.karma_set", value), false);
		return 1;
	}

	/**
	 * The only check is that the held item is an AnakinLightsaberItem. ensureLegacyDefaults runs
	 * before the cracked flag is written. A saber that is already cracked still reports success.
	 */
	private static int crackHeldKyber(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		class_1799 stack = player.method_6047();
		if (!(stack.method_7909() instanceof AnakinLightsaberItem)) {
			source.method_9213(class_2561.method_43471("command.ssw.crackkyber.no_saber"));
			return 0;
		}

		LightsaberData.ensureLegacyDefaults(stack);
		LightsaberData.setCracked(stack, true);
		source.method_9226(() -> class_2561.method_43471("command.ssw.crackkyber.success"), false);
		return 1;
	}

	/**
	 * Rejects a held item that is not a KyberCrystalItem or whose color is already ONYX. The
	 * empty-stack check on createUniqueCrystal comes before any change, so the already_exists case
	 * leaves the held crystal untouched.
	 */
	private static int turnHeldKyberOnyx(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		class_1799 held = player.method_6047();
		if (!(held.method_7909() instanceof KyberCrystalItem) || KyberCrystalData.color(held) == KyberCrystalData.ONYX) {
			source.method_9213(class_2561.method_43471("command.ssw.onyxkyber.no_kyber"));
			return 0;
		}

		class_1799 onyx = OnyxKyberSystem.createUniqueCrystal(player.method_5682());
		if (onyx.method_7960()) {
			source.method_9213(class_2561.method_43471("command.ssw.onyxkyber.already_exists"));
			return 0;
		}
		// Consumes one crystal and puts the onyx stack into the hand. Any remainder of the old
		// stack is offered to method_7394 and, if that returns false, passed to method_7328.
		// Example: holding 3 crystals leaves 2 to relocate.
		held.method_7934(1);
		player.method_6122(class_1268.field_5808, onyx);
		if (!held.method_7960() && !player.method_31548().method_7394(held)) {
			player.method_7328(held, false);
		}
		source.method_9226(() -> class_2561.method_43471("command.ssw.onyxkyber.success"), false);
		return 1;
	}

	/**
	 * Scans every entity from method_27909 in the source's level only. It skips non-villagers and
	 * entities that are dead, flagged by method_31481 or not Jedi, and keeps the closest by
	 * squared distance to the command position.
	 */
	private static int locateNearestJedi(class_2168 source) {
		class_3218 level = source.method_9225();
		class_243 origin = source.method_9222();
		class_1646 nearest = null;
		double nearestDistanceSquared = Double.MAX_VALUE;

		for (class_1297 entity : level.method_27909()) {
			if (!(entity instanceof class_1646 villager)
					|| !villager.method_5805()
					|| villager.method_31481()
					|| !JediVillagerSystem.isJedi(villager)) {
				continue;
			}

			double distanceSquared = villager.method_5707(origin);
			if (distanceSquared < nearestDistanceSquared) {
				nearest = villager;
				nearestDistanceSquared = distanceSquared;
			}
		}

		if (nearest == null) {
			source.method_9213(class_2561.method_43471("command.ssw.jedilocate.not_found"));
			return 0;
		}

		class_2338 position = nearest.method_24515();
		// The square root is taken only for the winner and rounded; for example, a squared
		// distance of 150 gives 12.25, reported as 12.
		int distance = (int) Math.round(Math.sqrt(nearestDistanceSquared));
		// Uses the villager's block position. Because of @s, the click event below teleports
		// whoever clicks the text.
		String teleportCommand = "/tp @s " + position.method_10263() + " " + position.method_10264() + " " + position.method_10260();
		class_5250 coordinates = class_2561.method_43470(position.method_10263() + ", " + position.method_10264() + ", " + position.method_10260())
				.method_27694(style -> style
						.method_10977(class_124.field_1060)
						.method_30938(true)
						.method_10958(new class_2558(class_2558.class_2559.field_11745, teleportCommand)));

		source.method_9226(
				() -> class_2561.method_43469("command.ssw.jedilocate.success", coordinates, distance),
				false);
		return 1;
	}

	/**
	 * A block ray of MAKE_JEDI_RANGE runs first. If its type is class_239.class_240.field_1333,
	 * the full 576 is used as the limit; otherwise the squared distance to the block hit point is
	 * used, so entities beyond that block are not picked. The entity ray then runs from the eye
	 * along the look vector, inside the player's box swept 24 blocks that way and grown by 1.
	 * Example: a block hit 10 blocks away limits the entity search to a squared distance of 100.
	 */
	private static int makeTargetedVillagerJedi(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		class_243 start = player.method_33571();
		class_243 direction = player.method_5828(1.0F);
		class_243 end = start.method_1019(direction.method_1021(MAKE_JEDI_RANGE));
		class_239 blockHit = player.method_5745(MAKE_JEDI_RANGE, 1.0F, false);
		double maximumDistanceSquared = blockHit.method_17783() == class_239.class_240.field_1333
				? MAKE_JEDI_RANGE * MAKE_JEDI_RANGE
				: start.method_1025(blockHit.method_17784());
		class_238 searchBox = player.method_5829()
				.method_18804(direction.method_1021(MAKE_JEDI_RANGE))
				.method_1014(1.0);
		class_3966 entityHit = class_1675.method_18075(
				player,
				start,
				end,
				searchBox,
				entity -> entity != player && entity.method_5805() && entity.method_5863(),
				maximumDistanceSquared);

		// A nearest hit that is not a villager counts as no target, even if a villager stands
		// behind it.
		if (entityHit == null || !(entityHit.method_17782() instanceof class_1646 villager)) {
			source.method_9213(class_2561.method_43471("command.ssw.makejedi.no_target"));
			return 0;
		}

		if (JediVillagerSystem.isJedi(villager)) {
			source.method_9213(class_2561.method_43471("command.ssw.makejedi.already_jedi"));
			return 0;
		}

		class_2561 villagerName = villager.method_5476();
		JediVillagerSystem.makeJedi(villager);
		source.method_9226(() -> class_2561.method_43469("command.ssw.makejedi.success", villagerName), true);
		return 1;
	}

	/**
	 * The two failures stay separate: an unverified lookup gives scan_failed, while a verified
	 * lookup with no location gives not_found.
	 */
	private static int locateOnyxKyber(class_2168 source) {
		OnyxKyberSystem.OnyxLookup lookup = OnyxKyberSystem.lookupUniqueCrystal(source.method_9211());
		if (!lookup.verified()) {
			source.method_9213(class_2561.method_43471("command.ssw.locateonyx.scan_failed"));
			return 0;
		}

		OnyxKyberSystem.OnyxLocation location = lookup.location();
		if (location == null) {
			source.method_9213(class_2561.method_43471("command.ssw.locateonyx.not_found"));
			return 0;
		}

		class_2338 position = location.position();
		String dimension = location.dimension().toString();
		// Wrapping tp in /execute in with the dimension id makes the click work from whatever
		// dimension the clicker is in.
		String teleportCommand = "/execute in " + dimension + " run tp @s "
				+ position.method_10263() + " " + position.method_10264() + " " + position.method_10260();
		class_5250 coordinates = class_2561.method_43470(position.method_10263() + ", " + position.method_10264() + ", " + position.method_10260())
				.method_27694(style -> style
						.method_10977(class_124.field_1075)
						.method_30938(true)
						.method_10958(new class_2558(class_2558.class_2559.field_11745, teleportCommand)));
		// location.kind() selects the holder wording. dropped_item takes no holder argument, and
		// any kind not listed falls to the container message. For both entity kinds a blank holder
		// is shown as "?".
		class_2561 holder = switch (location.kind()) {
			case "player_inventory" -> class_2561.method_43469("command.ssw.locateonyx.player_inventory", location.holder());
			case "ender_chest" -> class_2561.method_43469("command.ssw.locateonyx.ender_chest", location.holder());
			case "player_menu" -> class_2561.method_43469("command.ssw.locateonyx.player_menu", location.holder());
			case "offline_player" -> class_2561.method_43469("command.ssw.locateonyx.offline_player", location.holder());
			case "entity", "saved_entity" -> class_2561.method_43469("command.ssw.locateonyx.entity", location.holder().isBlank() ? "?" : location.holder());
			case "dropped_item" -> class_2561.method_43471("command.ssw.locateonyx.dropped_item");
			default -> class_2561.method_43471("command.ssw.locateonyx.container");
		};

		source.method_9226(
				() -> class_2561.method_43469(
						"command.ssw.locateonyx.success",
						holder,
						location.dimension().toString(),
						coordinates),
				false);
		return 1;
	}

}

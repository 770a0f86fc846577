/*
 * Creates sound events whose ids live under the "ssw" namespace: ten fixed lightsaber sounds, plus
 * a hum, two retraction, four extension, a swing and a stab sound for each of five named profiles.
 * Every profile event is also recorded in PROFILE_EVENTS in creation order, which profileEvents()
 * exposes read-only. The public lookups take a profile index, clamp it into range and read the
 * matching ProfileSounds entry. The random methods return a TransitionSound that pairs a chosen
 * sound with its duration in ticks. PROFILE_EVENTS must be initialised before PROFILES, because
 * building the profiles fills the map.
 */
package pl.nordetec.ssw.sound;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5819;

public final class SswSounds {
	public static final class_2960 LIGHTSABER_HUM_ID = id("lightsaber_hum");
	public static final class_2960 LIGHTSABER_IN_ID = id("lightsaber_in");
	public static final class_2960 LIGHTSABER_OUT_ID = id("lightsaber_out");
	public static final class_2960 LIGHTSABER_SWING_ID = id("lightsaber_swing");
	public static final class_2960 LIGHTSABER_IN_1_ID = id("lightsaber_in_1");
	public static final class_2960 LIGHTSABER_IN_2_ID = id("lightsaber_in_2");
	public static final class_2960 LIGHTSABER_OUT_1_ID = id("lightsaber_out_1");
	public static final class_2960 LIGHTSABER_OUT_2_ID = id("lightsaber_out_2");
	public static final class_2960 LIGHTSABER_OUT_3_ID = id("lightsaber_out_3");
	public static final class_2960 LIGHTSABER_OUT_4_ID = id("lightsaber_out_4");

	public static final class_3414 LIGHTSABER_HUM = class_3414.method_47908(LIGHTSABER_HUM_ID);
	public static final class_3414 LIGHTSABER_IN = class_3414.method_47908(LIGHTSABER_IN_ID);
	public static final class_3414 LIGHTSABER_OUT = class_3414.method_47908(LIGHTSABER_OUT_ID);
	public static final class_3414 LIGHTSABER_SWING = class_3414.method_47908(LIGHTSABER_SWING_ID);
	public static final class_3414 LIGHTSABER_IN_1 = class_3414.method_47908(LIGHTSABER_IN_1_ID);
	public static final class_3414 LIGHTSABER_IN_2 = class_3414.method_47908(LIGHTSABER_IN_2_ID);
	public static final class_3414 LIGHTSABER_OUT_1 = class_3414.method_47908(LIGHTSABER_OUT_1_ID);
	public static final class_3414 LIGHTSABER_OUT_2 = class_3414.method_47908(LIGHTSABER_OUT_2_ID);
	public static final class_3414 LIGHTSABER_OUT_3 = class_3414.method_47908(LIGHTSABER_OUT_3_ID);
	public static final class_3414 LIGHTSABER_OUT_4 = class_3414.method_47908(LIGHTSABER_OUT_4_ID);

	private static final Map<class_2960, class_3414> PROFILE_EVENTS = new LinkedHashMap<>();
	/**
	 * Each tick array pairs by index with the sounds of the same kind, so its length must equal
	 * the sound count (2 retractions, 4 extensions). Otherwise the random pickers could read past
	 * the end.
	 */
	private static final ProfileSounds[] PROFILES = new ProfileSounds[]{
			createProfile("chosen", new int[]{21, 14}, new int[]{26, 22, 27, 18}),
			createProfile("son", new int[]{25, 25}, new int[]{31, 43, 48, 28}),
			createProfile("fulcrum", new int[]{36, 12}, new int[]{22, 17, 22, 23}),
			createProfile("negotiator", new int[]{18, 21}, new int[]{35, 23, 21, 25}),
			createProfile("dark_sword", new int[]{25, 27}, new int[]{18, 32, 44, 29})
	};

	private SswSounds() {
	}

	/**
	 * The view shows all 45 profile events (five profiles, nine events each) in insertion order,
	 * and callers cannot change the map through it.
	 */
	public static Map<class_2960, class_3414> profileEvents() {
		return Collections.unmodifiableMap(PROFILE_EVENTS);
	}

	public static class_3414 hum(int profile) {
		return profile(profile).hum();
	}

	public static class_2960 swingId(int profile) {
		return profile(profile).swingId();
	}

	public static class_3414 stab(int profile) {
		return profile(profile).stab();
	}

	/**
	 * The same index picks both the sound and its duration: for profile 0, index 1 gives the
	 * "chosen" in_2 sound with 14 ticks.
	 */
	public static TransitionSound randomRetraction(class_5819 random, int profile) {
		ProfileSounds sounds = profile(profile);
		int index = random.method_43048(sounds.retractions().length);
		return new TransitionSound(sounds.retractions()[index], sounds.retractionTicks()[index]);
	}

	public static TransitionSound randomExtension(class_5819 random, int profile) {
		ProfileSounds sounds = profile(profile);
		int index = random.method_43048(sounds.extensions().length);
		return new TransitionSound(sounds.extensions()[index], sounds.extensionTicks()[index]);
	}

	/**
	 * This overload ignores the profile tables and uses fixed sounds with hardcoded durations,
	 * each outcome at equal odds.
	 */
	public static TransitionSound randomRetraction(class_5819 random) {
		return random.method_43056()
				? new TransitionSound(LIGHTSABER_IN_1, 21)
				: new TransitionSound(LIGHTSABER_IN_2, 15);
	}

	/**
	 * method_43048(4) maps to four cases; the default branch covers the fourth value.
	 */
	public static TransitionSound randomExtension(class_5819 random) {
		return switch (random.method_43048(4)) {
			case 0 -> new TransitionSound(LIGHTSABER_OUT_1, 26);
			case 1 -> new TransitionSound(LIGHTSABER_OUT_2, 22);
			case 2 -> new TransitionSound(LIGHTSABER_OUT_3, 27);
			default -> new TransitionSound(LIGHTSABER_OUT_4, 19);
		};
	}

	/**
	 * Names follow "lightsaber_<name>_<kind>_<n>" with n starting at 1. For "chosen",
	 * extensions[2] is "lightsaber_chosen_out_3", which pairs with extensionTicks[2] = 27.
	 */
	private static ProfileSounds createProfile(String name, int[] retractionTicks, int[] extensionTicks) {
		class_3414 hum = profileEvent("lightsaber_" + name + "_hum");
		class_3414[] retractions = new class_3414[2];
		class_3414[] extensions = new class_3414[4];
		for (int index = 0; index < retractions.length; index++) {
			retractions[index] = profileEvent("lightsaber_" + name + "_in_" + (index + 1));
		}
		for (int index = 0; index < extensions.length; index++) {
			extensions[index] = profileEvent("lightsaber_" + name + "_out_" + (index + 1));
		}
		class_2960 swingId = id("lightsaber_" + name + "_swing");
		// The swing sound is only registered; the profile keeps its id, not the event
		profileEvent(swingId);
		class_3414 stab = profileEvent("lightsaber_" + name + "_stab");
		return new ProfileSounds(hum, retractions, extensions, swingId, stab, retractionTicks, extensionTicks);
	}

	private static class_3414 profileEvent(String path) {
		return profileEvent(id(path));
	}

	/**
	 * If an id was already added, put replaces its event but keeps the entry's original position.
	 */
	private static class_3414 profileEvent(class_2960 soundId) {
		class_3414 event = class_3414.method_47908(soundId);
		PROFILE_EVENTS.put(soundId, event);
		return event;
	}

	private static ProfileSounds profile(int profile) {
		// Out-of-range indexes snap to the nearest profile instead of throwing: -3 gives profile
		// 0, and 9 gives profile 4.
		int safeProfile = Math.max(0, Math.min(PROFILES.length - 1, profile));
		return PROFILES[safeProfile];
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655("ssw", path);
	}

	/**
	 * Index i of retractions lines up with retractionTicks[i], and the same holds for extensions;
	 * only the id of the swing sound is kept.
	 */
	private record ProfileSounds(class_3414 hum, class_3414[] retractions, class_3414[] extensions,
								 class_2960 swingId, class_3414 stab, int[] retractionTicks, int[] extensionTicks) {
	}

	public record TransitionSound(class_3414 sound, int durationTicks) {
	}
}

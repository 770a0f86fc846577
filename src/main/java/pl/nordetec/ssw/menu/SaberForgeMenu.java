/*
 * Backs a workbench screen that either assembles a new lightsaber from eight hilt inputs or, when
 * a finished saber sits in an extra saber slot, rebuilds that saber in place. In assembly mode,
 * each change to the inputs or to the chosen sound recomputes the result, and taking the result
 * uses up one item from each input. In rebuild mode the input slots show parts read from the
 * saber, and clicking one with a matching part on the cursor writes that part onto the saber and
 * hands the old one back. A synced integer holds the chosen sound profile: button clicks change
 * it, and it is reloaded from the saber whenever the saber slot changes. A part's identity is the
 * position of its item path in the four variant arrays, so one index links the inputs, the saber
 * data and the parts handed back.
 */
package pl.nordetec.ssw.menu;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_4861;
import net.minecraft.class_7923;
import net.minecraft.class_8047;

import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.KyberCrystalItem;
import pl.nordetec.ssw.item.LightsaberData;

public final class SaberForgeMenu extends class_4861 {
	/**
	 * Menu button ids start here, and button id minus this base is the sound profile index, so id
	 * 43 selects profile 3.
	 */
	public static final int SOUND_BUTTON_BASE = 40;

	/**
	 * Indices into the input container. Slots 0 to 7 are the inputs and 8 is the result, and
	 * several loops rely on 0 to CRYSTAL_SLOT being contiguous.
	 */
	private static final int EMITTER_SLOT = 0;
	private static final int SWITCH_SLOT = 1;
	private static final int GRIP_SLOT = 2;
	private static final int POMMEL_SLOT = 3;
	private static final int LENS_SLOT = 4;
	private static final int POWER_CELL_SLOT = 5;
	private static final int CONDUCTOR_SLOT = 6;
	private static final int CRYSTAL_SLOT = 7;
	private static final int RESULT_SLOT = 8;
	/**
	 * The array position is the variant index stored on a saber and read back by componentStack
	 * and exchangeComponent, so reordering these arrays would change the parts of existing sabers.
	 */
	private static final String[] EMITTERS = {
			"blade_emitter",
			"shrouded_emitter",
			"precision_emitter",
			"fulcrum_emitter",
			"negotiator_emitter"
	};
	private static final String[] SWITCHES = {
			"control_box_switch",
			"ring_switch",
			"slim_switch",
			"fulcrum_switch",
			"negotiator_switch"
	};
	private static final String[] GRIPS = {
			"ridged_grip",
			"leather_grip",
			"alloy_grip",
			"fulcrum_grip",
			"negotiator_grip"
	};
	private static final String[] POMMELS = {
			"ring_pommel",
			"vented_pommel",
			"capped_pommel",
			"fulcrum_pommel",
			"negotiator_pommel"
	};

	/**
	 * Must be set through setMenuType before any menu is constructed, because every constructor
	 * resolves it through getMenuType.
	 */
	private static Supplier<class_3917<SaberForgeMenu>> menuType;

	/**
	 * Holds the saber being rebuilt at index 0. It is either a one-slot container owned by this
	 * menu or one passed in by the caller.
	 */
	private final class_1263 saberContainer;
	/**
	 * Index of the saber slot in the menu's full slot list. It equals the number of slots the
	 * parent constructor added before it.
	 */
	private final int saberMenuSlot;
	/**
	 * Registered as a menu data slot in the constructor, so the client screen sees the server's
	 * chosen profile.
	 */
	private final class_3915 selectedSoundProfile = class_3915.method_17403();

	/**
	 * Uses an empty access, so no block position is available for sounds, the workbench check or
	 * returning items on close.
	 */
	public SaberForgeMenu(int containerId, class_1661 inventory) {
		this(containerId, inventory, class_3914.field_17304, new class_1277(1));
	}

	public SaberForgeMenu(int containerId, class_1661 inventory, class_3914 access) {
		this(containerId, inventory, access, new class_1277(1));
	}

	/**
	 * The order of steps matters here: the parent adds its slots first, the saber slot index is
	 * captured, the saber slot is added, and the profile is seeded from any saber present. Only
	 * then is the result computed.
	 */
	public SaberForgeMenu(int containerId, class_1661 inventory, class_3914 access, class_1263 saberContainer) {
		super(getMenuType(), containerId, inventory, access);
		this.saberContainer = Objects.requireNonNull(saberContainer);
		// Read before the saber slot is added, so this value becomes that slot's index.
		this.saberMenuSlot = this.field_7761.size();
		// Accepts only lightsabers, one at a time, at screen position 86, 47.
		this.method_7621(new class_1735(saberContainer, 0, 86, 47) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return SaberForgeMenu.isLightsaber(stack);
			}

			@Override
			public int method_7675() {
				return 1;
			}

			// When the saber slot changes, the saber's stored profile is loaded into the synced
			// value, the result is recomputed (it goes empty while a saber is present), and
			// changes are sent to the client.
			@Override
			public void method_7668() {
				super.method_7668();
				if (SaberForgeMenu.isLightsaber(SaberForgeMenu.this.saberStack())) {
					SaberForgeMenu.this.selectedSoundProfile.method_17404(LightsaberData.soundProfile(SaberForgeMenu.this.saberStack()));
				}
				SaberForgeMenu.this.method_24928();
				SaberForgeMenu.this.method_7623();
			}
		});
		// A saber already in a passed-in container sets the starting sound profile, so the screen
		// opens on that saber's sound.
		if (isLightsaber(saberStack())) {
			this.selectedSoundProfile.method_17404(LightsaberData.soundProfile(saberStack()));
		}
		// Added after seeding, so the first value synced is the saber's profile instead of the
		// default.
		this.method_17362(this.selectedSoundProfile);
		this.method_24928();
	}

	/**
	 * Takes a supplier so the menu type can be resolved lazily at construction time. A null
	 * argument fails immediately.
	 */
	public static void setMenuType(Supplier<class_3917<SaberForgeMenu>> type) {
		menuType = Objects.requireNonNull(type);
	}

	@Override
	protected class_8047 method_48352() {
		// Each input slot accepts only its own part family, the crystal slot accepts any
		// KyberCrystalItem, and the result slot sits apart at 230, 47.
		return class_8047.method_48364()
				.method_48374(EMITTER_SLOT, 8, 35, stack -> isOneOf(stack, EMITTERS))
				.method_48374(SWITCH_SLOT, 26, 35, stack -> isOneOf(stack, SWITCHES))
				.method_48374(GRIP_SLOT, 44, 35, stack -> isOneOf(stack, GRIPS))
				.method_48374(POMMEL_SLOT, 62, 35, stack -> isOneOf(stack, POMMELS))
				.method_48374(LENS_SLOT, 8, 58, stack -> stack.method_31574(item("focusing_lens")))
				.method_48374(POWER_CELL_SLOT, 26, 58, stack -> stack.method_31574(item("diatium_power_cell")))
				.method_48374(CONDUCTOR_SLOT, 44, 58, stack -> stack.method_31574(item("power_field_conductor")))
				.method_48374(CRYSTAL_SLOT, 62, 58, SaberForgeMenu::isKyber)
				.method_48373(RESULT_SLOT, 230, 47)
				.method_48372();
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// A saber in the menu's own container, with no block entity behind it, goes back to the
		// player like the inputs do.
		if (this.saberContainer instanceof class_1277) {
			this.field_22481.method_17393((level, position) -> this.method_7607(player, this.saberContainer));
		}
	}

	@Override
	protected boolean method_24925(class_2680 state) {
		return state.method_27852(block("saber_workbench"));
	}

	/**
	 * The result can be taken only when all eight inputs are valid, no saber is being rebuilt and
	 * a result stack actually exists.
	 */
	@Override
	protected boolean method_24927(class_1657 player, boolean hasItem) {
		return this.hasRequiredInputs() && !this.isRebuilding() && !this.field_22479.method_5438(0).method_7960();
	}

	/**
	 * Calls the item's crafted hook with the player's level and the result count, then takes one
	 * item from each of the eight inputs, including the lens, cell and conductor, and plays a
	 * sound at the workbench.
	 */
	@Override
	protected void method_24923(class_1657 player, class_1799 result) {
		result.method_7982(player.method_37908(), player, result.method_7947());
		for (int slot = 0; slot <= CRYSTAL_SLOT; slot++) {
			this.field_22480.method_5438(slot).method_7934(1);
		}
		this.field_22480.method_5431();
		this.field_22481.method_17393((level, position) ->
				level.method_8396(null, position, class_3417.field_22463, class_3419.field_15245, 1.0F, 1.0F));
	}

	/**
	 * Recomputes the assembly result; a forbidden sound selection is corrected before anything
	 * else.
	 */
	@Override
	public void method_24928() {
		// A dark sword selection left over from an earlier configuration falls back to the chosen
		// profile once the parts no longer unlock it.
		if (this.selectedSoundProfile.method_17407() == LightsaberData.SOUND_DARK_SWORD
				&& !this.isSoundProfileUnlocked(LightsaberData.SOUND_DARK_SWORD)) {
			this.selectedSoundProfile.method_17404(LightsaberData.SOUND_CHOSEN);
		}
		// No new saber can be crafted while one is in the saber slot, whatever the inputs hold.
		if (isLightsaber(saberStack())) {
			this.field_22479.method_5447(0, class_1799.field_8037);
			return;
		}
		if (!this.hasRequiredInputs()) {
			this.field_22479.method_5447(0, class_1799.field_8037);
			return;
		}

		// hasRequiredInputs has already passed, so every variantIndex below is 0 or greater.
		class_1799 result = new class_1799(item("lightsaber"));
		LightsaberData.configure(
				result,
				variantIndex(this.field_22480.method_5438(EMITTER_SLOT), EMITTERS),
				variantIndex(this.field_22480.method_5438(SWITCH_SLOT), SWITCHES),
				variantIndex(this.field_22480.method_5438(GRIP_SLOT), GRIPS),
				variantIndex(this.field_22480.method_5438(POMMEL_SLOT), POMMELS),
				KyberCrystalData.toLightsaberCrystal(this.field_22480.method_5438(CRYSTAL_SLOT)),
				false
		);
		LightsaberData.setCracked(result, KyberCrystalData.isCracked(this.field_22480.method_5438(CRYSTAL_SLOT)));
		LightsaberData.setOnyxToken(result, KyberCrystalData.onyxToken(this.field_22480.method_5438(CRYSTAL_SLOT)));
		// If the saber data rejects the selected profile, both the synced value and the result
		// fall back to the chosen profile, which keeps the client and server in agreement.
		if (!LightsaberData.setSoundProfile(result, this.selectedSoundProfile.method_17407())) {
			this.selectedSoundProfile.method_17404(LightsaberData.SOUND_CHOSEN);
			LightsaberData.setSoundProfile(result, LightsaberData.SOUND_CHOSEN);
		}
		this.field_22479.method_5447(0, result);
	}

	/**
	 * Decides which slot a shift-clicked stack targets. Lightsabers go to the extra saber slot,
	 * and any unmatched stack defaults to the emitter slot, whose own filter still rejects it.
	 */
	@Override
	public int method_48357(class_1799 stack) {
		if (isOneOf(stack, EMITTERS)) {
			return EMITTER_SLOT;
		}
		if (isOneOf(stack, SWITCHES)) {
			return SWITCH_SLOT;
		}
		if (isOneOf(stack, GRIPS)) {
			return GRIP_SLOT;
		}
		if (isOneOf(stack, POMMELS)) {
			return POMMEL_SLOT;
		}
		if (stack.method_31574(item("focusing_lens"))) {
			return LENS_SLOT;
		}
		if (stack.method_31574(item("diatium_power_cell"))) {
			return POWER_CELL_SLOT;
		}
		if (stack.method_31574(item("power_field_conductor"))) {
			return CONDUCTOR_SLOT;
		}
		if (isKyber(stack)) {
			return CRYSTAL_SLOT;
		}
		if (isLightsaber(stack)) {
			return this.saberMenuSlot;
		}
		return EMITTER_SLOT;
	}

	/**
	 * Overrides shift-click only for lightsabers outside the result slot. A saber moves between
	 * the saber slot and the slots before it, and the saber slot is filled only when empty.
	 */
	@Override
	public class_1799 method_7601(class_1657 player, int slotIndex) {
		if (slotIndex < 0 || slotIndex >= this.field_7761.size()) {
			return class_1799.field_8037;
		}
		class_1735 source = this.field_7761.get(slotIndex);
		// Only lightsabers outside the result slot get special handling; everything else keeps the
		// parent's shift-click behaviour.
		if (slotIndex == this.method_48360() || !source.method_7681() || !isLightsaber(source.method_7677())) {
			return super.method_7601(player, slotIndex);
		}
		class_1799 stack = source.method_7677();
		class_1799 original = stack.method_7972();
		boolean moved;
		// From the saber slot, the saber is tried against the slots after the result slot and
		// before the saber slot, filling from the end.
		if (slotIndex == this.saberMenuSlot) {
			moved = this.method_7616(stack, this.method_48360() + 1, this.saberMenuSlot, true);
		} else {
			moved = this.saberStack().method_7960()
					&& this.method_7616(stack, this.saberMenuSlot, this.saberMenuSlot + 1, false);
		}
		// Returning the empty stack reports that nothing moved.
		if (!moved) {
			return class_1799.field_8037;
		}
		if (stack.method_7960()) {
			source.method_53512(class_1799.field_8037);
		} else {
			source.method_7668();
		}
		source.method_7667(player, stack);
		// Returns the copy taken before the move, as the parent's shift-click does.
		return original;
	}

	/**
	 * Lets no stack count as an input while a saber is being rebuilt, so the input slots are not
	 * filled during a rebuild.
	 */
	@Override
	public boolean method_48356(class_1799 stack) {
		if (this.isRebuilding()) {
			return false;
		}
		return isOneOf(stack, EMITTERS)
				|| isOneOf(stack, SWITCHES)
				|| isOneOf(stack, GRIPS)
				|| isOneOf(stack, POMMELS)
				|| stack.method_31574(item("focusing_lens"))
				|| stack.method_31574(item("diatium_power_cell"))
				|| stack.method_31574(item("power_field_conductor"))
				|| isKyber(stack)
				|| isLightsaber(stack);
	}

	/**
	 * Builds the stack the screen shows as a preview. While rebuilding it is an inactive one-item
	 * copy of the saber; otherwise it is assembled from whichever inputs are present.
	 */
	public class_1799 createPreviewStack() {
		class_1799 original = this.saberStack();
		boolean rebuilding = isLightsaber(original);
		// The copy keeps the real saber's active state untouched.
		if (rebuilding) {
			class_1799 preview = original.method_46651(1);
			LightsaberData.setActive(preview, false);
			return preview;
		}

		// With all eight inputs empty there is nothing to preview, so the empty stack is returned.
		boolean hasAssemblyPart = false;
		for (int slot = EMITTER_SLOT; slot <= CRYSTAL_SLOT; slot++) {
			if (!this.field_22480.method_5438(slot).method_7960()) {
				hasAssemblyPart = true;
				break;
			}
		}
		if (!hasAssemblyPart) {
			return class_1799.field_8037;
		}

		// Unlike the crafted result, a partial set is allowed here: a missing part falls back to
		// variant 0 and an empty crystal slot to crystal 0.
		class_1799 preview = new class_1799(item("lightsaber"));
		int emitter = this.selectedVariant(EMITTER_SLOT, EMITTERS, rebuilding ? LightsaberData.emitter(original) : 0);
		int saberSwitch = this.selectedVariant(SWITCH_SLOT, SWITCHES, rebuilding ? LightsaberData.saberSwitch(original) : 0);
		int grip = this.selectedVariant(GRIP_SLOT, GRIPS, rebuilding ? LightsaberData.grip(original) : 0);
		int pommel = this.selectedVariant(POMMEL_SLOT, POMMELS, rebuilding ? LightsaberData.pommel(original) : 0);
		int crystal = rebuilding
				? this.selectedCrystal(original)
				: this.field_22480.method_5438(CRYSTAL_SLOT).method_7960()
						? 0
						: KyberCrystalData.toLightsaberCrystal(this.field_22480.method_5438(CRYSTAL_SLOT));
		LightsaberData.configure(preview, emitter, saberSwitch, grip, pommel, crystal, false);
		LightsaberData.setCracked(preview, rebuilding
				? this.selectedCrackedState(original)
				: KyberCrystalData.isCracked(this.field_22480.method_5438(CRYSTAL_SLOT)));
		LightsaberData.setOnyxToken(preview, this.selectedOnyxToken(original, crystal));
		LightsaberData.setSoundProfile(preview, this.selectedSoundProfile.method_17407());
		return preview;
	}

	public int selectedSoundProfile() {
		return this.selectedSoundProfile.method_17407();
	}

	/**
	 * Profiles outside 0 to SOUND_PROFILE_COUNT - 1 are refused; every profile but the dark sword
	 * is always open.
	 */
	public boolean isSoundProfileUnlocked(int profile) {
		if (profile < 0 || profile >= LightsaberData.SOUND_PROFILE_COUNT) {
			return false;
		}
		if (profile != LightsaberData.SOUND_DARK_SWORD) {
			return true;
		}
		class_1799 saber = this.saberStack();
		if (isLightsaber(saber)) {
			return LightsaberData.isDarkSwordConfiguration(saber);
		}
		// Without a saber, the dark sword needs index 2 in all four part families
		// (precision_emitter, slim_switch, alloy_grip, capped_pommel) plus an onyx crystal.
		return variantIndex(this.field_22480.method_5438(EMITTER_SLOT), EMITTERS) == 2
				&& variantIndex(this.field_22480.method_5438(SWITCH_SLOT), SWITCHES) == 2
				&& variantIndex(this.field_22480.method_5438(GRIP_SLOT), GRIPS) == 2
				&& variantIndex(this.field_22480.method_5438(POMMEL_SLOT), POMMELS) == 2
				&& isKyber(this.field_22480.method_5438(CRYSTAL_SLOT))
				&& KyberCrystalData.toLightsaberCrystal(this.field_22480.method_5438(CRYSTAL_SLOT)) == LightsaberData.CRYSTAL_ONYX;
	}

	/**
	 * Handles sound buttons. A rebuilt saber gets the profile written straight onto it, while in
	 * assembly mode the result is recomputed to carry it.
	 */
	@Override
	public boolean method_7604(class_1657 player, int id) {
		// Ids below the base give a negative profile, which isSoundProfileUnlocked refuses.
		int profile = id - SOUND_BUTTON_BASE;
		if (!this.isSoundProfileUnlocked(profile)) {
			return false;
		}
		this.selectedSoundProfile.method_17404(profile);
		class_1799 saber = this.saberStack();
		if (isLightsaber(saber)) {
			LightsaberData.setSoundProfile(saber, profile);
			this.saberContainer.method_5431();
		} else {
			this.method_24928();
		}
		this.method_7623();
		// Pitch rises by 0.04 per profile, so profile 3 plays at 1.12.
		this.field_22481.method_17393((level, position) ->
				level.method_8396(null, position, class_3417.field_15015.comp_349(), class_3419.field_15245, 0.45F, 1.0F + profile * 0.04F));
		return true;
	}

	public boolean isRebuilding() {
		return isLightsaber(this.saberStack());
	}

	/**
	 * While rebuilding, slots 0 to 7 report fresh stacks built from the saber's data instead of
	 * the input contents; slots outside that range give the empty stack.
	 */
	public class_1799 componentStack(int slot) {
		if (!this.isRebuilding() || slot < EMITTER_SLOT || slot > CRYSTAL_SLOT) {
			return slot >= EMITTER_SLOT && slot <= CRYSTAL_SLOT ? this.field_22480.method_5438(slot) : class_1799.field_8037;
		}
		class_1799 saber = this.saberStack();
		// Part indices read from the saber are used as array positions, so they must lie between 0
		// and 4.
		return switch (slot) {
			case EMITTER_SLOT -> new class_1799(item(EMITTERS[LightsaberData.emitter(saber)]));
			case SWITCH_SLOT -> new class_1799(item(SWITCHES[LightsaberData.saberSwitch(saber)]));
			case GRIP_SLOT -> new class_1799(item(GRIPS[LightsaberData.grip(saber)]));
			case POMMEL_SLOT -> new class_1799(item(POMMELS[LightsaberData.pommel(saber)]));
			case LENS_SLOT -> new class_1799(item("focusing_lens"));
			case POWER_CELL_SLOT -> new class_1799(item("diatium_power_cell"));
			case CONDUCTOR_SLOT -> new class_1799(item("power_field_conductor"));
			case CRYSTAL_SLOT -> crystalFrom(saber);
			default -> class_1799.field_8037;
		};
	}

	/**
	 * The lens, power cell and conductor slots (4 to 6) cannot be swapped on an existing saber.
	 */
	public boolean isReplaceableComponent(int slot) {
		return slot >= EMITTER_SLOT && slot <= POMMEL_SLOT || slot == CRYSTAL_SLOT;
	}

	/**
	 * While rebuilding, clicks on the input slots never reach the parent, so no real items are
	 * moved there. Only one click type starts an exchange.
	 */
	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		if (this.isRebuilding() && slotId >= EMITTER_SLOT && slotId <= CRYSTAL_SLOT) {
			if (clickType == class_1713.field_7790) {
				this.exchangeComponent(slotId, player);
			}
			return;
		}
		super.method_7593(slotId, button, clickType, player);
	}

	/**
	 * Swaps the cursor stack's part into the saber. Nothing happens when the cursor is empty, the
	 * slot is fixed, the item does not fit the slot or it matches what the saber already has.
	 */
	private void exchangeComponent(int slot, class_1657 player) {
		class_1799 replacement = this.method_34255();
		if (replacement.method_7960() || !this.isReplaceableComponent(slot)) {
			return;
		}

		class_1799 saber = this.saberStack();
		class_1799 previous;
		boolean changed;
		if (slot == CRYSTAL_SLOT) {
			previous = crystalFrom(saber);
			// A non-kyber cursor item gives -1, which makes changed false below.
			int nextCrystal = isKyber(replacement) ? KyberCrystalData.toLightsaberCrystal(replacement) : -1;
			// A crystal counts as a change when its color, cracked state or onyx token differs, so
			// swapping an identical-looking crystal with another token is still an exchange.
			changed = nextCrystal >= 0 && (nextCrystal != LightsaberData.crystal(saber)
					|| KyberCrystalData.isCracked(replacement) != LightsaberData.isCracked(saber)
					|| !Objects.equals(KyberCrystalData.onyxToken(replacement), LightsaberData.onyxToken(saber)));
			if (changed) {
				LightsaberData.setCrystal(saber, nextCrystal);
				LightsaberData.setCracked(saber, KyberCrystalData.isCracked(replacement));
				LightsaberData.setOnyxToken(saber, KyberCrystalData.onyxToken(replacement));
				// Writing in a new crystal also switches the saber off.
				LightsaberData.setActive(saber, false);
			}
		} else {
			String[] variants = variantsFor(slot);
			int nextVariant = variantIndex(replacement, variants);
			int currentVariant = currentVariant(saber, slot);
			changed = nextVariant >= 0 && nextVariant != currentVariant;
			// Built from the current variant before configure overwrites it, so the part handed
			// back is the old one.
			previous = new class_1799(item(variants[currentVariant]));
			if (changed) {
				LightsaberData.configure(
						saber,
						slot == EMITTER_SLOT ? nextVariant : LightsaberData.emitter(saber),
						slot == SWITCH_SLOT ? nextVariant : LightsaberData.saberSwitch(saber),
						slot == GRIP_SLOT ? nextVariant : LightsaberData.grip(saber),
						slot == POMMEL_SLOT ? nextVariant : LightsaberData.pommel(saber),
						LightsaberData.crystal(saber),
						false
				);
			}
		}
		if (!changed) {
			return;
		}
		// Reloads the saber's stored profile into the synced value, since writing part data onto
		// the saber may change which profile it holds.
		this.selectedSoundProfile.method_17404(LightsaberData.soundProfile(saber));

		this.takeReplacementAndReturnPrevious(player, replacement, previous);
		this.field_22480.method_5431();
		this.saberContainer.method_5431();
		this.method_7623();
		this.field_22481.method_17393((level, position) ->
				level.method_8396(null, position, class_3417.field_22463, class_3419.field_15245, 0.75F, 1.15F));
	}

	/**
	 * A single-item cursor stack is replaced outright by the old part, a direct swap. A larger
	 * stack loses one item and the old part goes to the player's inventory.
	 */
	private void takeReplacementAndReturnPrevious(class_1657 player, class_1799 replacement, class_1799 previous) {
		if (replacement.method_7947() == 1) {
			this.method_34254(previous);
			return;
		}
		replacement.method_7934(1);
		giveBack(player, previous);
	}

	/**
	 * Only slots 0 to 3 have variant arrays; any other slot throws.
	 */
	private static String[] variantsFor(int slot) {
		return switch (slot) {
			case EMITTER_SLOT -> EMITTERS;
			case SWITCH_SLOT -> SWITCHES;
			case GRIP_SLOT -> GRIPS;
			case POMMEL_SLOT -> POMMELS;
			default -> throw new IllegalArgumentException("Not a hilt component slot: " + slot);
		};
	}

	/**
	 * Returns 0 for non-part slots, matching the first entry of each variant array.
	 */
	private static int currentVariant(class_1799 saber, int slot) {
		return switch (slot) {
			case EMITTER_SLOT -> LightsaberData.emitter(saber);
			case SWITCH_SLOT -> LightsaberData.saberSwitch(saber);
			case GRIP_SLOT -> LightsaberData.grip(saber);
			case POMMEL_SLOT -> LightsaberData.pommel(saber);
			default -> 0;
		};
	}

	/**
	 * Rebuilds the crystal item a saber holds, using the onyx item only for the onyx crystal, and
	 * carries over its color, cracked state and onyx token.
	 */
	private static class_1799 crystalFrom(class_1799 saber) {
		int crystal = LightsaberData.crystal(saber);
		class_1799 stack = new class_1799(item(crystal == LightsaberData.CRYSTAL_ONYX ? "onyx_kyber_crystal" : "kyber_crystal"));
		KyberCrystalData.setColor(stack, KyberCrystalData.fromLightsaberCrystal(crystal));
		KyberCrystalData.setCracked(stack, LightsaberData.isCracked(saber));
		KyberCrystalData.setOnyxToken(stack, LightsaberData.onyxToken(saber));
		return stack;
	}

	/**
	 * True only when every input slot holds an item of its own kind; stack counts are not checked.
	 */
	private boolean hasRequiredInputs() {
		return isOneOf(this.field_22480.method_5438(EMITTER_SLOT), EMITTERS)
				&& isOneOf(this.field_22480.method_5438(SWITCH_SLOT), SWITCHES)
				&& isOneOf(this.field_22480.method_5438(GRIP_SLOT), GRIPS)
				&& isOneOf(this.field_22480.method_5438(POMMEL_SLOT), POMMELS)
				&& this.field_22480.method_5438(LENS_SLOT).method_31574(item("focusing_lens"))
				&& this.field_22480.method_5438(POWER_CELL_SLOT).method_31574(item("diatium_power_cell"))
				&& this.field_22480.method_5438(CONDUCTOR_SLOT).method_31574(item("power_field_conductor"))
				&& isKyber(this.field_22480.method_5438(CRYSTAL_SLOT));
	}

	private boolean hasRebuildChanges() {
		class_1799 saber = this.saberStack();
		if (!isLightsaber(saber)) {
			return false;
		}
		return this.isDifferentPart(EMITTER_SLOT, EMITTERS, LightsaberData.emitter(saber))
				|| this.isDifferentPart(SWITCH_SLOT, SWITCHES, LightsaberData.saberSwitch(saber))
				|| this.isDifferentPart(GRIP_SLOT, GRIPS, LightsaberData.grip(saber))
				|| this.isDifferentPart(POMMEL_SLOT, POMMELS, LightsaberData.pommel(saber))
				|| this.isDifferentCrystal(saber);
	}

	/**
	 * An empty or non-matching slot gives -1 and never counts as a different part.
	 */
	private boolean isDifferentPart(int slot, String[] variants, int currentVariant) {
		int replacement = variantIndex(this.field_22480.method_5438(slot), variants);
		return replacement >= 0 && replacement != currentVariant;
	}

	/**
	 * An empty crystal slot is no change; only the crystal value is compared, not cracked state or
	 * token.
	 */
	private boolean isDifferentCrystal(class_1799 saber) {
		class_1799 replacement = this.field_22480.method_5438(CRYSTAL_SLOT);
		int currentCrystal = LightsaberData.crystal(saber);
		return !replacement.method_7960() && KyberCrystalData.toLightsaberCrystal(replacement) != currentCrystal;
	}

	/**
	 * Falls back to the given variant when the slot is empty or holds something else.
	 */
	private int selectedVariant(int slot, String[] variants, int fallback) {
		int selected = variantIndex(this.field_22480.method_5438(slot), variants);
		return selected < 0 ? fallback : selected;
	}

	/**
	 * Keeps the saber's crystal unless the crystal slot holds a replacement.
	 */
	private int selectedCrystal(class_1799 original) {
		int current = LightsaberData.crystal(original);
		class_1799 replacement = this.field_22480.method_5438(CRYSTAL_SLOT);
		if (replacement.method_7960()) {
			return current;
		}
		return KyberCrystalData.toLightsaberCrystal(replacement);
	}

	/**
	 * Like selectedCrystal, the input crystal wins over the saber's cracked state whenever the
	 * slot is filled.
	 */
	private boolean selectedCrackedState(class_1799 original) {
		class_1799 replacement = this.field_22480.method_5438(CRYSTAL_SLOT);
		return replacement.method_7960() ? LightsaberData.isCracked(original) : KyberCrystalData.isCracked(replacement);
	}

	/**
	 * Only an onyx crystal keeps a token; any other crystal gives null.
	 */
	private UUID selectedOnyxToken(class_1799 original, int selectedCrystal) {
		if (selectedCrystal != LightsaberData.CRYSTAL_ONYX) {
			return null;
		}
		class_1799 replacement = this.field_22480.method_5438(CRYSTAL_SLOT);
		return replacement.method_7960() ? LightsaberData.onyxToken(original) : KyberCrystalData.onyxToken(replacement);
	}

	private void consumeReplacement(class_1657 player, class_1799 originalSaber, int slot, String[] variants, int currentVariant) {
		class_1799 replacement = this.field_22480.method_5438(slot);
		int replacementVariant = variantIndex(replacement, variants);
		if (replacementVariant < 0 || replacementVariant == currentVariant) {
			return;
		}
		giveBack(player, new class_1799(item(variants[currentVariant])));
		replacement.method_7934(1);
	}

	private void consumeCrystalReplacement(class_1657 player, class_1799 originalSaber) {
		class_1799 replacement = this.field_22480.method_5438(CRYSTAL_SLOT);
		int currentCrystal = LightsaberData.crystal(originalSaber);
		if (replacement.method_7960() || KyberCrystalData.toLightsaberCrystal(replacement) == currentCrystal) {
			return;
		}
		class_1799 oldCrystal = new class_1799(item(currentCrystal == LightsaberData.CRYSTAL_ONYX ? "onyx_kyber_crystal" : "kyber_crystal"));
		KyberCrystalData.setColor(oldCrystal, KyberCrystalData.fromLightsaberCrystal(currentCrystal));
		KyberCrystalData.setCracked(oldCrystal, LightsaberData.isCracked(originalSaber));
		KyberCrystalData.setOnyxToken(oldCrystal, LightsaberData.onyxToken(originalSaber));
		giveBack(player, oldCrystal);
		replacement.method_7934(1);
	}

	/**
	 * True when the crystal input differs from the saber's and none of the four part inputs would
	 * change a part.
	 */
	public boolean isCrystalExchangeOnly() {
		class_1799 saber = this.saberStack();
		return isLightsaber(saber)
				&& this.isDifferentCrystal(saber)
				&& !this.isDifferentPart(EMITTER_SLOT, EMITTERS, LightsaberData.emitter(saber))
				&& !this.isDifferentPart(SWITCH_SLOT, SWITCHES, LightsaberData.saberSwitch(saber))
				&& !this.isDifferentPart(GRIP_SLOT, GRIPS, LightsaberData.grip(saber))
				&& !this.isDifferentPart(POMMEL_SLOT, POMMELS, LightsaberData.pommel(saber));
	}

	/**
	 * Whatever the inventory cannot take is dropped at the player.
	 */
	private static void giveBack(class_1657 player, class_1799 stack) {
		if (!player.method_31548().method_7394(stack)) {
			player.method_7328(stack, false);
		}
	}

	/**
	 * The saber slot's contents; the empty stack when no saber is present.
	 */
	private class_1799 saberStack() {
		return this.saberContainer.method_5438(0);
	}

	private static boolean isOneOf(class_1799 stack, String[] paths) {
		return variantIndex(stack, paths) >= 0;
	}

	private static boolean isLightsaber(class_1799 stack) {
		return stack.method_31574(item("lightsaber"));
	}

	/**
	 * Accepts any KyberCrystalItem, so crystal kind is checked by class instead of by item path.
	 */
	private static boolean isKyber(class_1799 stack) {
		return stack.method_7909() instanceof KyberCrystalItem;
	}

	/**
	 * Returns the first array position whose registered item matches the stack, or -1. For
	 * example, an alloy_grip stack checked against GRIPS gives 2.
	 */
	private static int variantIndex(class_1799 stack, String[] paths) {
		for (int index = 0; index < paths.length; index++) {
			if (stack.method_31574(item(paths[index]))) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Looks the path up in the item registry under the ssw namespace.
	 */
	private static class_1792 item(String path) {
		return class_7923.field_41178.method_10223(class_2960.method_60655("ssw", path));
	}

	private static class_2248 block(String path) {
		return class_7923.field_41175.method_10223(class_2960.method_60655("ssw", path));
	}

	/**
	 * Throws until setMenuType has been called, so a menu built too early fails instead of getting
	 * a null type.
	 */
	private static class_3917<SaberForgeMenu> getMenuType() {
		if (menuType == null) {
			throw new IllegalStateException("Saber Workbench menu type has not been registered");
		}
		return menuType.get();
	}
}

/*
 * Draws the Force overlay each frame from one ForceSnapshot read from ClientForceState. The
 * overlay is an ability hotbar stacked above a Force panel near the right screen edge, plus an
 * optional status strip centred near the bottom. render returns early when field_1724 is null,
 * when field_1690.field_1842 is set, or when ClientHudSettings hides the HUD. Otherwise it derives
 * a fill ratio and a karma accent colour and passes them to the private helpers, which all draw
 * through HolocronUi. Labels that may be too wide go through drawFittedCenteredString, which
 * shrinks them to a given width.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import pl.nordetec.ssw.api.SswKarmaApi;
import pl.nordetec.ssw.force.CrystalRitualSystem;
import pl.nordetec.ssw.force.ForceAbility;
import pl.nordetec.ssw.force.ForceSnapshot;

public final class ForceHud {
    /**
     * Sizes in pixels. The two panels share a right edge and are stacked PANEL_GAP apart, so
     * changing any height moves the whole group.
     */
    private static final int FORCE_PANEL_WIDTH = 64;
    private static final int FORCE_PANEL_HEIGHT = 101;
    private static final int ABILITY_PANEL_WIDTH = 104;
    private static final int ABILITY_PANEL_HEIGHT = 38;
    private static final int PANEL_GAP = 4;

    private ForceHud() {
    }

    public static void render(class_332 graphics, class_9779 deltaTracker) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842 || !ClientHudSettings.isHudVisible()) {
            return;
        }

        ForceSnapshot state = ClientForceState.get();
        // Clamped to 0..1 so the bar and the percentage never go past full or below empty; e.g.
        // force 30 of max 120 gives 0.25, shown as "25%".
        float ratio = Math.max(0.0F, Math.min(1.0F, state.force() / state.maxForce()));
        int accent = HolocronUi.accent(state.karma());
        // The group height is 101 + 4 + 38 = 143, and the group is centred vertically but never
        // starts above y = 7; e.g. screen height 240 gives hotbarY = (240 - 143) / 2 = 48.
        int groupHeight = FORCE_PANEL_HEIGHT + PANEL_GAP + ABILITY_PANEL_HEIGHT;
        int hotbarY = Math.max(7, (graphics.method_51443() - groupHeight) / 2);
        // Keeps a 7 px margin from the right edge; e.g. width 400 gives panelX = 400 - 64 - 7 =
        // 329.
        int panelX = graphics.method_51421() - FORCE_PANEL_WIDTH - 7;
        // The Force panel starts below the hotbar and its gap; continuing the example, 48 + 38 + 4
        // = 90.
        int panelY = hotbarY + ABILITY_PANEL_HEIGHT + PANEL_GAP;
        // The hotbar is 40 px wider than the Force panel, so it starts 40 px further left to line
        // up the right edges (289 in the example).
        int hotbarX = panelX + FORCE_PANEL_WIDTH - ABILITY_PANEL_WIDTH;
        renderAbilityHotbar(graphics, minecraft, state, hotbarX, hotbarY, accent);
        HolocronUi.panel(graphics, panelX, panelY, FORCE_PANEL_WIDTH, FORCE_PANEL_HEIGHT, accent);
        graphics.method_27534(minecraft.field_1772, class_2561.method_43471("hud.ssw.force"),
                panelX + FORCE_PANEL_WIDTH / 2, panelY + 5, HolocronUi.scale(accent, 1.4F));

        int coreX = panelX + FORCE_PANEL_WIDTH / 2;
        int coreY = panelY + 23;
        // Three nested diamonds of radius 10, 6 and 2 with rising fill alpha, so the centre is
        // brightest; the percentage is then drawn 4 px above the centre, over them.
        HolocronUi.diamond(graphics, coreX, coreY, 10, HolocronUi.alpha(accent, 135), 12);
        HolocronUi.diamond(graphics, coreX, coreY, 6, HolocronUi.alpha(accent, 220), 25);
        HolocronUi.diamond(graphics, coreX, coreY, 2, HolocronUi.alpha(HolocronUi.scale(accent, 1.35F), 255), 150);
        graphics.method_25300(minecraft.field_1772, Math.round(ratio * 100.0F) + "%", coreX, coreY - 4, 0xFFFFFFFF);

        // Eight segments spanning the panel width minus 7 px on each side, which is 50 px.
        HolocronUi.segmentedBar(graphics, panelX + 7, panelY + 36, FORCE_PANEL_WIDTH - 14, 3, ratio, accent, 8);
        drawFittedCenteredString(graphics, minecraft.field_1772,
                class_2561.method_43470(Math.round(state.force()) + " / " + Math.round(state.maxForce())),
                panelX + FORCE_PANEL_WIDTH / 2, panelY + 41, FORCE_PANEL_WIDTH - 14, 0xFFDDE7F4);

        graphics.method_25294(panelX + 7, panelY + 53, panelX + FORCE_PANEL_WIDTH - 7, panelY + 54, HolocronUi.alpha(accent, 70));
        graphics.method_51439(minecraft.field_1772, class_2561.method_43471("hud.ssw.karma"), panelX + 7, panelY + 57, 0xFF8795AA, false);
        String karmaValue = Integer.toString(state.karma());
        // Right-aligned: the x position is the inner right margin minus the string width that
        // method_1727 reports.
        graphics.method_51433(minecraft.field_1772, karmaValue,
                panelX + FORCE_PANEL_WIDTH - 7 - minecraft.field_1772.method_1727(karmaValue), panelY + 57,
                HolocronUi.scale(accent, 1.35F), true);
        drawFittedCenteredString(graphics, minecraft.field_1772, karmaName(state.karma()),
                panelX + FORCE_PANEL_WIDTH / 2, panelY + 68, FORCE_PANEL_WIDTH - 14, accent);

        int karmaTrackX = panelX + 8;
        int karmaTrackWidth = FORCE_PANEL_WIDTH - 16;
        // Maps the clamped karma linearly across the 48 px track, less the 2 px marker width.
        // Karma at MIN_KARMA puts the marker at karmaTrackX, and karma at MAX_KARMA puts it at
        // karmaTrackX + 46, so it never overhangs the track.
        int markerX = karmaTrackX + Math.round((SswKarmaApi.clamp(state.karma()) - SswKarmaApi.MIN_KARMA)
                / (float) (SswKarmaApi.MAX_KARMA - SswKarmaApi.MIN_KARMA) * (karmaTrackWidth - 2));
        graphics.method_25294(karmaTrackX, panelY + 81, karmaTrackX + karmaTrackWidth, panelY + 83, 0xFF273044);
        // A tick at the track midpoint marks the middle of the karma range.
        graphics.method_25294(karmaTrackX + karmaTrackWidth / 2, panelY + 79, karmaTrackX + karmaTrackWidth / 2 + 1, panelY + 85, 0x667A86A0);
        graphics.method_25294(markerX, panelY + 77, markerX + 2, panelY + 87, accent);

        // The meditation key is shown in brackets. The fit width of 43 px (64 - 21) leaves room
        // for the two small diamonds at the ends of this line.
        class_2561 meditationHint = class_2561.method_43470("[ ").method_10852(keyLabel(SswKeyMappings.MEDITATION)).method_27693(" ]");
        HolocronUi.diamond(graphics, panelX + 7, panelY + 94, 2, accent, 35);
        HolocronUi.diamond(graphics, panelX + FORCE_PANEL_WIDTH - 7, panelY + 94, 2, accent, 35);
        drawFittedCenteredString(graphics, minecraft.field_1772, meditationHint, panelX + FORCE_PANEL_WIDTH / 2, panelY + 89,
                FORCE_PANEL_WIDTH - 21, HolocronUi.scale(accent, 1.2F));
        // Drawn after both panels.
        renderStatus(graphics, minecraft, state, accent);
    }

    /**
     * Draws three slots 32 px apart, each 30 px wide, starting 5 px in: x + 5, x + 37 and x + 69,
     * so the last one ends at x + 99 inside the 104 px panel. Each slot looks up its ability
     * through ForceAbility.byId, and an ability counts as unlocked only when abilityLevel is above
     * 0; locked slots use grey text.
     */
    private static void renderAbilityHotbar(class_332 graphics, class_310 minecraft, ForceSnapshot state,
            int x, int y, int accent) {
        HolocronUi.panel(graphics, x, y, ABILITY_PANEL_WIDTH, ABILITY_PANEL_HEIGHT, accent);
        graphics.method_27534(minecraft.field_1772, class_2561.method_43471("hud.ssw.abilities"),
                x + ABILITY_PANEL_WIDTH / 2, y + 4, HolocronUi.scale(accent, 1.3F));
        for (int slot = 0; slot < 3; slot++) {
            ForceAbility ability = ForceAbility.byId(state.abilityAtSlot(slot));
            boolean unlocked = state.abilityLevel(ability) > 0;
            int slotX = x + 5 + slot * 32;
            int slotCenterX = slotX + 15;
            HolocronUi.button(graphics, slotX, y + 14, 30, 21, accent, false, true);
            graphics.method_25300(minecraft.field_1772, ability.shortName(), slotCenterX, y + 15,
                    unlocked ? HolocronUi.scale(accent, 1.3F) : 0xFF656A76);
            // A dim strip behind the key label, under the ability's short name.
            graphics.method_25294(slotX + 3, y + 25, slotX + 27, y + 34, HolocronUi.alpha(accent, 48));
            drawFittedCenteredString(graphics, minecraft.field_1772, keyLabel(SswKeyMappings.abilityKey(slot)), slotCenterX,
                    y + 25, 22, unlocked ? 0xFFFFFFFF : 0xFF777B84);
        }
    }

    /**
     * Returns "-" when method_1415 is true, otherwise the mapping's own method_16007 text.
     */
    private static class_2561 keyLabel(class_304 mapping) {
        return mapping.method_1415() ? class_2561.method_43470("-") : mapping.method_16007();
    }

    /**
     * Text is only ever shrunk, never enlarged; e.g. 60 px of text with maxWidth 50 gives scale
     * 0.833. The pose is pushed, translated to (centerX, y) and scaled, so the scaling pivots on
     * the centre point. The text is drawn at the origin, and the pose is popped so the transform
     * does not carry over to later draws.
     */
    private static void drawFittedCenteredString(class_332 graphics, class_327 font,
            class_2561 text, int centerX, int y, int maxWidth, int color) {
        int textWidth = font.method_27525(text);
        float scale = textWidth > maxWidth ? (float) maxWidth / textWidth : 1.0F;
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(centerX, y, 0.0F);
        graphics.method_51448().method_22905(scale, scale, 1.0F);
        graphics.method_27534(font, text, 0, 0, color);
        graphics.method_51448().method_22909();
    }

    /**
     * Only one status is shown, in priority order: crystal ritual, meditation, barrier, holding,
     * choking. Tick counts become whole seconds rounded up with (ticks + 19) / 20; e.g. 21 ticks
     * give 2, 20 give 1 and 1 gives 1.
     */
    private static void renderStatus(class_332 graphics, class_310 minecraft, ForceSnapshot state, int accent) {
        class_2561 status = null;
        if (state.crystalRitualTicks() > 0) {
            status = state.crystalRitualType() == CrystalRitualSystem.TYPE_BLEEDING
                    ? class_2561.method_43469("hud.ssw.crystal_bleeding", (state.crystalRitualTicks() + 19) / 20)
                    : class_2561.method_43469("hud.ssw.crystal_purification", (state.crystalRitualTicks() + 19) / 20);
        } else if (state.meditationTicks() > 0) {
            status = class_2561.method_43469("hud.ssw.meditating", (state.meditationTicks() + 19) / 20);
        } else if (state.barrierTicks() > 0) {
            status = class_2561.method_43471("hud.ssw.barrier");
        } else if (state.holding()) {
            status = class_2561.method_43471("hud.ssw.holding");
        } else if (state.choking()) {
            status = class_2561.method_43471("hud.ssw.choking");
        }
        if (status != null) {
            // The strip is the text width plus 30 px for the diamond icon and padding, centred
            // horizontally and 68 px above the bottom. The text centre is shifted 4 px right so it
            // clears the diamond at x + 10.
            int width = minecraft.field_1772.method_27525(status) + 30;
            int x = (graphics.method_51421() - width) / 2;
            int y = graphics.method_51443() - 68;
            HolocronUi.panel(graphics, x, y, width, 19, accent);
            HolocronUi.diamond(graphics, x + 10, y + 9, 4, accent, 45);
            graphics.method_27534(minecraft.field_1772, status, graphics.method_51421() / 2 + 4, y + 6,
                    accent);
        }
    }

    /**
     * Both thresholds are inclusive and dark is checked first, so it wins if both tests would
     * match; only values strictly between the thresholds give balance.
     */
    private static class_2561 karmaName(int karma) {
        if (karma <= SswKarmaApi.DARK_ALIGNMENT_THRESHOLD) {
            return class_2561.method_43471("hud.ssw.karma.dark");
        }
        if (karma >= SswKarmaApi.LIGHT_ALIGNMENT_THRESHOLD) {
            return class_2561.method_43471("hud.ssw.karma.light");
        }
        return class_2561.method_43471("hud.ssw.karma.balance");
    }
}

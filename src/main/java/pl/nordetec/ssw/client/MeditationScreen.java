/*
 * Builds a three-page holocron menu on top of the shared client force state. The meditation page
 * has a single action button. The skill tree shows upgrade nodes, each gated by prerequisite
 * levels and experience. The loadout page edits the order of six ability slots. rebuildButtons
 * clears and recreates every widget for the current page, and records a hash of the ability order
 * and skill levels plus the experience value; each tick compares those against fresh values and
 * rebuilds on any change. Rendering reads the snapshot every frame, and buttons act by sending a
 * ForceAction through ClientForceNetworkBridge.
 */
package pl.nordetec.ssw.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.nordetec.ssw.force.ForceAbility;
import pl.nordetec.ssw.force.ForceAction;
import pl.nordetec.ssw.force.ForceSnapshot;

public final class MeditationScreen extends class_437 {
    /**
     * Shared by panelTop, the tab row and the panel drawing, so every vertical layout position
     * derives from it.
     */
    private static final int PANEL_HEIGHT = 326;
    private static final int PAGE_MEDITATION = 0;
    private static final int PAGE_SKILLS = 1;
    private static final int PAGE_LOADOUT = 2;

    /**
     * Hover rectangles for skill nodes, filled by addNode alongside each button. They are cleared
     * on every rebuild, so rectangles from another page never linger.
     */
    private final List<NodeTooltip> nodeTooltips = new ArrayList<>();

    private int page;
    private int lastStateHash;
    /**
     * Starts at -1 so that a tick running before the first rebuild sees a mismatch and builds the
     * widgets.
     */
    private int lastExperienceLevel = -1;

    public MeditationScreen() {
        super(class_2561.method_43471("screen.ssw.meditation"));
    }

    @Override
    protected void method_25426() {
        rebuildButtons();
    }

    /**
     * Removes every existing widget before adding the current page's set; without the clear, each
     * rebuild would stack duplicate buttons.
     */
    private void rebuildButtons() {
        method_37067();
        nodeTooltips.clear();
        int cx = this.field_22789 / 2;
        int top = panelTop();

        if (page == PAGE_MEDITATION) {
            method_37063(new HolocronButton(cx - 58, top + 112, 116, 24,
                    class_2561.method_43471("screen.ssw.meditate"),
                    () -> {
                        ClientForceNetworkBridge.send(ForceAction.MEDITATE);
                        // Sends the action first and then closes the screen, so the request goes
                        // out even though the menu disappears.
                        method_25419();
                    }));
        } else if (page == PAGE_SKILLS) {
            addSkillTree(top);
        } else {
            addLoadoutRows(cx, top);
        }

        // Tabs sit 30 px above the panel bottom. With width 96 and starts at -150, -48 and +54
        // from centre, adjacent tabs are separated by 6 px gaps.
        int tabY = top + PANEL_HEIGHT - 30;
        addTab(cx - 150, tabY, 96, "screen.ssw.tab.meditation", PAGE_MEDITATION);
        addTab(cx - 48, tabY, 96, "screen.ssw.tab.skills", PAGE_SKILLS);
        addTab(cx + 54, tabY, 96, "screen.ssw.tab.loadout", PAGE_LOADOUT);

        // Stores the baseline that method_25393 compares against. A missing player counts as zero
        // experience both here and in the tick check, so the two values stay comparable.
        lastStateHash = stateHash(ClientForceState.get());
        lastExperienceLevel = field_22787.field_1724 == null
                ? 0 : field_22787.field_1724.field_7520;
    }

    private void addTab(int x, int y, int width, String key, int targetPage) {
        HolocronButton button = new HolocronButton(x, y, width, 22,
                class_2561.method_43471(key),
                () -> {
                    page = targetPage;
                    rebuildButtons();
                });
        // The tab for the page already shown is disabled, so a tab click only ever switches to a
        // different page.
        button.field_22763 = page != targetPage;
        method_37063(button);
    }

    private void addSkillTree(int top) {
        ForceSnapshot state = ClientForceState.get();
        int experience = field_22787.field_1724 == null
                ? 0 : field_22787.field_1724.field_7520;
        // Example: a width of 400 gives panelWidth 384, columnWidth (384-24)/3 = 120 and nodeWidth
        // 112. renderSkillTree repeats this arithmetic for its headers and connectors, so both
        // places must change together.
        int panelWidth = Math.min(390, this.field_22789 - 16);
        int left = this.field_22789 / 2 - panelWidth / 2;
        int columnWidth = (panelWidth - 24) / 3;
        int nodeWidth = columnWidth - 8;

        // Column 1: core branch.
        addNode(left + 8, top + 70, nodeWidth, ForceAction.UPGRADE_FORCE_CAPACITY,
                "skill.ssw.capacity", state.forceLevel(), 5, 10, true,
                "skill.ssw.capacity.desc", experience);
        // Each node's unlock flag is a level threshold on an earlier node in the tree; rows are 34
        // px apart starting at top + 70.
        addNode(left + 8, top + 104, nodeWidth, ForceAction.UPGRADE_RESERVOIR_MINOR,
                "skill.ssw.reservoir", state.reservoirMinorLevel(), 3, 5, state.forceLevel() >= 2,
                "skill.ssw.reservoir.desc", experience);
        addNode(left + 8, top + 138, nodeWidth, ForceAction.UPGRADE_FORCE_REGENERATION,
                "skill.ssw.regeneration", state.forceRegenerationLevel(), 5, 10,
                state.reservoirMinorLevel() >= 1, "skill.ssw.regeneration.desc", experience);
        addNode(left + 8, top + 172, nodeWidth, ForceAction.UPGRADE_FORCE_EFFICIENCY,
                "skill.ssw.efficiency", state.forceEfficiencyLevel(), 5, 10,
                state.forceRegenerationLevel() >= 2, "skill.ssw.efficiency.desc", experience);

        // The second column starts one column width to the right of the first; the third column
        // adds another column width.
        int combatX = left + 8 + columnWidth;
        addNode(combatX, top + 70, nodeWidth, ForceAction.UPGRADE_PUSH,
                "skill.ssw.push", state.pushLevel(), 5, 10, true, "skill.ssw.push.desc", experience);
        addNode(combatX, top + 104, nodeWidth, ForceAction.UPGRADE_KINETIC_MINOR,
                "skill.ssw.kinetic", state.kineticMinorLevel(), 3, 5, state.pushLevel() >= 2,
                "skill.ssw.kinetic.desc", experience);
        // Pull also stays unlocked once its own level is above 1, whatever the kinetic level; mind
        // control at the bottom of the third column uses the same pattern.
        addNode(combatX, top + 138, nodeWidth, ForceAction.UPGRADE_PULL,
                "skill.ssw.pull", state.pullLevel(), 5, 10, state.kineticMinorLevel() >= 1 || state.pullLevel() > 1,
                "skill.ssw.pull.desc", experience);
        addNode(combatX, top + 172, nodeWidth, ForceAction.UPGRADE_STASIS,
                "skill.ssw.stasis", state.stasisLevel(), 5, 10, state.pullLevel() >= 3,
                "skill.ssw.stasis.desc", experience);
        addNode(combatX, top + 206, nodeWidth, ForceAction.UPGRADE_LEAP,
                "skill.ssw.leap", state.leapLevel(), 5, 10, state.pushLevel() >= 2,
                "skill.ssw.leap.desc", experience);
        addNode(combatX, top + 240, nodeWidth, ForceAction.UPGRADE_SABER_MASTERY,
                "skill.ssw.saber_mastery", state.saberMasteryLevel(), 5, 10,
                state.kineticMinorLevel() >= 1, "skill.ssw.saber_mastery.desc", experience);

        int defenseX = left + 8 + columnWidth * 2;
        addNode(defenseX, top + 70, nodeWidth, ForceAction.UPGRADE_BARRIER,
                "skill.ssw.barrier", state.barrierLevel(), 5, 10, state.pullLevel() >= 2,
                "skill.ssw.barrier.desc", experience);
        addNode(defenseX, top + 104, nodeWidth, ForceAction.UPGRADE_VITALITY_MINOR,
                "skill.ssw.vitality", state.vitalityMinorLevel(), 3, 5, state.barrierLevel() >= 2,
                "skill.ssw.vitality.desc", experience);
        addNode(defenseX, top + 138, nodeWidth, ForceAction.UPGRADE_MIND_CONTROL,
                "skill.ssw.mind_control", state.mindControlLevel(), 5, 10,
                state.vitalityMinorLevel() >= 1 || state.mindControlLevel() > 1,
                "skill.ssw.mind_control.desc", experience);
    }

    private void addNode(int x, int y, int width, ForceAction action, String nameKey,
                         int level, int maximum, int cost, boolean unlocked, String descriptionKey,
                         int experience) {
        // Nodes costing 5 get a hollow marker and every other cost a filled one. That separates
        // the 3-level, cost-5 minor nodes from the 5-level, cost-10 nodes passed in by
        // addSkillTree.
        String icon = cost == 5 ? "◇ " : "◆ ";
        class_2561 label = class_2561.method_43470(icon)
                .method_10852(class_2561.method_43471(nameKey))
                .method_10852(class_2561.method_43470("  " + level + "/" + maximum + " · " + cost));
        HolocronButton button = new HolocronButton(x, y, width, 27, label,
                () -> ClientForceNetworkBridge.send(action));
        // Enabled only when the prerequisite holds, the node is below its maximum and experience
        // covers the cost. For example, level 2 of 5 at cost 10 with 9 experience stays disabled.
        button.field_22763 = unlocked && level < maximum && experience >= cost;
        method_37063(button);
        // The tooltip rectangle uses the same position, width and 27 px height as the button, so
        // hovering the button finds it.
        nodeTooltips.add(new NodeTooltip(x, y, width, 27, descriptionKey, unlocked, cost));
    }

    private void addLoadoutRows(int cx, int top) {
        for (int position = 0; position < 6; position++) {
            // Rows are 34 px apart starting at top + 62. renderLoadout draws its markers at top +
            // 74 with the same spacing, near the vertical middle of each 25 px row.
            int y = top + 62 + position * 34;
            addLoadoutRow(cx, y, position);
        }
    }

    private void addLoadoutRow(int cx, int y, int position) {
        ForceSnapshot state = ClientForceState.get();
        // The ability id stored at this order position is resolved to an ability, whose
        // translation key labels the chip after its 1-based slot number.
        ForceAbility ability = ForceAbility.byId(state.abilityAtOrderPosition(position));
        class_2561 label = class_2561.method_43470((position + 1) + "  ")
                .method_10852(class_2561.method_43471(ability.translationKey()));
        // The chip's action is empty: it only displays the ability, while the arrow buttons beside
        // it send the reorder actions.
        HolocronButton abilityChip = new HolocronButton(cx - 142, y, 210, 25, label, () -> {
        });
        method_37063(abilityChip);
        // Each arrow sends the action that orderAction picks for this position and direction.
        method_37063(new HolocronButton(cx + 75, y, 30, 25, class_2561.method_43470("↑"),
                () -> ClientForceNetworkBridge.send(orderAction(position, true))));
        method_37063(new HolocronButton(cx + 112, y, 30, 25, class_2561.method_43470("↓"),
                () -> ClientForceNetworkBridge.send(orderAction(position, false))));
    }

    @Override
    public void method_25393() {
        super.method_25393();
        int experience = field_22787.field_1724 == null
                ? 0 : field_22787.field_1724.field_7520;
        // Rebuilds only when the hashed order and levels, or the experience value, change, so
        // unchanged state keeps the same widgets across ticks. Force and karma are not hashed;
        // render reads them from the snapshot every frame instead.
        if (stateHash(ClientForceState.get()) != lastStateHash || experience != lastExperienceLevel) {
            rebuildButtons();
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        ForceSnapshot state = ClientForceState.get();
        int accent = HolocronUi.accent(state.karma());
        HolocronUi.crispBackdrop(graphics, this.field_22789, this.field_22790, accent);

        int cx = this.field_22789 / 2;
        int top = panelTop();
        // The drawn panel is up to 406 px wide. At full size that is 16 px wider than the 390 px
        // skill area, leaving an 8 px margin on each side.
        int panelWidth = Math.min(406, this.field_22789 - 8);
        int left = cx - panelWidth / 2;
        HolocronUi.panel(graphics, left, top, panelWidth, PANEL_HEIGHT, accent);
        // A 1 px rule under the title area at top + 43, inset 8 px from each panel edge.
        graphics.method_25294(left + 8, top + 43, left + panelWidth - 8, top + 44, HolocronUi.alpha(accent, 115));
        HolocronUi.diamond(graphics, left + 17, top + 20, 5, accent, 35);
        HolocronUi.diamond(graphics, left + panelWidth - 17, top + 20, 5, accent, 35);

        graphics.method_27534(field_22793, pageTitle(), cx, top + 12, HolocronUi.scale(accent, 1.45F));
        graphics.method_27534(field_22793, pageSubtitle(), cx, top + 27, 0xFFD0D6E2);

        if (page == PAGE_MEDITATION) {
            renderMeditation(graphics, cx, top, state, accent);
        } else if (page == PAGE_SKILLS) {
            renderSkillTree(graphics, left, top, panelWidth, state, accent);
        } else {
            renderLoadout(graphics, cx, top, state, accent);
        }

        HolocronUi.renderWidgets(this, graphics, mouseX, mouseY, partialTick);
        renderNodeTooltip(graphics, mouseX, mouseY);
    }

    private void renderMeditation(class_332 graphics, int cx, int top, ForceSnapshot state, int accent) {
        int coreY = top + 88;
        HolocronUi.diamond(graphics, cx - 102, coreY, 29, HolocronUi.alpha(accent, 185), 12);
        HolocronUi.diamond(graphics, cx - 102, coreY, 18, HolocronUi.alpha(accent, 230), 20);
        // Percent of the current force pool, rounded; e.g. 37.4 of 50 gives 74.8, shown as 75%.
        // The same ratio fills the segmented bar below.
        int percent = Math.round(state.force() / state.maxForce() * 100.0F);
        graphics.method_25300(field_22793, percent + "%", cx - 102, coreY - 4, 0xFFFFFFFF);
        HolocronUi.segmentedBar(graphics, cx - 157, top + 153, 110, 6,
                state.force() / state.maxForce(), accent, 11);

        graphics.method_51439(field_22793, class_2561.method_43471("screen.ssw.meditation_hint"),
                cx - 26, top + 62, 0xFFE1E6F0, false);
        graphics.method_51439(field_22793, class_2561.method_43471("screen.ssw.meditation_duration"),
                cx - 26, top + 88, 0xFFADB7C8, false);
        graphics.method_51439(field_22793, class_2561.method_43471("screen.ssw.meditation_xp_note"),
                cx - 26, top + 102, HolocronUi.alpha(accent, 230), false);
    }

    private void renderSkillTree(class_332 graphics, int left, int top, int panelWidth,
                                 ForceSnapshot state, int accent) {
        int experience = field_22787.field_1724 == null
                ? 0 : field_22787.field_1724.field_7520;
        // Splits experience into counts of cost-10 purchases and a cost-5 purchase from the
        // remainder; e.g. 27 gives 2 full points and 1 semi point (7 / 5).
        int fullPoints = experience / 10;
        int semiPoints = (experience % 10) / 5;
        graphics.method_27534(field_22793,
                class_2561.method_43469("screen.ssw.xp_currency", experience, fullPoints, semiPoints),
                this.field_22789 / 2, top + 47, 0xFFFFFFFF);

        int columnWidth = (Math.min(390, this.field_22789 - 16) - 24) / 3;
        int treeLeft = this.field_22789 / 2 - Math.min(390, this.field_22789 - 16) / 2;
        String[] branches = {"skill.ssw.branch.core", "skill.ssw.branch.combat", "skill.ssw.branch.defense"};
        for (int column = 0; column < 3; column++) {
            // Centres on the node column: nodes start at treeLeft + 8 + column * columnWidth and
            // are columnWidth - 8 wide.
            int centerX = treeLeft + 8 + column * columnWidth + (columnWidth - 8) / 2;
            graphics.method_27534(field_22793, class_2561.method_43471(branches[column]), centerX,
                    top + 59, HolocronUi.scale(accent, 1.2F));
            // One connector fewer than each column's node count: addSkillTree places 4, 6 and 3
            // nodes.
            int connectors = column == 0 ? 3 : column == 1 ? 5 : 2;
            for (int row = 0; row < connectors; row++) {
                // A node at top + 70 is 27 px tall and ends at top + 97. The 8 px connector spans
                // the 7 px gap to the next node at top + 104.
                int y1 = top + 97 + row * 34;
                graphics.method_25294(centerX, y1, centerX + 1, y1 + 8, HolocronUi.alpha(accent, 95));
                HolocronUi.diamond(graphics, centerX, y1 + 4, 2, HolocronUi.alpha(accent, 180), 15);
            }
        }
        graphics.method_51439(field_22793, class_2561.method_43471("screen.ssw.skill_cost_legend"),
                left + 12, top + 278, 0xFF9FAABC, false);
    }

    private void renderLoadout(class_332 graphics, int cx, int top, ForceSnapshot state, int accent) {
        graphics.method_27534(field_22793, class_2561.method_43471("screen.ssw.loadout_hint"),
                cx, top + 50, 0xFFB8C2D2);
        for (int position = 0; position < 6; position++) {
            int y = top + 74 + position * 34;
            HolocronUi.diamond(graphics, cx - 156, y, 3, HolocronUi.alpha(accent, 190), 18);
            // The vertical line joins each marker to the next one, so the last of the six markers
            // has no line.
            if (position < 5) {
                graphics.method_25294(cx - 156, y + 4, cx - 155, y + 30, HolocronUi.alpha(accent, 70));
            }
        }
        graphics.method_27534(field_22793, class_2561.method_43471("control.ssw.pull_modes"),
                cx, top + 272, HolocronUi.alpha(accent, 225));
    }

    private void renderNodeTooltip(class_332 graphics, int mouseX, int mouseY) {
        // After a rebuild on another page nodeTooltips is already empty; this check also skips the
        // loop there.
        if (page != PAGE_SKILLS) return;
        for (NodeTooltip tooltip : nodeTooltips) {
            // Nodes do not overlap, and the first rectangle containing the cursor wins. Unlocked
            // nodes show their description plus cost; locked ones show a generic locked message.
            if (tooltip.contains(mouseX, mouseY)) {
                class_2561 line = tooltip.unlocked
                        ? class_2561.method_43471(tooltip.descriptionKey)
                        .method_10852(class_2561.method_43469("screen.ssw.skill_cost", tooltip.cost))
                        : class_2561.method_43471("screen.ssw.skill_locked");
                graphics.method_51438(field_22793, line, mouseX, mouseY);
                return;
            }
        }
    }

    private class_2561 pageTitle() {
        // Any page value other than skills or loadout falls back to the meditation keys, matching
        // the else branches in rebuildButtons and render.
        return class_2561.method_43471(switch (page) {
            case PAGE_SKILLS -> "screen.ssw.skills";
            case PAGE_LOADOUT -> "screen.ssw.loadout";
            default -> "screen.ssw.meditation";
        });
    }

    private class_2561 pageSubtitle() {
        return class_2561.method_43471(switch (page) {
            case PAGE_SKILLS -> "screen.ssw.skills_subtitle";
            case PAGE_LOADOUT -> "screen.ssw.loadout_subtitle";
            default -> "screen.ssw.meditation_subtitle";
        });
    }

    private int panelTop() {
        // Centres the panel vertically but never higher than 4 px from the top; e.g. a height of
        // 300 gives 150 - 163 = -13, which is clamped to 4.
        return Math.max(4, this.field_22790 / 2 - PANEL_HEIGHT / 2);
    }

    private static ForceAction orderAction(int position, boolean up) {
        // Positions 0 to 4 map to their own action pair; 5 and any other value fall through to the
        // slot-5 actions.
        return switch (position) {
            case 0 -> up ? ForceAction.ORDER_0_UP : ForceAction.ORDER_0_DOWN;
            case 1 -> up ? ForceAction.ORDER_1_UP : ForceAction.ORDER_1_DOWN;
            case 2 -> up ? ForceAction.ORDER_2_UP : ForceAction.ORDER_2_DOWN;
            case 3 -> up ? ForceAction.ORDER_3_UP : ForceAction.ORDER_3_DOWN;
            case 4 -> up ? ForceAction.ORDER_4_UP : ForceAction.ORDER_4_DOWN;
            default -> up ? ForceAction.ORDER_5_UP : ForceAction.ORDER_5_DOWN;
        };
    }

    private static int stateHash(ForceSnapshot state) {
        // Combines six order slots and thirteen skill levels with the 31-multiplier scheme;
        // overflow wraps as usual for int arithmetic.
        int result = state.abilityOrder0();
        result = 31 * result + state.abilityOrder1();
        result = 31 * result + state.abilityOrder2();
        result = 31 * result + state.abilityOrder3();
        result = 31 * result + state.abilityOrder4();
        result = 31 * result + state.abilityOrder5();
        result = 31 * result + state.forceLevel();
        result = 31 * result + state.pushLevel();
        result = 31 * result + state.pullLevel();
        result = 31 * result + state.barrierLevel();
        result = 31 * result + state.mindControlLevel();
        result = 31 * result + state.stasisLevel();
        result = 31 * result + state.leapLevel();
        result = 31 * result + state.forceRegenerationLevel();
        result = 31 * result + state.forceEfficiencyLevel();
        result = 31 * result + state.saberMasteryLevel();
        result = 31 * result + state.reservoirMinorLevel();
        result = 31 * result + state.vitalityMinorLevel();
        result = 31 * result + state.kineticMinorLevel();
        return result;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * A hit box plus the data the tooltip needs. contains uses half-open bounds, so x + width and
     * y + height themselves fall outside.
     */
    private record NodeTooltip(int x, int y, int width, int height,
                               String descriptionKey, boolean unlocked, int cost) {
        boolean contains(int mouseX, int mouseY) {
            return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        }
    }
}

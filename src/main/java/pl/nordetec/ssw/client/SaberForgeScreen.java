/*
 * Draws the lightsaber workbench screen over a SaberForgeMenu. The screen has a themed panel, two
 * rows of four component slots, an input slot and an output slot, a 3D preview of the stack the
 * menu builds, and a column of sound-profile buttons. method_2389 paints the background layers and
 * method_2388 draws labels relative to the panel origin. method_25394 then overlays ghost
 * components and tooltips. The accent colour is derived from the client karma value. The
 * sound-button geometry (x+176, y+92+13*profile, 68 by 11) is repeated in drawing, tooltips and
 * click handling, so all three must change together.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_465;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.menu.SaberForgeMenu;

public final class SaberForgeScreen extends class_465<SaberForgeMenu>
{
    public SaberForgeScreen(SaberForgeMenu menu, class_1661 inventory, class_2561 title)
    {
        super(menu, inventory, title);
        // The panel is 256 by 166 pixels, and the player inventory label is moved down to y 75,
        // below the workbench area.
        this.field_2792 = 256;
        this.field_2779 = 166;
        this.field_25270 = 75;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick)
    {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Ghosts are drawn after super so they sit over the slot backgrounds, and before
        // method_2380 so that hover tooltip is still drawn over them; the custom tooltips come
        // last.
        this.renderComponentGhosts(graphics);
        this.method_2380(graphics, mouseX, mouseY);
        this.renderComponentTooltip(graphics, mouseX, mouseY);
        this.renderSoundProfileTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY)
    {
        int x = this.field_2776;
        int y = this.field_2800;
        int accent = HolocronUi.accent(ClientForceState.get().karma());

        HolocronUi.panel(graphics, x, y, this.field_2792, this.field_2779, accent);

        HolocronUi.frame(graphics, x + 5, y + 27, 77, 51, HolocronUi.alpha(accent, 95));
        graphics.method_25294(x + 6, y + 28, x + 81, y + 77, HolocronUi.alpha(accent, 10));
        // Two rows 18 px apart at y+35 and y+58. Alpha rises left to right on the top row (125,
        // 150, 175, 200) and falls on the bottom row (225, 205, 185, 165). These positions must
        // match renderComponentGhosts and renderComponentTooltip.
        for (int slot = 0; slot < 4; slot++)
        {
            int intensity = 125 + slot * 25;
            drawSlot(graphics, x + 8 + slot * 18, y + 35, HolocronUi.alpha(accent, intensity));
            drawSlot(graphics, x + 8 + slot * 18, y + 58, HolocronUi.alpha(accent, 225 - slot * 20));
        }
        drawSlot(graphics, x + 86, y + 47, HolocronUi.alpha(accent, 205));
        // The output slot frame at x+230 is hidden while the menu is rebuilding.
        if (!this.field_2797.isRebuilding())
        {
            drawSlot(graphics, x + 230, y + 47, accent);
        }

        int circuit = HolocronUi.alpha(accent, 125);
        graphics.method_25294(x + 80, y + 57, x + 84, y + 59, circuit);
        graphics.method_25294(x + 104, y + 57, x + 109, y + 59, circuit);
        // The mat spans x+108 to x+248 and y+30 to y+76, so the preview centre (x+178, y+53) is
        // its exact middle: 108 + 140/2 = 178 and 30 + 46/2 = 53.
        drawWorkbenchMat(graphics, x + 108, y + 30, 140, 46);
        this.renderLightsaberPreview(graphics, this.field_2797.createPreviewStack(), x + 178, y + 53);

        graphics.method_25294(x + 8, y + 84, x + 152, y + 85, HolocronUi.alpha(accent, 80));
        HolocronUi.frame(graphics, x + 7, y + 87, 162, 72, HolocronUi.alpha(accent, 45));
        this.drawSoundProfilePanel(graphics, x, y, accent);
    }

    private static void drawSlot(class_332 graphics, int x, int y, int color)
    {
        // The 16-px slot area gets a 20-px button drawn 2 px outside it, and a diamond centred on
        // the slot's middle (x+8, y+8).
        HolocronUi.button(graphics, x - 2, y - 2, 20, 20, color, false, true);
        HolocronUi.diamond(graphics, x + 8, y + 8, 6, HolocronUi.alpha(color, 55), 5);
    }

    private static void drawWorkbenchMat(class_332 graphics, int x, int y, int width, int height)
    {
        int amber = 0xFFF3B51B;
        int highlight = 0xFFFFD44A;
        int rubber = 0xFF17191D;
        int rib = 0xFF292D33;
        int shadow = 0xFF0B0C0F;
        // Two amber fills, each inset 3 px on one axis, overlap into a border with cut corners;
        // each later fill is nested further inside.
        graphics.method_25294(x + 3, y, x + width - 3, y + height, amber);
        graphics.method_25294(x, y + 3, x + width, y + height - 3, amber);
        graphics.method_25294(x + 3, y + 3, x + width - 3, y + height - 3, highlight);
        graphics.method_25294(x + 6, y + 6, x + width - 6, y + height - 6, shadow);
        graphics.method_25294(x + 8, y + 8, x + width - 8, y + height - 8, rubber);
        // Ribs start 11 px down, 5 px apart and 2 px tall, and stop before the 8-px inner margin.
        // For height 46 they sit at y+11, 16, 21, 26, 31 and 36, and the last ends at y+38, the
        // rubber's bottom edge.
        for (int line = y + 11; line < y + height - 8; line += 5)
        {
            graphics.method_25294(x + 10, line, x + width - 10, line + 2, rib);
        }
        for (int notch = 0; notch < 3; notch++)
        {
            // Three 5-px notches 10 px apart, starting 13 px left of centre; for width 140 they
            // begin at x+57, x+67 and x+77, on both the top and bottom border.
            int notchX = x + width / 2 - 13 + notch * 10;
            graphics.method_25294(notchX, y + 2, notchX + 5, y + 4, shadow);
            graphics.method_25294(notchX, y + height - 4, notchX + 5, y + height - 2, shadow);
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY)
    {
        int accent = HolocronUi.accent(ClientForceState.get().karma());

        // The title uses the accent brightened by 1.35.
        graphics.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, HolocronUi.scale(accent, 1.35F), false);
        graphics.method_51439(this.field_22793, class_2561.method_43471("container.ssw.saber_workbench.hint"), 8, 18, 0xFFA6B4C8, false);

        graphics.method_51439(this.field_22793, class_2561.method_43470("\u25c7 ").method_10852(this.field_29347), this.field_25269, this.field_25270,
                HolocronUi.alpha(accent, 205), false);
        // The mode label is centred at x 178, under the preview, and turns yellow while
        // rebuilding.
        graphics.method_27534(this.field_22793, class_2561.method_43471(this.field_2797.isRebuilding()
                ? "container.ssw.saber_workbench.mode_live_edit"
                : "container.ssw.saber_workbench.mode_build"), 178, 68, this.field_2797.isRebuilding() ? 0xFFFFD44A : 0xFFA6B4C8);
        graphics.method_27534(this.field_22793, class_2561.method_43471("container.ssw.saber_workbench.sounds"), 210, 84,
                HolocronUi.scale(accent, 1.15F));
        // Labels at 96 + 13*profile sit inside the buttons that drawSoundProfilePanel places at 92
        // + 13*profile. Locked profiles are grey and the selected unlocked profile is yellow.
        for (int profile = 0; profile < LightsaberData.SOUND_PROFILE_COUNT; profile++)
        {
            boolean unlocked = this.field_2797.isSoundProfileUnlocked(profile);
            int color = unlocked ? (profile == this.field_2797.selectedSoundProfile() ? 0xFFFFD44A : 0xFFA6B4C8) : 0xFF59606B;
            graphics.method_27534(this.field_22793, class_2561.method_43471("sound_profile.ssw." + profile), 210, 96 + profile * 13, color);
        }
    }

    private void drawSoundProfilePanel(class_332 graphics, int x, int y, int accent)
    {
        HolocronUi.frame(graphics, x + 172, y + 81, 76, 78, HolocronUi.alpha(accent, 70));
        graphics.method_25294(x + 173, y + 82, x + 247, y + 158, 0xB20B0E16);
        for (int profile = 0; profile < LightsaberData.SOUND_PROFILE_COUNT; profile++)
        {
            boolean unlocked = this.field_2797.isSoundProfileUnlocked(profile);
            boolean selected = profile == this.field_2797.selectedSoundProfile();
            int color = !unlocked ? 0xFF454B55 : (selected ? 0xFFFFD44A : HolocronUi.alpha(accent, 150));
            // A row step of 13 with a button height of 11 leaves a 2-px gap. For a locked profile,
            // a 3 by 5 marker is drawn near the button's right end.
            HolocronUi.button(graphics, x + 176, y + 92 + profile * 13, 68, 11, color, selected, unlocked);
            if (!unlocked)
            {
                graphics.method_25294(x + 238, y + 95 + profile * 13, x + 241, y + 100 + profile * 13, 0xFF737B88);
            }
        }
    }

    private void renderComponentGhosts(class_332 graphics)
    {
        // Component stacks are drawn only in rebuild mode.
        if (!this.field_2797.isRebuilding())
        {
            return;
        }
        for (int slot = 0; slot < 8; slot++)
        {
            class_1799 component = this.field_2797.componentStack(slot);
            if (component.method_7960())
            {
                continue;
            }
            // Slot index maps to column slot%4 and to the top row when slot<4; for example, slot 5
            // lands at x+26, y+58.
            int slotX = this.field_2776 + 8 + (slot % 4) * 18;
            int slotY = this.field_2800 + (slot < 4 ? 35 : 58);
            graphics.method_51427(component, slotX, slotY);
            // Components the menu reports as not replaceable get a small grey mark in the slot's
            // lower-right corner.
            if (!this.field_2797.isReplaceableComponent(slot))
            {
                graphics.method_25294(slotX + 12, slotY + 12, slotX + 16, slotY + 16, 0xCC5A6475);
                graphics.method_25294(slotX + 13, slotY + 10, slotX + 15, slotY + 13, 0xCC5A6475);
            }
        }
    }

    private void renderComponentTooltip(class_332 graphics, int mouseX, int mouseY)
    {
        if (!this.field_2797.isRebuilding())
        {
            return;
        }
        for (int slot = 0; slot < 8; slot++)
        {
            int slotX = this.field_2776 + 8 + (slot % 4) * 18;
            int slotY = this.field_2800 + (slot < 4 ? 35 : 58);
            // The hit test covers the 16-px item area. The first hit ends the method even when
            // that slot is empty, so at most one tooltip is drawn.
            if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16)
            {
                class_1799 component = this.field_2797.componentStack(slot);
                if (!component.method_7960())
                {
                    graphics.method_51446(this.field_22793, component, mouseX, mouseY);
                }
                return;
            }
        }
    }

    private void renderSoundProfileTooltip(class_332 graphics, int mouseX, int mouseY)
    {
        for (int profile = 0; profile < LightsaberData.SOUND_PROFILE_COUNT; profile++)
        {
            int buttonX = this.field_2776 + 176;
            int buttonY = this.field_2800 + 92 + profile * 13;
            if (mouseX >= buttonX && mouseX < buttonX + 68 && mouseY >= buttonY && mouseY < buttonY + 11)
            {
                // Unlocked profiles show their name in a formatted tooltip; locked ones show a
                // fixed locked message.
                class_2561 message = this.field_2797.isSoundProfileUnlocked(profile)
                        ? class_2561.method_43469("container.ssw.saber_workbench.sound_tooltip", class_2561.method_43471("sound_profile.ssw." + profile))
                        : class_2561.method_43471("container.ssw.saber_workbench.dark_sound_locked");
                graphics.method_51438(this.field_22793, message, mouseX, mouseY);
                return;
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button)
    {
        // Left clicks on a sound button are consumed even for locked profiles, so they never reach
        // super. Unlocked profiles send button id SOUND_BUTTON_BASE + profile together with the
        // menu's field_7763.
        if (button == 0)
        {
            for (int profile = 0; profile < LightsaberData.SOUND_PROFILE_COUNT; profile++)
            {
                int buttonX = this.field_2776 + 176;
                int buttonY = this.field_2800 + 92 + profile * 13;
                if (mouseX >= buttonX && mouseX < buttonX + 68 && mouseY >= buttonY && mouseY < buttonY + 11)
                {
                    if (this.field_2797.isSoundProfileUnlocked(profile))
                    {
                        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, SaberForgeMenu.SOUND_BUTTON_BASE + profile);
                    }
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void renderLightsaberPreview(class_332 graphics, class_1799 stack, int centerX, int centerY)
    {
        // An empty preview stack draws nothing.
        if (stack.method_7960())
        {
            return;
        }
        class_4587 pose = graphics.method_51448();
        // The pose is pushed here and popped at the end, so the transform does not leak into later
        // drawing.
        pose.method_22903();
        // A z of 180 lifts the model above the panel. Scaling by 43 with Y negated flips the
        // model's up axis to the screen's downward Y. It is then turned 90 degrees and tilted 8.
        pose.method_46416(centerX, centerY, 180.0F);
        pose.method_22905(43.0F, -43.0F, 43.0F);
        pose.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
        pose.method_22907(class_7833.field_40714.rotationDegrees(8.0F));
        this.field_22787.method_1480().method_23178(stack, class_811.field_4319,
                15728880, class_4608.field_21444, pose, graphics.method_51450(), this.field_22787.field_1687, 0);
        // Buffered item geometry is flushed before the pose is popped.
        graphics.method_51452();
        pose.method_22909();
    }
}

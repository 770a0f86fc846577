/*
 * Static drawing kit shared by the HUD, the screens and the buttons. It has colour helpers that
 * build and tint packed ARGB ints, with alpha in the top byte, and shapes made purely from
 * method_25294 rectangles: chamfered panels, frames, diamonds and segmented bars. panel() stacks
 * its fills, scanlines, frames and trim in a fixed order, so later layers sit over earlier ones.
 * pulse and scanlines read the wall clock, so they animate without any stored state.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;

import pl.nordetec.ssw.api.SswKarmaApi;

public final class HolocronUi {
    private HolocronUi() {
    }

    /**
     * Blends linearly between two fixed channel triples using SswKarmaApi.progress: 0 gives (245,
     * 48, 38), 1 gives (45, 145, 255) and 0.5 gives (145, 97, 147). Alpha is always 255.
     */
    public static int accent(int karma) {
        float balance = (float) SswKarmaApi.progress(karma);
        int red = Math.round(245F * (1.0F - balance) + 45F * balance);
        int green = Math.round(48F * (1.0F - balance) + 145F * balance);
        int blue = Math.round(38F * (1.0F - balance) + 255F * balance);
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }

    public static int alpha(int color, int alpha) {
        // Clamps alpha to 0..255 before replacing the top byte; e.g. alpha 300 becomes 255 and -5
        // becomes 0, while RGB is unchanged.
        return Math.max(0, Math.min(255, alpha)) << 24 | (color & 0x00FFFFFF);
    }

    /**
     * Multiplies each channel and caps it at 255, keeping the original alpha; e.g. channel 200 ×
     * 1.35 = 270 becomes 255. Factors below 1 darken the colour.
     */
    public static int scale(int color, float amount) {
        int red = Math.min(255, Math.round(((color >> 16) & 255) * amount));
        int green = Math.min(255, Math.round(((color >> 8) & 255) * amount));
        int blue = Math.min(255, Math.round((color & 255) * amount));
        return (color & 0xFF000000) | red << 16 | green << 8 | blue;
    }

    public static float pulse() {
        // Swings between 0.56 and 0.88 with a period of 2π × 260 ms, about 1.63 s.
        return 0.72F + (float) Math.sin(System.currentTimeMillis() / 260.0D) * 0.16F;
    }

    public static void crispBackdrop(class_332 graphics, int width, int height, int accent) {
        graphics.method_25294(0, 0, width, height, 0xF0060810);
        // One faint accent line every 12 px over the opaque fill.
        for (int y = 0; y < height; y += 12) {
            graphics.method_25294(0, y, width, y + 1, alpha(accent, 8));
        }
    }

    /**
     * Only children that implement class_4068 are passed to method_25394; other children are
     * skipped.
     */
    public static void renderWidgets(class_437 screen, class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_4068 renderable) {
                renderable.method_25394(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    public static void panel(class_332 graphics, int x, int y, int width, int height, int accent) {
        chamferFill(graphics, x, y, width, height, 0xF2080B13);
        chamferFill(graphics, x + 2, y + 2, width - 4, height - 4, alpha(accent, 10));
        scanlines(graphics, x + 3, y + 4, width - 6, height - 8, accent);
        frame(graphics, x, y, width, height, alpha(accent, 235));
        frame(graphics, x + 2, y + 2, width - 4, height - 4, alpha(accent, 45));
        int circuit = alpha(accent, 135);
        graphics.method_25294(x + 8, y + 5, x + width / 3, y + 6, circuit);
        graphics.method_25294(x + width - width / 3, y + height - 6, x + width - 8, y + height - 5, circuit);
        // The two side strips are limited to 24 px, and the min/max keep them inside panels
        // shorter than about 32 px.
        graphics.method_25294(x + 5, y + 8, x + 6, y + Math.min(height - 8, 24), circuit);
        graphics.method_25294(x + width - 6, y + Math.max(8, height - 24), x + width - 5, y + height - 8, circuit);
        graphics.method_25294(x + 9, y + 9, x + width - 9, y + 10, alpha(scale(accent, 1.25F), 28));
        graphics.method_25294(x + 9, y + height - 10, x + width - 9, y + height - 9, alpha(accent, 20));
    }

    public static void button(class_332 graphics, int x, int y, int width, int height, int accent, boolean hovered,
            boolean active) {
        // Fill alpha is 72 when hovered and 34 when idle; an inactive button ignores the accent
        // and uses a fixed dark fill.
        int fill = active ? alpha(accent, hovered ? 72 : 34) : 0x76121620;
        chamferFill(graphics, x, y, width, height, fill);
        frame(graphics, x, y, width, height, alpha(accent, active ? (hovered ? 245 : 150) : 55));
        graphics.method_25294(x + 7, y + 3, x + width - 7, y + 4, alpha(accent, hovered ? 170 : 72));
        if (hovered && active) {
            graphics.method_25294(x + 4, y + height - 3, x + width - 4, y + height - 2, alpha(accent, 145));
        }
    }

    /**
     * The first pass fills each row with halfWidth = radius - |dy|, giving widths 1, 3, 5, 3, 1
     * for radius 2. The second pass redraws only the two end pixels of each row in the full
     * accent, so the outline sits over the translucent fill.
     */
    public static void diamond(class_332 graphics, int centerX, int centerY, int radius, int accent, int fillAlpha) {
        for (int dy = -radius; dy <= radius; dy++) {
            int halfWidth = radius - Math.abs(dy);
            graphics.method_25294(centerX - halfWidth, centerY + dy, centerX + halfWidth + 1, centerY + dy + 1,
                    alpha(accent, fillAlpha));
        }
        for (int dy = -radius; dy <= radius; dy++) {
            int halfWidth = radius - Math.abs(dy);
            graphics.method_25294(centerX - halfWidth, centerY + dy, centerX - halfWidth + 1, centerY + dy + 1, accent);
            graphics.method_25294(centerX + halfWidth, centerY + dy, centerX + halfWidth + 1, centerY + dy + 1, accent);
        }
    }

    public static void segmentedBar(class_332 graphics, int x, int y, int width, int height, float ratio, int accent,
            int segments) {
        ratio = Math.max(0.0F, Math.min(1.0F, ratio));
        int gap = 1;
        // Integer division can leave a remainder, which the last segment absorbs by stretching to
        // x + width. E.g. width 50 with 8 segments gives a width of (50 - 7) / 8 = 5, so the
        // seventh segment starts at x + 36 and the eighth at x + 42, stretched to 8 px.
        int segmentWidth = Math.max(1, (width - gap * (segments - 1)) / segments);
        // ratio × segments is rounded, so 0.25 of 8 lights 2 segments and 0.06 lights none.
        int lit = Math.round(ratio * segments);
        for (int segment = 0; segment < segments; segment++) {
            int startX = x + segment * (segmentWidth + gap);
            int endX = segment == segments - 1 ? x + width : startX + segmentWidth;
            int color = segment < lit ? alpha(accent, 225) : alpha(accent, 35);
            graphics.method_25294(startX, y, endX, y + height, color);
            if (segment < lit) {
                graphics.method_25294(startX, y, endX, y + 1, alpha(scale(accent, 1.35F), 245));
            }
        }
    }

    public static void frame(class_332 graphics, int x, int y, int width, int height, int color) {
        // The corner cut is a fifth of the smaller side, kept within 2..4 px; e.g. a 21 px tall
        // button gets 4 and a 10 × 10 box gets 2.
        int cut = Math.min(4, Math.max(2, Math.min(width, height) / 5));
        graphics.method_25294(x + cut, y, x + width - cut, y + 1, color);
        graphics.method_25294(x + cut, y + height - 1, x + width - cut, y + height, color);
        graphics.method_25294(x, y + cut, x + 1, y + height - cut, color);
        graphics.method_25294(x + width - 1, y + cut, x + width, y + height - cut, color);
        // One pixel per row on each corner joins the shortened edges diagonally.
        for (int step = 0; step < cut; step++) {
            graphics.method_25294(x + step, y + cut - step - 1, x + step + 1, y + cut - step, color);
            graphics.method_25294(x + width - step - 1, y + cut - step - 1, x + width - step, y + cut - step, color);
            graphics.method_25294(x + step, y + height - cut + step, x + step + 1, y + height - cut + step + 1, color);
            graphics.method_25294(x + width - step - 1, y + height - cut + step, x + width - step, y + height - cut + step + 1,
                    color);
        }
    }

    private static void chamferFill(class_332 graphics, int x, int y, int width, int height, int color) {
        // Shapes of 4 px or less in either direction get a plain rectangle, because the insets
        // below would give empty or negative spans.
        if (width <= 4 || height <= 4) {
            graphics.method_25294(x, y, x + width, y + height, color);
            return;
        }
        // Three rectangles inset by 4, 2 and 0 px on alternating axes overlap to leave stepped
        // corners.
        graphics.method_25294(x + 4, y, x + width - 4, y + height, color);
        graphics.method_25294(x + 2, y + 2, x + width - 2, y + height - 2, color);
        graphics.method_25294(x, y + 4, x + width, y + height - 4, color);
    }

    private static void scanlines(class_332 graphics, int x, int y, int width, int height, int accent) {
        // The phase steps 0..5 every 90 ms, so the lines move down 1 px at a time and repeat every
        // 540 ms.
        int phase = (int) ((System.currentTimeMillis() / 90L) % 6L);
        for (int lineY = y + phase; lineY < y + height; lineY += 6) {
            graphics.method_25294(x, lineY, x + width, lineY + 1, alpha(accent, 4));
        }
    }
}

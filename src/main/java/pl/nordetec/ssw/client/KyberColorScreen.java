/*
 * Screen offering the eight kyber colour choices in a two-column grid. method_25426 adds one
 * HolocronButton per COLORS entry; pressing it sends ForceAction.kyberColorAction for ids 1..8
 * through ClientForceNetworkBridge and then calls method_25419. method_25394 draws the backdrop,
 * panel, titles and one swatch diamond per entry, then the buttons last through
 * HolocronUi.renderWidgets. Both methods derive the same centerX and top, so the swatches line up
 * with the buttons.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.nordetec.ssw.force.ForceAction;
import pl.nordetec.ssw.item.KyberCrystalData;

public final class KyberColorScreen extends class_437 {
    /**
     * Entry i is shown beside the button for colour id i + 1, and the array length sets both the
     * button count and the swatch count.
     */
    private static final int[] COLORS = {
            0xFF318CFF, 0xFF45E9FF, 0xFF4FE36F, 0xFFA35CFF, 0xFFFFE052,
            0xFFFF922E, 0xFFFF4FD8, 0xFF4B50D8
    };

    public KyberColorScreen() {
        super(class_2561.method_43471("screen.ssw.kyber_colors"));
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;
        int top = field_22790 / 2 - 78;
        for (int index = 0; index < COLORS.length; index++) {
            // E.g. index 3 gives id 4 in column 1, row 1, at x = centerX + 6 and y = top + 69.
            int colorId = 1 + index;
            int column = index % 2;
            int row = index / 2;
            int x = centerX - 126 + column * 132;
            int y = top + 42 + row * 27;
            // Built once per button and captured by the lambda, so each press sends that button's
            // own id.
            ForceAction action = ForceAction.kyberColorAction(colorId);
            method_37063(new HolocronButton(x, y, 120, 22, class_2561.method_43471(KyberCrystalData.translationKey(colorId)), () -> {
                ClientForceNetworkBridge.send(action);
                method_25419();
            }));
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int centerX = field_22789 / 2;
        int top = field_22790 / 2 - 78;
        int accent = HolocronUi.accent(ClientForceState.get().karma());
        HolocronUi.crispBackdrop(graphics, field_22789, field_22790, accent);
        HolocronUi.panel(graphics, centerX - 144, top, 288, 164, accent);
        graphics.method_27534(field_22793, field_22785, centerX, top + 12, HolocronUi.scale(accent, 1.35F));
        graphics.method_27534(field_22793, class_2561.method_43471("screen.ssw.kyber_colors.subtitle"), centerX, top + 25, 0xFFB8C5D8);
        for (int index = 0; index < COLORS.length; index++) {
            int column = index % 2;
            int row = index / 2;
            // Each swatch sits 9 px left of its button's left edge; top + 53 is the button's top
            // (top + 42) plus half its 22 px height.
            int x = centerX - 135 + column * 132;
            int y = top + 53 + row * 27;
            HolocronUi.diamond(graphics, x, y, 5, COLORS[index], 80);
        }
        HolocronUi.renderWidgets(this, graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

/*
 * A widget built on class_4264 that runs a supplied Runnable when method_25306 fires, but only
 * while field_22763 is true. It draws itself with HolocronUi.button in the current karma accent,
 * passing field_22762 and field_22763 as the hovered and active flags. The label is white when
 * both flags are set, a brightened accent when only field_22763 is set, and grey otherwise.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

public final class HolocronButton extends class_4264 {
    private final Runnable onPress;

    public HolocronButton(int x, int y, int width, int height, class_2561 message, Runnable onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void method_25306() {
        // With field_22763 false the callback is skipped, matching the greyed look drawn below.
        if (field_22763) {
            onPress.run();
        }
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int accent = HolocronUi.accent(ClientForceState.get().karma());
        HolocronUi.button(graphics, method_46426(), method_46427(), method_25368(), method_25364(), accent, field_22762, field_22763);
        int textColor = field_22763 ? (field_22762 ? 0xFFFFFFFF : HolocronUi.scale(accent, 1.35F)) : 0xFF626878;
        // (height - 8) / 2 centres an 8 px line of text; e.g. height 22 gives a 7 px offset.
        graphics.method_27534(class_310.method_1551().field_1772, method_25369(),
                method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, textColor);
    }

    @Override
    protected void method_47399(class_6382 output) {
        // Output is filled only by the inherited method_37021, with no extra entries.
        method_37021(output);
    }
}

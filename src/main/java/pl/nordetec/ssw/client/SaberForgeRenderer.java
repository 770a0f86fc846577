/*
 * Draws the forge's displayed saber lying on the block, turned to match the block's facing;
 * nothing is drawn when the displayed stack is empty.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import pl.nordetec.ssw.block.SaberForgeBlock;
import pl.nordetec.ssw.block.SaberForgeBlockEntity;

public final class SaberForgeRenderer implements class_827<SaberForgeBlockEntity> {
    public SaberForgeRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(SaberForgeBlockEntity workbench,
                            float partialTick,
                            class_4587 pose,
                            class_4597 buffers,
                            int packedLight,
                            int packedOverlay) {
        class_1799 saber = workbench.getDisplayedSaber();
        // Returning before the push keeps the pose stack balanced.
        if (saber.method_7960()) return;

        class_2350 facing = workbench.method_11010().method_11654(SaberForgeBlock.FACING);
        pose.method_22903();
        // Moves to the block centre slightly above its base, rotates by the negative facing angle,
        // tips the item 90 degrees, scales it to 74% and then lifts it 0.15 in the rotated, scaled
        // frame.
        pose.method_22904(0.5D, 0.115D, 0.5D);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
        pose.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
        pose.method_22905(0.74F, 0.74F, 0.74F);
        pose.method_22904(0.0D, 0.15D, 0.0D);
        // The block position's long hash, truncated to int, is passed as the render seed, giving
        // each forge a stable value.
        class_310.method_1551().method_1480().method_23178(
                saber,
                class_811.field_4315,
                packedLight,
                class_4608.field_21444,
                pose,
                buffers,
                workbench.method_10997(),
                (int) workbench.method_11016().method_10063()
        );
        pose.method_22909();
    }
}

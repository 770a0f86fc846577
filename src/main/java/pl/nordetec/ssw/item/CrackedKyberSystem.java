/*
 * Adds periodic effects for players holding a lit lightsaber that LightsaberData marks as cracked.
 * On every 8th call of tick, each such player who passes a random roll gets two particle bursts
 * placed relative to their view, plus a quiet sound. The call counter is static and shared by
 * every player.
 */
package pl.nordetec.ssw.item;

import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public final class CrackedKyberSystem {
    /**
     * After overflowing, ticks jumps from a value with remainder 7 to Integer.MIN_VALUE, which is
     * a multiple of 8, so the every-eighth-call cadence continues.
     */
    private static int ticks;

    private CrackedKyberSystem() {
    }

    public static void tick(MinecraftServer server) {
        ticks++;
        if (ticks % 8 != 0) {
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            class_1799 saber = activeCrackedSaber(player);
            if (saber.method_7960()) {
                continue;
            }

            // Only a roll of 0 continues, so a qualifying player gets effects on a fraction of the
            // checks.
            if (player.method_59922().method_43048(4) != 0) {
                continue;
            }

            class_243 look = player.method_5720().method_1029();
            // side is derived from look and the vertical (0, 1, 0). It is rescaled with
            // method_1029 only when method_1027 exceeds 0.0001; a near-zero side is kept as it is,
            // which shrinks the sideways offset.
            class_243 side = look.method_1036(new class_243(0.0, 1.0, 0.0));
            if (side.method_1027() > 0.0001) {
                side = side.method_1029();
            }
            // The position is 0.65 along look, 0.28 along side and 0.38 down from the method_33571
            // point.
            class_243 position = player.method_33571()
                    .method_1019(look.method_1021(0.65))
                    .method_1019(side.method_1021(0.28))
                    .method_1031(0.0, -0.38, 0.0);
            player.method_51469().method_14199(
                    class_2398.field_29644,
                    position.field_1352,
                    position.field_1351,
                    position.field_1350,
                    3,
                    0.08,
                    0.18,
                    0.08,
                    0.035
            );
            player.method_51469().method_14199(
                    class_2398.field_11251,
                    position.field_1352,
                    position.field_1351,
                    position.field_1350,
                    1,
                    0.04,
                    0.08,
                    0.04,
                    0.005
            );

            player.method_37908().method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_19199,
                    class_3419.field_15248,
                    0.18F,
                    1.6F + player.method_59922().method_43057() * 0.25F
            );
        }
    }

    /**
     * The main hand wins when both hands qualify. With neither, this returns
     * class_1799.field_8037, which tick tests with method_7960.
     */
    private static class_1799 activeCrackedSaber(class_3222 player) {
        class_1799 mainHand = player.method_6047();
        if (LightsaberCooking.isActiveLightsaber(mainHand) && LightsaberData.isCracked(mainHand)) {
            return mainHand;
        }

        class_1799 offHand = player.method_6079();
        if (LightsaberCooking.isActiveLightsaber(offHand) && LightsaberData.isCracked(offHand)) {
            return offHand;
        }

        return class_1799.field_8037;
    }
}

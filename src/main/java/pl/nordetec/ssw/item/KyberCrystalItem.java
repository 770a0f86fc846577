/*
 * Defines a kyber crystal item that either has a fixed color (fixedColor 0 or above) or is
 * colorless (-1) and gets its color later through a client screen and selectColor. The onyx
 * variant is kept to one per world. When an onyx crystal has no token, the override below asks
 * OnyxKyberSystem for a unique crystal and copies its token, or else empties the stack and refunds
 * the ingredients. The per-tick override empties untokened onyx stacks that OnyxKyberSystem
 * refuses to track. On a colorless crystal, use with method_5715 true tries awakenOnyx on the
 * server, and any other use runs screenOpener on the client.
 */
package pl.nordetec.ssw.item;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import pl.nordetec.ssw.SswIds;

public class KyberCrystalItem extends class_1792 {
    /**
     * Shared by every instance because it is static, and a no-op until setScreenOpener installs a
     * callback.
     */
    private static Runnable screenOpener = () -> {};
    /**
     * -1 marks a crystal whose color is chosen later; the use handler and the tooltip treat any
     * negative value that way.
     */
    private final int fixedColor;

    public KyberCrystalItem(class_1792.class_1793 properties) {
        this(properties, -1);
    }

    public KyberCrystalItem(class_1792.class_1793 properties, int fixedColor) {
        super(properties);
        this.fixedColor = fixedColor;
    }

    public int fixedColor() {
        return fixedColor;
    }

    /**
     * Acts only on onyx crystals on a server level that have no token yet, so a second call on a
     * stack that already has a token does nothing. A non-empty result means this world's single
     * onyx slot was granted, and only its token is copied onto this stack; the returned stack
     * itself is discarded.
     */
    @Override
    public void method_54465(class_1799 stack, class_1937 level, class_1657 player) {
        super.method_54465(stack, level, player);
        if (fixedColor != KyberCrystalData.ONYX) {
            return;
        }
        if (!(level instanceof class_3218 serverLevel) || KyberCrystalData.onyxToken(stack) != null) {
            return;
        }
        class_1799 unique = OnyxKyberSystem.createUniqueCrystal(serverLevel.method_8503());
        if (!unique.method_7960()) {
            KyberCrystalData.setOnyxToken(stack, KyberCrystalData.onyxToken(unique));
            return;
        }

        // Only one onyx crystal may exist per world: remove the crafted one and give the ingredients back.
        stack.method_7939(0);
        // Four of this item is the same amount awakenOnyx demands; the second refund returns one
        // plain crystal looked up in the registry by id.
        refund(player, new class_1799(class_1802.field_38746, 4));
        refund(player, new class_1799(class_7923.field_41178.method_10223(SswIds.KYBER_CRYSTAL)));
        player.method_7353(class_2561.method_43471("message.ssw.onyx_already_exists"), true);
    }

    /**
     * Hands the stack to method_7328 whenever the inventory call returns false, so a stack the
     * inventory refuses still goes to the player.
     */
    private static void refund(class_1657 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    /**
     * Only untokened onyx stacks on a server level are checked; stacks that have a token skip
     * ensureTracked entirely. When tracking is refused, the stack is emptied before the superclass
     * runs, and the holder is told only if it is a player.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        if (fixedColor == KyberCrystalData.ONYX
                && level instanceof class_3218 serverLevel
                && KyberCrystalData.onyxToken(stack) == null
                && !OnyxKyberSystem.ensureTracked(serverLevel.method_8503(), stack)) {
            stack.method_7939(0);
            if (entity instanceof class_1657 player) {
                player.method_7353(class_2561.method_43471("message.ssw.onyx_already_exists"), true);
            }
        }
        super.method_7888(stack, level, entity, slot, selected);
    }

    /**
     * Null falls back to a no-op, so screenOpener.run() never hits null.
     */
    public static void setScreenOpener(Runnable opener) {
        screenOpener = opener == null ? () -> {} : opener;
    }

    /**
     * Each branch returns the held stack flagged by level.field_9236. Fixed-color crystals do
     * nothing, colorless ones with method_5715 true try awakening on the server, and all others
     * open the color screen only when field_9236 is true.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (fixedColor >= 0) {
            return class_1271.method_29237(player.method_5998(hand), level.field_9236);
        }
        if (player.method_5715()) {
            if (level instanceof class_3218 serverLevel && player instanceof class_3222 serverPlayer) {
                awakenOnyx(serverLevel, serverPlayer, player.method_5998(hand));
            }
            return class_1271.method_29237(player.method_5998(hand), level.field_9236);
        }
        if (level.field_9236) {
            screenOpener.run();
        }
        return class_1271.method_29237(player.method_5998(hand), level.field_9236);
    }

    /**
     * The checks run in this order so that nothing is consumed on failure: a nearby catalyst
     * block, then four field_38746 items unless ability flag field_7477 is set, then the
     * world-unique claim. The crystal and the four items are removed only after
     * createUniqueCrystal returns a non-empty stack. The new onyx goes to the inventory or is
     * dropped, and then particles, sound and a message follow.
     */
    private static void awakenOnyx(class_3218 level, class_3222 player, class_1799 kyber) {
        if (!nearSculkCatalyst(level, player.method_24515())) {
            player.method_7353(class_2561.method_43471("message.ssw.onyx_requires_catalyst"), true);
            return;
        }
        if (!player.method_31549().field_7477 && countItem(player, class_1802.field_38746) < 4) {
            player.method_7353(class_2561.method_43471("message.ssw.onyx_requires_echo_shards"), true);
            return;
        }
        class_1799 onyx = OnyxKyberSystem.createUniqueCrystal(level.method_8503());
        if (onyx.method_7960()) {
            player.method_7353(class_2561.method_43471("message.ssw.onyx_already_exists"), true);
            return;
        }
        if (!player.method_31549().field_7477) {
            kyber.method_7934(1);
            consumeItem(player, class_1802.field_38746, 4);
        }
        if (!player.method_31548().method_7394(onyx)) {
            player.method_7328(onyx, false);
        }
        level.method_14199(class_2398.field_38002, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 28, 0.7D, 0.8D, 0.7D, 0.08D);
        level.method_8396(null, player.method_24515(), class_3417.field_37364, class_3419.field_15248, 1.0F, 0.7F);
        player.method_7353(class_2561.method_43471("message.ssw.onyx_awakened"), false);
    }

    /**
     * Scans the 5x5x5 cube of 125 positions centred on the player's block position and stops at
     * the first match.
     */
    private static boolean nearSculkCatalyst(class_3218 level, class_2338 center) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-2, -2, -2), center.method_10069(2, 2, 2))) {
            if (level.method_8320(pos).method_27852(class_2246.field_37570)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds counts across every slot of field_7547, so four items split 2 and 2 over two stacks
     * pass the check.
     */
    private static int countItem(class_1657 player, class_1792 item) {
        int count = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(item)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /**
     * Removes up to amount in slot order. For example, amount 4 over stacks of 1 and 5 takes 1 and
     * then 3, leaving 2. If fewer exist, all of them are taken and the loop simply ends, which is
     * why awakenOnyx counts first.
     */
    private static void consumeItem(class_1657 player, class_1792 item, int amount) {
        int remaining = amount;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (!stack.method_31574(item)) {
                continue;
            }
            int removed = Math.min(remaining, stack.method_7947());
            stack.method_7934(removed);
            remaining -= removed;
            if (remaining == 0) {
                return;
            }
        }
    }

    /**
     * Prefers the method_6047 stack and falls back to method_6079 only when the first is not a
     * kyber crystal. If neither is one, nothing happens. The color value is passed through
     * unchanged.
     */
    public static void selectColor(class_3222 player, int color) {
        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof KyberCrystalItem)) {
            stack = player.method_6079();
        }
        if (stack.method_7909() instanceof KyberCrystalItem) {
            KyberCrystalData.setColor(stack, color);
            player.method_7353(class_2561.method_43469("message.ssw.kyber_color_selected",
                    class_2561.method_43471(KyberCrystalData.translationKey(color))), true);
        }
    }

    /**
     * The color line always appears. The cracked line depends on stored data, and the choose hint
     * appears only for crystals with a negative fixedColor.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.ssw.kyber_color", class_2561.method_43471(KyberCrystalData.translationKey(KyberCrystalData.color(stack)))));
        if (KyberCrystalData.isCracked(stack)) {
            tooltip.add(class_2561.method_43471("tooltip.ssw.kyber_cracked"));
        }
        if (fixedColor < 0) {
            tooltip.add(class_2561.method_43471("tooltip.ssw.kyber_choose"));
        }
    }
}

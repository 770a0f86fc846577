/*
 * Turns a small share of villagers into lightsaber-wielding defenders and runs their combat. Each
 * tick, a villager first gets a one-time selection roll, recorded by the checked tag. A tagged
 * Jedi then keeps a lit saber in hand, finds the nearest visible class_1569 mob, walks to it and
 * strikes on a fixed cadence. All state lives in two entity tags.
 */
package pl.nordetec.ssw.entity;

import java.util.Comparator;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1569;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.sound.SswSounds;

public final class JediVillagerSystem
{
    private static final String CHECKED_TAG = "ssw.jedi_checked";
    private static final String JEDI_TAG = "ssw.jedi_villager";
    /**
     * The selection roll succeeds one time in a hundred.
     */
    private static final double SPAWN_CHANCE = 0.01D;
    private static final double TARGET_RANGE = 16.0D;
    /**
     * 7.84 is 2.8 squared, so it is compared with squared distance and no square root is needed.
     */
    private static final double ATTACK_RANGE_SQUARED = 7.84D;
    private static final float ATTACK_DAMAGE = 8.0F;

    private JediVillagerSystem()
    {
    }

    public static boolean isJedi(class_1646 villager)
    {
        return villager != null && villager.method_5752().contains(JEDI_TAG);
    }

    /**
     * Dead or removed villagers are rejected. Returns true only if the villager was not already a
     * Jedi, but it always sets both tags and re-applies the name and saber. The checked tag stops
     * tick from rolling again.
     */
    public static boolean makeJedi(class_1646 villager)
    {
        if (villager == null || !villager.method_5805() || villager.method_31481())
        {
            return false;
        }
        boolean changed = !isJedi(villager);
        villager.method_5780(CHECKED_TAG);
        villager.method_5780(JEDI_TAG);
        villager.method_5665(class_2561.method_43471("entity.ssw.jedi_villager"));
        ensureJediAppearance(villager);
        return changed;
    }

    public static void tick(class_1646 villager)
    {
        // Only runs on a class_3218 level; otherwise it returns at once.
        if (!(villager.method_37908() instanceof class_3218 level))
        {
            return;
        }
        if (!villager.method_5752().contains(CHECKED_TAG))
        {
            trySelectJedi(level, villager);
        }
        if (!isJedi(villager))
        {
            return;
        }

        ensureJediAppearance(villager);
        class_1308 target = findNearestEnemy(level, villager);
        if (target == null)
        {
            // With no target, navigation stops and the method_19540 flag is cleared.
            villager.method_5942().method_6340();
            villager.method_19540(false);
            return;
        }

        villager.method_19540(true);
        villager.method_5988().method_6226(target, 30.0F, 30.0F);
        double distanceSquared = villager.method_5858(target);
        // Beyond 2.8 blocks the villager paths toward the target at speed 1.15 and does not
        // strike.
        if (distanceSquared > ATTACK_RANGE_SQUARED)
        {
            villager.method_5942().method_6335(target, 1.15D);
            return;
        }
        villager.method_5942().method_6340();
        // In range, it stops and strikes only when field_6012 is a multiple of 12. A strike deals
        // 8 damage, and the swing sound's pitch falls between 0.95 and 1.10.
        if (villager.field_6012 % 12 != 0)
        {
            return;
        }
        villager.method_6104(class_1268.field_5808);
        target.method_5643(level.method_48963().method_48812(villager), ATTACK_DAMAGE);
        level.method_8396(null, villager.method_24515(), SswSounds.LIGHTSABER_SWING, class_3419.field_15251, 0.65F,
                0.95F + villager.method_59922().method_43057() * 0.15F);
    }

    private static void trySelectJedi(class_3218 level, class_1646 villager)
    {
        // Baby villagers, and positions where method_19500 is false, get no checked tag, so the
        // roll is tried again on later ticks.
        if (villager.method_6109() || !level.method_19500(villager.method_24515()))
        {
            return;
        }
        // The tag is set before the roll, so a failed roll is final.
        villager.method_5780(CHECKED_TAG);
        if (villager.method_59922().method_43058() < SPAWN_CHANCE)
        {
            makeJedi(villager);
        }
    }

    private static void ensureJediAppearance(class_1646 villager)
    {
        class_1792 lightsaber = class_7923.field_41178.method_10223(SswIds.LIGHTSABER);
        class_1799 held = villager.method_6047();
        // The main hand is replaced whenever it is not an active lightsaber. The new saber is
        // configured with all-zero settings and a final flag of true, and its drop chance is set
        // to 0.
        if (!held.method_31574(lightsaber) || !LightsaberData.isActive(held))
        {
            class_1799 saber = new class_1799(lightsaber);
            LightsaberData.configure(saber, 0, 0, 0, 0, 0, true);
            villager.method_5673(class_1304.field_6173, saber);
            villager.method_5946(class_1304.field_6173, 0.0F);
        }
    }

    private static class_1308 findNearestEnemy(class_3218 level, class_1646 villager)
    {
        // Searches a box grown 16 blocks horizontally and 8 vertically. It keeps living,
        // not-removed class_1569 mobs for which method_6057 holds, picks the one with the smallest
        // squared distance, and returns null if none qualify.
        return level.method_8390(class_1308.class, villager.method_5829().method_1009(TARGET_RANGE, 8.0D, TARGET_RANGE),
                entity -> entity instanceof class_1569 && entity.method_5805() && !entity.method_31481() && villager.method_6057(entity))
                .stream()
                .min(Comparator.comparingDouble(villager::method_5858))
                .orElse(null);
    }
}

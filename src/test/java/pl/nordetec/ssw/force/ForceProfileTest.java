/*
 * Checks ForceProfile's round trip through a tag, how saves lacking newer fields are filled in and
 * migrated, and the upgrade tree's order, experience costs and level cap.
 */
package pl.nordetec.ssw.force;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;

class ForceProfileTest extends HostTestBase {
    @Test
    void saveAndLoadKeepTheProfile() {
        // Twenty levels buy one capacity upgrade, giving force level 2 and 125 maximum force.
        // Moving order position 0 by 1 swaps the first two entries.
        ForceProfile profile = ForceProfile.load(new class_2487());
        host.player.field_7520 = 20;
        assertTrue(profile.upgrade(host.player, ForceAction.UPGRADE_FORCE_CAPACITY));
        profile.setKarma(-40);
        profile.rotateAbilities(2);
        profile.moveOrderPosition(0, 1);
        ForceProfile loaded = ForceProfile.load(profile.save());
        assertEquals(2, loaded.forceLevel());
        assertEquals(125.0F, loaded.maxForce());
        assertEquals(-40, loaded.karma());
        assertEquals(2, loaded.abilityOffset());
        assertArrayEquals(new int[]{1, 0, 2, 3, 4, 5}, order(loaded));
    }

    @Test
    void oldSavesLoadAsDocumented() {
        class_2487 tag = new class_2487();
        // MaxForce 150 loads as force level 3, one level above level 2's 125. A four-entry order
        // is padded with 4 and 5, and offset -1 wraps to 5 of the 6 positions.
        tag.method_10548("MaxForce", 150.0F);
        tag.method_10539("AbilityOrder", new int[]{3, 2, 1, 0});
        tag.method_10569("AbilityOffset", -1);
        tag.method_10569("SkillPoints", 3);
        ForceProfile legacy = ForceProfile.load(tag);
        assertEquals(3, legacy.forceLevel());
        assertArrayEquals(new int[]{3, 2, 1, 0, 4, 5}, order(legacy));
        assertEquals(5, legacy.abilityOffset());
        // Three old skill points become 30 levels, and the second call must add nothing.
        legacy.migrateLegacySkillPoints(host.player);
        legacy.migrateLegacySkillPoints(host.player);
        assertEquals(30, host.player.field_7520);

        // An order containing a duplicate falls back to the default order.
        tag.method_10539("AbilityOrder", new int[]{0, 0, 1, 2, 3, 4});
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, order(ForceProfile.load(tag)));
    }

    @Test
    void upgradesFollowTheTreeAndCostExperience() {
        ForceProfile profile = ForceProfile.load(new class_2487());
        // Pull needs Push first. Push costs 10 levels, Kinetic Minor 5 and Pull 10, so the levels
        // go 30 → 20 → 15 → 5, and a second Push is refused with 5 left.
        host.player.field_7520 = 30;
        assertFalse(profile.upgrade(host.player, ForceAction.UPGRADE_PULL));
        assertEquals(30, host.player.field_7520);
        assertTrue(profile.upgrade(host.player, ForceAction.UPGRADE_PUSH));
        assertEquals(20, host.player.field_7520);
        assertTrue(profile.upgrade(host.player, ForceAction.UPGRADE_KINETIC_MINOR));
        assertEquals(15, host.player.field_7520);
        assertTrue(profile.upgrade(host.player, ForceAction.UPGRADE_PULL));
        assertEquals(5, host.player.field_7520);
        assertFalse(profile.upgrade(host.player, ForceAction.UPGRADE_PUSH));

        class_2487 capped = new class_2487();
        // PushLevel 5 is the cap, so the upgrade is refused and no levels are spent.
        capped.method_10569("PushLevel", 5);
        host.player.field_7520 = 30;
        assertFalse(ForceProfile.load(capped).upgrade(host.player, ForceAction.UPGRADE_PUSH));
        assertEquals(30, host.player.field_7520);
    }

    private static int[] order(ForceProfile profile) {
        int[] order = new int[6];
        for (int position = 0; position < order.length; position++) {
            order[position] = profile.abilityOrder(position);
        }
        return order;
    }
}

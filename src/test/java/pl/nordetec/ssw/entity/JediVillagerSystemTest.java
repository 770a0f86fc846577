/*
 * Spawns villagers inside and outside a village, lets one tick run the Jedi selection over them,
 * and then requires a chosen Jedi to kill a nearby zombie.
 */
package pl.nordetec.ssw.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;
import pl.nordetec.ssw.item.LightsaberCooking;

class JediVillagerSystemTest extends HostTestBase {
    /**
     * Lays villagers out in rows of 20, one block apart, with z starting at 100.5. For example,
     * villager 45 stands at x + 5, z = 102.5.
     */
    private List<class_1646> villagers(int count, double x, boolean baby) {
        List<class_1646> villagers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            class_1646 villager = class_1299.field_6077.method_5883(host.level);
            villager.method_5814(x + i % 20, 0.0, 100.5 + i / 20);
            villager.method_7217(baby);
            host.level.method_8649(villager);
            villagers.add(villager);
        }
        return villagers;
    }

    @Test
    void onePercentOfGrownVillagersInAVillageBecomeJediAndFightMonsters() {
        // Grown villagers near this village centre may turn Jedi, and the bound of 1 to 30 allows
        // for chance around one percent of 1000. Babies and the villagers at x = 500.5 must never
        // turn.
        host.level.villages.add(new class_2338(10, 0, 110));
        List<class_1646> grown = villagers(1000, 0.5, false);
        List<class_1646> babies = villagers(200, 30.5, true);
        List<class_1646> outside = villagers(200, 500.5, false);
        host.tick(1);
        List<class_1646> jedi = grown.stream().filter(JediVillagerSystem::isJedi).toList();
        assertTrue(jedi.size() >= 1 && jedi.size() <= 30, "Jedi among 1000: " + jedi.size());
        assertTrue(babies.stream().noneMatch(JediVillagerSystem::isJedi) && outside.stream().noneMatch(JediVillagerSystem::isJedi));

        class_1646 knight = jedi.getFirst();
        assertTrue(LightsaberCooking.isActiveLightsaber(knight.method_6047()));
        // The other villagers are removed, so only the knight can kill the zombie two blocks away
        // within 40 ticks.
        host.level.entities.removeIf(e -> e instanceof class_1646 && e != knight);
        class_1642 zombie = class_1299.field_6051.method_5883(host.level);
        zombie.method_5814(knight.method_23317() + 2.0, 0.0, knight.method_23321());
        host.level.method_8649(zombie);
        host.tick(40);
        assertFalse(zombie.method_5805());
    }
}

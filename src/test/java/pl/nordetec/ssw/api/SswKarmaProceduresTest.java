/*
 * Tests the double-based procedure helpers over the karma API, plus a listener written the way
 * another mod would write it.
 */
package pl.nordetec.ssw.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;

class SswKarmaProceduresTest extends HostTestBase {
    @Test
    void proceduresWorkInDoublesAndNameTheAlignment() {
        SswKarmaProcedures.set(host.player, 84.5);
        // 84.5 rounds to 85, which is exactly the LIGHT threshold.
        assertEquals(85.0, SswKarmaProcedures.get(host.player));
        assertEquals("LIGHT", SswKarmaProcedures.alignment(host.player));
        assertTrue(SswKarmaProcedures.isLightSide(host.player));
        SswKarmaProcedures.add(host.player, -1000.0);
        assertEquals(SswKarmaProcedures.minimumValue(), SswKarmaProcedures.get(host.player));
        assertTrue(SswKarmaProcedures.isMinimum(host.player) && SswKarmaProcedures.isDarkSide(host.player));
        assertEquals("DARK", SswKarmaProcedures.alignment(host.player));
        // At the minimum, normalized reads -1.0 and progress reads 0.0.
        assertEquals(-1.0, SswKarmaProcedures.normalized(host.player));
        assertEquals(0.0, SswKarmaProcedures.progress(host.player));
    }

    @Test
    void readmeExampleOfAnotherMod() {
        class_3222 player = host.player;
        List<String> log = new ArrayList<>();
        // The README's example, as another mod writes it:
        KarmaChangeListener listener = change -> log.add(change.player().method_5820() + ": " + change.previousValue()
                + " -> " + change.newValue() + " (" + change.sourceId() + ")");
        SswKarmaApi.registerListener(listener);
        // Karma starts at 0 here, so adding 100 stays in range and passes 85, which makes the side
        // LIGHT.
        int karma = SswKarmaApi.addKarma(player, 100, "examplemod:quest_reward");
        KarmaAlignment side = SswKarmaApi.alignment(player);
        SswKarmaApi.unregisterListener(listener);

        assertEquals(100, karma);
        assertEquals(KarmaAlignment.LIGHT, side);
        // Exactly one change was heard, from 0 to 100, with the caller's source id passed through
        // unchanged.
        assertEquals(List.of("Player: 0 -> 100 (examplemod:quest_reward)"), log);
    }
}

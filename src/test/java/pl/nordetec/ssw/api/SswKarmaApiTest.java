/*
 * Tests SswKarmaApi on a live player: clamping to the range -250 to 250, rounding of fractional
 * amounts, listener delivery, alignment boundaries and the action-bar notice.
 */
package pl.nordetec.ssw.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;

class SswKarmaApiTest extends HostTestBase {
    @Test
    void setAndAddClampToTheKarmaRange() {
        assertEquals(250, SswKarmaApi.setKarma(host.player, 300));
        // From 250, adding -600 gives -350, which is clamped to -250.
        assertEquals(-250, SswKarmaApi.addKarma(host.player, -600));
        assertEquals(-250, SswKarmaApi.getKarma(host.player));
    }

    @Test
    void fractionalValuesRoundHalfUpAndNonFiniteOnesCountAsZero() {
        // Setting 2.5 stores 3; adding -2.5 to 3 then leaves 1, and NaN stores 0.
        assertEquals(3, SswKarmaApi.setKarma(host.player, 2.5));
        assertEquals(1, SswKarmaApi.addKarma(host.player, -2.5));
        assertEquals(0, SswKarmaApi.setKarma(host.player, Double.NaN));
    }

    @Test
    void listenersHearEachStoredChangeEvenAfterAFailingListener() {
        List<KarmaChange> changes = new ArrayList<>();
        KarmaChangeListener failing = change -> {
            throw new IllegalStateException("listener failure");
        };
        KarmaChangeListener recording = changes::add;
        SswKarmaApi.registerListener(failing);
        SswKarmaApi.registerListener(recording);
        try {
            // A blank source is reported to listeners as EXTERNAL_SOURCE.
            SswKarmaApi.setKarma(host.player, 240, " ");
            SswKarmaApi.addKarma(host.player, 50, "test:source");
            // Karma is already at 250, so adding 5 changes nothing, and no third change reaches
            // the listeners.
            SswKarmaApi.addKarma(host.player, 5, "test:source");
        } finally {
            SswKarmaApi.unregisterListener(failing);
            SswKarmaApi.unregisterListener(recording);
        }
        // In the second change, 240 + 50 = 290 is clamped to 250, an actual gain of 10.
        assertEquals(List.of(new KarmaChange(host.player, 0, 240, 240, 240, SswKarmaApi.EXTERNAL_SOURCE),
                new KarmaChange(host.player, 240, 250, 290, 10, "test:source")), changes);
        assertEquals(250, SswKarmaApi.getKarma(host.player));
    }

    @Test
    void alignmentThresholdsAreInclusive() {
        assertEquals(KarmaAlignment.DARK, SswKarmaApi.alignment(-85));
        assertEquals(KarmaAlignment.BALANCED, SswKarmaApi.alignment(-84));
        assertEquals(KarmaAlignment.BALANCED, SswKarmaApi.alignment(84));
        assertEquals(KarmaAlignment.LIGHT, SswKarmaApi.alignment(85));
    }

    @Test
    void notifyShowsTheStoredChangeOnTheActionBar() {
        SswKarmaApi.setKarma(host.player, 230);
        // From 230, adding 50 clamps to 250, so the notice shows the stored +20, not the requested
        // +50.
        assertEquals(250, SswKarmaApi.addKarmaAndNotify(host.player, 50, "test", class_2561.method_43470("Test")));
        assertEquals("[action bar] Test: +20 karma", host.player.messages.getLast());
        int shown = host.player.messages.size();
        SswKarmaApi.addKarmaAndNotify(host.player, 50, "test", class_2561.method_43470("Test"));
        // At the cap nothing is stored, so no new message is shown.
        assertEquals(shown, host.player.messages.size());
    }
}

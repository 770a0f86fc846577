// Stand-in for Minecraft's SoundManager (class_1144): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Plays nothing: keeps the sounds playing, ticks the tickable ones and logs each start and stop. */
public class class_1144 {
    public final List<class_1113> playing = new ArrayList<>();
    public final List<String> log = new ArrayList<>();

    public void method_4873(class_1113 sound) { playing.add(sound); log.add("play " + sound); }
    /** One sound tick: tickable sounds tick and leave once stopped; one-shot sounds have finished. */
    public void tick() {
        playing.removeIf(sound -> {
            // One-shot sounds leave on the first tick here, not when their audio ends as in the
            // game.
            if (!(sound instanceof class_1101 tickable)) return true;
            if (!tickable.method_4793()) tickable.method_16896();
            if (tickable.method_4793()) log.add("stop " + sound.method_4775());
            return tickable.method_4793();
        });
    }
}

// Stand-in for Minecraft's StateDefinition (class_2689, with Builder class_2690): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.*;
import java.util.function.BiFunction;

public class class_2689<O, S> {
    public final O owner; public final List<class_2769<?>> properties; public final List<S> states;
    class_2689(O owner, List<class_2769<?>> properties, List<S> states) { this.owner = owner; this.properties = properties; this.states = states; }
    public S method_11664() { return states.get(0); }
    public List<S> method_11662() { return states; }

    public static class class_2690<O, S> {
        final O owner; final List<class_2769<?>> properties = new ArrayList<>();
        public class_2690(O owner) { this.owner = owner; }
        /**
         * Nothing is checked here, unlike Minecraft, which rejects duplicate or invalid property
         * names and properties with fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) { properties.addAll(Arrays.asList(added)); return this; }
        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>(List.of(Map.of()));
            for (class_2769<?> p : properties) {
                List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<class_2769<?>, Comparable<?>> c : combos) for (Comparable<?> v : p.values) { Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c); m.put(p, v); next.add(m); }
                combos = next;
            }
            List<S> states = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos) states.add(factory.apply(owner, Collections.unmodifiableMap(c)));
            return new class_2689<>(owner, List.copyOf(properties), List.copyOf(states));
        }
    }
}

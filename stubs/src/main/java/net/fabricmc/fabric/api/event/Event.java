// Stand-in for Fabric API's Event: an array of listeners and an invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public class Event<T> {
    final Function<T[], T> factory; T[] listeners; protected T invoker;
    public Event(Class<? super T> type, Function<T[], T> factory) { this.factory = factory; listeners = (T[]) Array.newInstance(type, 0); invoker = factory.apply(listeners); }
    public final T invoker() { return invoker; }
    /**
     * Listeners are only appended, with no phases, unlike Fabric API's phase-ordered events.
     */
    public void register(T listener) { listeners = Arrays.copyOf(listeners, listeners.length + 1); listeners[listeners.length - 1] = listener; invoker = factory.apply(listeners); }
}

// Stand-in for NeoForge's IEventBus: listeners by event class, and posting to them.
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public interface IEventBus {
    <T> void addListener(Class<T> eventType, Consumer<T> listener);

    void post(Object event);

    static IEventBus create() {
        Map<Class<?>, List<Consumer<Object>>> listeners = new HashMap<>();
        return new IEventBus() {
            public <T> void addListener(Class<T> eventType, Consumer<T> listener) {
                listeners.computeIfAbsent(eventType, type -> new ArrayList<>()).add(event -> listener.accept(eventType.cast(event)));
            }

            public void post(Object event) {
                // Only exact-class listeners run here; NeoForge's bus also runs listeners of
                // supertypes.
                listeners.getOrDefault(event.getClass(), List.of()).forEach(listener -> listener.accept(event));
            }
        };
    }
}

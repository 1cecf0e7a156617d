// Stand-in of Forge's IEventBus: hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    /** Listens with the static @SubscribeEvent methods of a class, each for its parameter's type. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    void post(Event event);

    static IEventBus create() {
        return new Bus();
    }

    class Bus implements IEventBus {
        private record Listener(Class<?> type, Consumer<Event> call) {
        }

        private final List<Listener> listeners = new ArrayList<>();

        @Override
        public void register(Object target) {
            // Only a class is taken here and its static methods are invoked, while Forge also
            // takes an object and calls its instance methods.
            for (Method method : ((Class<?>) target).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                        try {
                            method.invoke(null, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }));
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
            listeners.add(new Listener(type, (Consumer<Event>) listener));
        }

        @Override
        public void post(Event event) {
            // Listeners run in the order they were added, while Forge sorts them by priority.
            for (Listener listener : listeners) {
                if (listener.type().isInstance(event)) {
                    listener.call().accept(event);
                }
            }
        }
    }
}

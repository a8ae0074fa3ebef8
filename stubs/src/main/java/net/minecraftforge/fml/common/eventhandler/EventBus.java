// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class EventBus {
    private static final class Listener {
        final Object owner;  // null for a static handler
        final Method method;
        final Class<?> eventType;
        final Type filter;   // type argument of a generic event parameter, or null

        Listener(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            this.filter = p instanceof ParameterizedType && GenericEvent.class.isAssignableFrom(eventType)
                    ? ((ParameterizedType) p).getActualTypeArguments()[0] : null;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    /** An instance: its public non-static handlers. A Class: the static handlers it declares itself. */
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class;
        // A Class is scanned with getDeclaredMethods, so non-public static handlers count and
        // inherited ones do not; Forge looks at public methods only.
        Method[] methods = isClass ? ((Class<?>) target).getDeclaredMethods() : target.getClass().getMethods();
        for (Method m : methods) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Handler " + m + " must take exactly one Event");
            m.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, m));
        }
    }

    /** Calls the matching handlers in registration order; once canceled, the rest are skipped. */
    public boolean post(Event event) {
        // Forge orders handlers by priority and still calls those marked to receive canceled
        // events; here plain registration order holds and a cancel stops all later handlers.
        for (Listener l : new ArrayList<>(listeners)) {
            if (event.isCanceled()) break;
            if (!l.eventType.isInstance(event)) continue;
            if (l.filter != null && !l.filter.equals(((GenericEvent<?>) event).getGenericType())) continue;
            try {
                l.method.invoke(l.owner, event);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}

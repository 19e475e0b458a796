// Stand-in for Forge 1.12.2 (not the real Forge): registers classes (static handlers) and objects (instance handlers)
// and posts events to every handler whose parameter type matches, by priority, honouring cancellation and generic types.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final class Handler {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final Type genericArg;
        final SubscribeEvent info;

        Handler(Object target, Method method, SubscribeEvent info) {
            this.target = target;
            this.method = method;
            this.info = info;
            this.eventType = method.getParameterTypes()[0];
            Type param = method.getGenericParameterTypes()[0];
            this.genericArg = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
        }

        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) return false;
            if (genericArg == null || !(event instanceof GenericEvent)) return true;
            Type arg = genericArg instanceof ParameterizedType ? ((ParameterizedType) genericArg).getRawType() : genericArg;
            return !(arg instanceof Class) || arg == ((GenericEvent<?>) event).getGenericType();
        }
    }

    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<Object> registered = new ArrayList<Object>();

    public synchronized void register(Object target) {
        if (registered.contains(target)) return;
        registered.add(target);
        boolean isClass = target instanceof Class;
        for (Class<?> c = isClass ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
                // Methods with the wrong parameter count or a non-Event parameter are skipped
                // silently here, whereas Forge's register throws IllegalArgumentException for
                // either.
                if (info == null || m.getParameterTypes().length != 1) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (!Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
                m.setAccessible(true);
                handlers.add(new Handler(isClass ? null : target, m, info));
            }
            if (isClass) break;
        }
    }

    /** Calls the matching handlers; returns true if the event ended up cancelled. */
    public boolean post(Event event) {
        List<Handler> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Handler>(handlers);
        }
        for (EventPriority priority : EventPriority.values()) {
            for (Handler h : snapshot) {
                if (h.info.priority() != priority || !h.accepts(event)) continue;
                if (event.isCanceled() && !h.info.receiveCanceled()) continue;
                try {
                    h.method.invoke(h.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}

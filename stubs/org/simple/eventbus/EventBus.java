// Stand-in for AndroidEventBus (org.simple.eventbus): delivers (event, tag) to @Subscriber methods, keeps sticky events per (type, tag).
package org.simple.eventbus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<WeakReference<Object>> subscribers = new ArrayList<WeakReference<Object>>();
    private final Map<List<Object>, Object> sticky = new LinkedHashMap<List<Object>, Object>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers the subscriber (once) and hands it every stored sticky event that matches. */
    public void registerSticky(Object subscriber) {
        List<Map.Entry<List<Object>, Object>> events;
        synchronized (this) {
            boolean known = false;
            for (Iterator<WeakReference<Object>> it = subscribers.iterator(); it.hasNext(); ) {
                Object s = it.next().get();
                if (gone(s)) {
                    it.remove();
                } else if (s == subscriber) {
                    known = true;
                }
            }
            if (!known) {
                subscribers.add(new WeakReference<Object>(subscriber));
            }
            events = new ArrayList<Map.Entry<List<Object>, Object>>(sticky.entrySet());
        }
        for (Map.Entry<List<Object>, Object> e : events) {
            deliver(subscriber, e.getValue(), (String) e.getKey().get(1));
        }
    }

    /** Stores the event for later registerSticky calls and delivers it to the registered subscribers. */
    public void postSticky(Object event, String tag) {
        List<Object> targets = new ArrayList<Object>();
        synchronized (this) {
            sticky.put(Arrays.asList(event.getClass(), tag), event);
            for (Iterator<WeakReference<Object>> it = subscribers.iterator(); it.hasNext(); ) {
                Object s = it.next().get();
                if (gone(s)) {
                    it.remove();
                } else {
                    targets.add(s);
                }
            }
        }
        for (Object s : targets) {
            deliver(s, event, tag);
        }
    }

    /** A collected subscriber, or a screen that is closed: on a device it is gone from the bus once it is collected. */
    private static boolean gone(Object subscriber) {
        return subscriber == null || subscriber instanceof Activity
                && (((Activity) subscriber).isFinishing() || ((Activity) subscriber).isDestroyed());
    }

    public synchronized void removeStickyEvent(Class<?> type, String tag) {
        for (Iterator<List<Object>> it = sticky.keySet().iterator(); it.hasNext(); ) {
            List<Object> key = it.next();
            if (type.isAssignableFrom((Class<?>) key.get(0)) && key.get(1).equals(tag)) {
                it.remove();
            }
        }
    }

    private void deliver(final Object subscriber, final Object event, String tag) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (final Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || !a.tag().equals(tag) || m.getParameterTypes().length != 1
                        || !m.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                m.setAccessible(true);
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            m.invoke(subscriber, event);
                        } catch (IllegalAccessException e) {
                            Log.e("EventBus", "cannot call " + m, e);
                        } catch (InvocationTargetException e) {
                            Log.e("EventBus", "subscriber " + m + " failed", e.getCause());
                        }
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
            }
        }
    }
}

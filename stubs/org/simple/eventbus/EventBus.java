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
            for (Object s : live()) {
                known |= s == subscriber;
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

    /** Takes the subscriber off the bus; posts reach it again once it registers again. */
    public synchronized void unregister(Object subscriber) {
        for (Iterator<WeakReference<Object>> it = subscribers.iterator(); it.hasNext(); ) {
            if (it.next().get() == subscriber) {
                it.remove();
            }
        }
    }

    /** Stores the event for later registerSticky calls and delivers it to the registered subscribers. */
    public void postSticky(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            sticky.put(Arrays.asList(event.getClass(), tag), event);
            targets = live();
        }
        for (Object s : targets) {
            deliver(s, event, tag);
        }
    }

    /**
     * Drops the subscribers that are collected or are closed screens (on a device a closed screen is
     * gone from the bus once it is collected) and returns the others.
     */
    private List<Object> live() {
        List<Object> live = new ArrayList<Object>();
        for (Iterator<WeakReference<Object>> it = subscribers.iterator(); it.hasNext(); ) {
            Object s = it.next().get();
            if (s == null || s instanceof Activity && (((Activity) s).isFinishing() || ((Activity) s).isDestroyed())) {
                it.remove();
            } else {
                live.add(s);
            }
        }
        return live;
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

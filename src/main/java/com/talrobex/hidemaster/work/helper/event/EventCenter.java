package com.talrobex.hidemaster.work.helper.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process event centre: subscribers register for an event type; post/dispatch deliver the
 * event to them on the main thread; call/query ask the first TaskCallback of a type for a result
 * on the caller's thread.
 */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(Subscriber subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    /** Removes every subscriber of the event type. */
    public void unregister(String eventType) {
        for (Subscriber s : subscribers) {
            if (s.eventType.equals(eventType)) subscribers.remove(s);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void unregisterAll() {
        subscribers.clear();
    }

    public void post(final String eventType, final Object... args) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(eventType, args);
        } else {
            main.post(() -> deliver(eventType, args));
        }
    }

    public void dispatch(String eventType, Object... args) {
        post(eventType, args);
    }

    private void deliver(String eventType, Object... args) {
        List<Subscriber> targets = new ArrayList<>();
        for (Subscriber s : subscribers) {
            if (s.eventType.equals(eventType)) targets.add(s);
        }
        for (Subscriber s : targets) s.onEvent(eventType, args);
    }

    /** The answer of the first TaskCallback registered for the type, or null. */
    public Object call(String eventType, Object... params) {
        for (Subscriber s : subscribers) {
            if (s instanceof TaskCallback && s.eventType.equals(eventType)) {
                return ((TaskCallback<?>) s).onTask(eventType, params);
            }
        }
        return null;
    }

    public Object query(String eventType, Object... params) {
        return call(eventType, params);
    }

    /** Receives the events of one type. */
    public abstract static class Subscriber {
        final String eventType;

        public Subscriber(String eventType) {
            this.eventType = eventType;
        }

        public String getEventType() {
            return eventType;
        }

        public abstract void onEvent(String eventType, Object... args);
    }

    /** A subscriber that takes only the first argument of the event (null when none). */
    public abstract static class EventListener extends Subscriber {
        public EventListener(String eventType) {
            super(eventType);
        }

        @Override
        public final void onEvent(String eventType, Object... args) {
            onEvent(args != null && args.length > 0 ? args[0] : null);
        }

        public abstract void onEvent(Object data);
    }

    /** A subscriber that answers call()/query() for its type. */
    public abstract static class TaskCallback<T> extends Subscriber {
        public TaskCallback(String eventType) {
            super(eventType);
        }

        @Override
        public void onEvent(String eventType, Object... args) {
            onTask(eventType, args);
        }

        public abstract T onTask(String tag, Object... params);
    }
}

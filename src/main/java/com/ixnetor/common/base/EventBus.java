package com.ixnetor.common.base;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The app's event bus over RxBus. Subscribers mark methods with @Subscribe (optionally with
 * tags = @Tag("...")); post(event) reaches untagged subscribers of the event's type, post(tag,
 * event) those with that tag. register and unregister may be repeated safely.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Bus bus;
    /** Objects currently registered; RxBus throws when an unknown object is unregistered. */
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    private EventBus() {
        bus = RxBus.get();
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        synchronized (registered) {
            if (registered.add(subscriber)) {
                bus.register(subscriber);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (registered) {
            if (registered.remove(subscriber)) {
                bus.unregister(subscriber);
            }
        }
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void post(String tag, Object event) {
        bus.post(tag, event);
    }
}

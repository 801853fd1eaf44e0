/*
 * Events pass through one static subject, so a post from any instance reaches subscribers
 * registered through every other instance. Each on() call filters the shared stream by its own key
 * and files the subscription under that key in this instance's map. No scheduler is applied, so
 * actions run on the thread that delivers the event.
 */
package com.garreto.smart.base.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * A string-keyed event bus shared by the whole app. post() reaches the subscribers of exactly that
 * key; postVague() reaches every subscriber whose key starts with the given one. Each instance
 * keeps its own subscriptions, which clear() ends.
 */
public class RxManage {

    /**
     * Serialized so that posts from several threads are delivered one event at a time.
     */
    private static final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());

    private final Map<String, CompositeSubscription> subscriptions = new HashMap<>();

    private static class Event {
        final String key;
        final boolean vague;
        final Object value;

        Event(String key, boolean vague, Object value) {
            this.key = key;
            this.vague = vague;
            this.value = value;
        }

        /**
         * For example, a vague key "a:" reaches the subscriber keys "a:1" and "a:2", while an
         * exact post of "a:" reaches only "a:".
         */
        boolean reaches(String subscriberKey) {
            return vague ? subscriberKey.startsWith(key) : subscriberKey.equals(key);
        }
    }

    public void post(String key, Object value) {
        bus.onNext(new Event(key, false, value));
    }

    public void postVague(String key, Object value) {
        bus.onNext(new Event(key, true, value));
    }

    public void on(final String key, final Action1<Object> action) {
        // An action that throws goes to the error handler, which prints the stack trace, and that
        // subscription stops receiving.
        Subscription subscription = bus.filter(e -> e.reaches(key)).subscribe(e -> action.call(e.value), Throwable::printStackTrace);
        CompositeSubscription forKey = subscriptions.get(key);
        // Several on() calls with the same key share one CompositeSubscription, so clear(key) ends
        // them all.
        if (forKey == null) {
            forKey = new CompositeSubscription();
            subscriptions.put(key, forKey);
        }
        forKey.add(subscription);
    }

    public void clear(String key) {
        CompositeSubscription forKey = subscriptions.remove(key);
        if (forKey != null) {
            forKey.unsubscribe();
        }
    }

    /**
     * After the map is emptied, the instance can take new on() calls.
     */
    public void clear() {
        for (CompositeSubscription forKey : subscriptions.values()) {
            forKey.unsubscribe();
        }
        subscriptions.clear();
    }
}

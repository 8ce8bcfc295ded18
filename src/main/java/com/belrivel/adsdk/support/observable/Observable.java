/*
 * Keeps a list of distinct observers and tells each one about a change. Registration is
 * synchronized, and notification works on a snapshot, so changes to the list during a round don't
 * disturb that round.
 */
package com.belrivel.adsdk.support.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers may remove themselves while being notified.
 */
public class Observable {
    private final List<Observer> mObservers = new ArrayList<>();

    public synchronized void addObserver(Observer observer) {
        // Null and already-registered observers are ignored, so each observer is called at most
        // once per round.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void removeObserver(Observer observer) {
        mObservers.remove(observer);
    }

    public void notifyAllObservers() {
        List<Observer> observers;
        synchronized (this) {
            // The copy is taken under the lock but the callbacks run outside it, so a slow
            // observer doesn't block add or remove; an observer removed mid-round is still called
            // if it comes later in the snapshot.
            observers = new ArrayList<>(mObservers);
        }
        for (Observer observer : observers) {
            observer.onChanged();
        }
    }
}

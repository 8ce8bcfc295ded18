package com.belrivel.adsdk.support.observable;

/**
 * A single callback with no data about what changed; the observer reads whatever state it needs
 * itself.
 */
public interface Observer {
    void onChanged();
}

/*
 * Handle for a pending request that can be cancelled and queried; CompositeDisposable cancels many
 * at once.
 */
package com.brisafen.http.net.disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}

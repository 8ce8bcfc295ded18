package com.brisafen.http.net.disposables;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds pending requests; dispose() cancels those held, later ones are held again.
 */
public class CompositeDisposable {
    private final List<Disposable> mDisposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    public synchronized void dispose() {
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
        mDisposables.clear();
    }
}

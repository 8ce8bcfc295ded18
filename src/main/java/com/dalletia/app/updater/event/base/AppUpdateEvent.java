/*
 * Base for update events, each carrying an immutable int flag limited by AppUpdateFlag.
 */
package com.dalletia.app.updater.event.base;

public abstract class AppUpdateEvent {

    @AppUpdateFlag
    private final int flag;

    public AppUpdateEvent(@AppUpdateFlag int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return this.flag;
    }

}

package com.dalletia.app.updater.event.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 升级事件的标记
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppUpdateFlag {
}

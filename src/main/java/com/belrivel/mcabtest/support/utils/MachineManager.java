/*
 * Gives this module its own entry point for the device id; getMachine passes the context to the
 * base library and returns its answer unchanged.
 */
package com.belrivel.mcabtest.support.utils;

import android.content.Context;

/**
 * AB测试模块的设备号：与 com.welnotix.base.manager.MachineManager 是同一个
 */
public class MachineManager {

    private static final MachineManager INSTANCE = new MachineManager();

    public static MachineManager instance() {
        return INSTANCE;
    }

    public String getMachine(Context context) {
        return com.welnotix.base.manager.MachineManager.instance().getMachine(context);
    }
}

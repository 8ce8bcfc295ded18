/*
 * Supplies shared request parameters; getMachine reads the device id through MachineManager, using
 * the BaseApplication instance as its Context.
 */
package com.welnotix.base.http;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.manager.MachineManager;

/**
 * 公共请求参数
 */
public class HttpParamsUtil {

    /**
     * 设备唯一标识
     */
    public static String getMachine() {
        return MachineManager.instance().getMachine(BaseApplication.getInstance());
    }
}

/*
 * Returns a per-install device id kept in private SharedPreferences, generating and saving a
 * random one on the first call.
 */
package com.welnotix.base.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识：第一次使用时生成，之后一直使用保存的值
 */
public class MachineManager {

    private static final String SP_NAME = "base_machine";
    private static final String KEY_MACHINE = "machine";

    private static final MachineManager INSTANCE = new MachineManager();

    private MachineManager() {
    }

    public static MachineManager instance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first callers cannot each generate and save a different id.
     */
    public synchronized String getMachine(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String machine = sp.getString(KEY_MACHINE, null);
        if (machine == null) {
            // A UUID with its hyphens removed gives 32 hex characters. apply saves in the
            // background, but the in-memory preferences already return the value to later calls.
            machine = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_MACHINE, machine).apply();
        }
        return machine;
    }
}

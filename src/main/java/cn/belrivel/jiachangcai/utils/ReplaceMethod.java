package cn.belrivel.jiachangcai.utils;

import android.content.ContentResolver;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.belrivel.jiachangcai.HomeCookApplication;

import com.belrivel.mcabtest.support.utils.MachineManager;

/**
 * Each method keeps the argument list of a platform identifier getter but ignores its arguments.
 * All four return the same MachineManager value for the application.
 */
public class ReplaceMethod {
    private static final String TAG = "ReplaceMethod...";

    /**
     * Same parameters as Settings.Secure.getString; the name being looked up has no effect on the
     * result.
     */
    public static String getString(ContentResolver cr, String name) {
        Log.d(TAG, "getString");
        return MachineManager.instance().getMachine(HomeCookApplication.getInstance());
    }

    public static String getDeviceId(TelephonyManager telephonyManager) {
        Log.d(TAG, "getDeviceId");
        return MachineManager.instance().getMachine(HomeCookApplication.getInstance());
    }

    public static String getSubscriberId(TelephonyManager telephonyManager) {
        Log.d(TAG, "getSubscriberId");
        return MachineManager.instance().getMachine(HomeCookApplication.getInstance());
    }

    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        Log.d(TAG, "getSimSerialNumber");
        return MachineManager.instance().getMachine(HomeCookApplication.getInstance());
    }
}

package com.belrivel.adsdk.support;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad platform keys shared by the initers, the controllers and the slot configs.
 */
public class Platform {
    public static final String ADSUYI = "adSuyi";
    public static final String ADMOB = "dalletia";
    public static final String GDT = "gdt";
    public static final String QUYING = "quying";

    /**
     * Platform key to a class whose presence proves that platform's SDK is compiled in.
     */
    public static Map<String, String> getPlatformPathMap() {
        Map<String, String> map = new HashMap<>();
        map.put(ADSUYI, "cn.zalretro.adsuyi.ADSuyiSdk");
        map.put(ADMOB, "cn.admob.admobgensdk.common.ADMobGenSDK");
        map.put(GDT, "com.qq.e.comm.managers.GDTAdSdk");
        map.put(QUYING, "com.iaalz.tzjyg.ww.sdk.RDCpplict");
        return map;
    }
}

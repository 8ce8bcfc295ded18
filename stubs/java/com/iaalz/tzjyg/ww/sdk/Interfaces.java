/* Stand-in for the Quying ad SDK (com.iaalz.tzjyg): no network; see README. */
package com.iaalz.tzjyg.ww.sdk;

public class Interfaces {
    public interface ISDKinitialize {
        void initSucceed(RDSDK sdk);

        void initError(String error);
    }

    public interface INativeListener {
        void onNativeLoad(java.util.List<Datas.NativeObject> list);

        void onNativeError(String error);

        void onNativeClick(Datas.NativeObject nativeObject);
    }
}

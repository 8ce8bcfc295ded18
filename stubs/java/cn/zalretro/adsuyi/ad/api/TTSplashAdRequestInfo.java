/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.api;

public class TTSplashAdRequestInfo {
    public TTSplashAdRequestInfo(String appId, String codeId, String id, int width, int height) {
    }
}

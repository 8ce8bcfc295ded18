/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

/**
 * One self-rendered native ad.
 */
public class Campaign {
    public String getAppName() {
        return "广告";
    }

    public String getAppDesc() {
        return "广告";
    }
}

// Stand-in for the pay adapter (com.brisafen.payadapter), a billing service that is not rebuilt: it
// answers unpaid, so there is no auto-renew subscription and nothing to cancel.
package com.brisafen.payadapter.support;

import android.app.Application;

public class PayHelper {

    /** An auto-renew subscription: product, next renew time (ms), amount and pay type. */
    public static class AutoRenew {
        public String product;
        public long nextRenewTime;
        public String money;
        public String payType;
    }

    public static void init(Application application) {
    }

    /** The user's auto-renew subscription; null when unpaid. */
    public static AutoRenew getAutoRenew() {
        return null;
    }

    /** Cancels the auto-renew subscription; false when there is none. */
    public static boolean cancelAutoRenew() {
        return false;
    }
}

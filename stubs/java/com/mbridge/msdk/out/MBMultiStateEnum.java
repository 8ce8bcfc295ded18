/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}

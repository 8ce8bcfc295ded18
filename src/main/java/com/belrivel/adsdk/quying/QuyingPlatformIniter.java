/*
 * Starts the Quying SDK through RDCpplict using the configured app id, but only when the context
 * yields an Application. A successful start only logs, while an init error clears isInit and logs
 * a failure. The initializer reports Platform.QUYING as its type and overrides
 * isPrintInitSuccessMsg to return false.
 */
package com.belrivel.adsdk.quying;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BaseAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.iaalz.tzjyg.ww.sdk.Datas.Builder;
import com.iaalz.tzjyg.ww.sdk.Interfaces.ISDKinitialize;
import com.iaalz.tzjyg.ww.sdk.RDCpplict;
import com.iaalz.tzjyg.ww.sdk.RDSDK;

public class QuyingPlatformIniter extends BaseAdPlatformIniter {

    public QuyingPlatformIniter(@NonNull Context context, String thirdPartSDKAppId, AdConfig adConfig) {
        super(context, thirdPartSDKAppId, adConfig);
    }

    @Override
    protected void onInit() {
        // The SDK needs an Application; an Activity or other context gives its own. Without one
        // it returns without calling RDCpplict.init.
        if (!(mContext.getApplicationContext() instanceof Application)) {
            return;
        }

        // The builder carries the app id and passes false to setPermission; the result arrives
        // later through the ISDKinitialize callback.
        RDCpplict.init(((Application) mContext.getApplicationContext()),
                Builder.create().setAppId(thirdPartSdkAppId).setPermission(false).build(), new ISDKinitialize() {
            @Override
            public void initSucceed(RDSDK rdsdk) {
                showInitSuccessLog();
            }

            @Override
            public void initError(String err) {
                // Clearing the inherited isInit flag records that this platform did not finish
                // initializing.
                isInit = false;
                showInitFailedLog();
            }
        });
    }

    @Override
    public String getPlatformType() {
        return Platform.QUYING;
    }

    @Override
    protected boolean isPrintInitSuccessMsg() {
        // Success is logged by initSucceed through showInitSuccessLog.
        return false;
    }
}

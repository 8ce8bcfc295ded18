/*
 * Template for platform initializers: subclasses put third-party SDK setup in onInit, and the
 * final init wraps it. The context, app id and config are stored so that onInit can read them.
 * isInit becomes true only after onInit returns normally, so a failed attempt can be retried by
 * calling init again.
 */
package com.belrivel.adsdk.support.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.utils.LogUtils;

public abstract class BaseAdPlatformIniter implements IAdPlatformIniter{
    protected static final String TAG = "AdPlatformIniter";

    protected boolean isInit;
    protected AdConfig mAdConfig;
    protected Context mContext;

    //厂商SdkId
    protected String thirdPartSdkAppId;

    public BaseAdPlatformIniter(@NonNull Context context,String thirdPartSdkAppId,AdConfig config){
        this.mContext = context;
        this.thirdPartSdkAppId = thirdPartSdkAppId;
        this.mAdConfig = config;
    }

    //初始化方法（开放给子类）
    protected abstract void onInit();

    /**
     * Returns early once an earlier call succeeded. If onInit throws, the flag is reset to false
     * and the failure log is written, so the exception never reaches the caller.
     * isPrintInitSuccessMsg can be overridden to suppress only the success log.
     */
    @Override
    public final void init(){
        if (isInit){
            return;
        }
        try {
            onInit();
            isInit = true;
            if (isPrintInitSuccessMsg()){
                showInitSuccessLog();
            }
        }catch (Exception e){
            isInit = false;
            showInitFailedLog();
        }
    }

    protected void showInitSuccessLog(){
        LogUtils.e(TAG,getPlatformType() + " 初始化成功");
    }


    protected void showInitFailedLog(){
        LogUtils.e(TAG,getPlatformType() + " 初始化失败");
    }

    @Override
    public boolean isInit() {
        return isInit;
    }

    @Override
    public String getThirdPartSDKAppId() {
        return thirdPartSdkAppId;
    }

    /**
     * 是否打印广告平台初始化成功信息
     * 如果是：打印初始化成功信息
     * 如果否：不打印初始化成功信息
     */
    protected boolean isPrintInitSuccessMsg(){
        return true;
    }


}

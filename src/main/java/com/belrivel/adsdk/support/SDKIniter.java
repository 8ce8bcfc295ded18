/*
 * Creates and runs one initializer for each configured ad platform whose library is present, and
 * keeps them in a map held by a process-wide singleton. init maps each platform name to a class
 * path, skips platforms not compiled in, gets an initializer from the factory, stores it under the
 * platform name, and then calls init on every stored initializer. Ad controllers later read this
 * map to find their platform's initializer, so init must run before they are built. Registered
 * observers are notified only when notifyInitPlatformEvent is called explicitly.
 */
package com.belrivel.adsdk.support;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.controller.factory.IniterFactory;
import com.belrivel.adsdk.support.base.IAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdPlatformBean;
import com.belrivel.adsdk.support.observable.Observable;
import com.belrivel.adsdk.support.observable.Observer;
import com.belrivel.adsdk.support.utils.ClassUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKIniter {
    private Map<String,IAdPlatformIniter> mIniterMap = new HashMap<>();
    private Observable mObservable = new Observable();

    //广告平台是否初始化过
    public static boolean isPlatformInit = false;

    private SDKIniter(){
    }

    private static volatile SDKIniter sSdkIniter;

    /**
     * Double-checked locking: the volatile field makes the instance created inside the lock fully
     * visible to threads that read it without locking.
     */
    public static SDKIniter instance(){
        if (sSdkIniter == null) {
            synchronized (SDKIniter.class) {
                if (sSdkIniter == null) {
                    sSdkIniter = new SDKIniter();
                }
            }
        }
        return sSdkIniter;
    }


    /**
     * The list must not be null, because the for loop throws NullPointerException on null. A
     * repeated platform name replaces the earlier entry, so only the last one is kept. On a second
     * call, earlier entries stay in the map and are passed to init again.
     */
    public void init(@NonNull Context context, @NonNull AdConfig config,List<AdPlatformBean> list) {
        Map<String, String> platformPathMap = Platform.getPlatformPathMap();
        for (AdPlatformBean adPlatformBean : list) {
            String platformPath = platformPathMap.get(adPlatformBean.getPlatform());

            //跳过没有编译进来的广告平台库
            if(TextUtils.isEmpty(platformPath) || !ClassUtils.isLibraryCompile(platformPath)){
                continue;
            }
            // The factory may return null, for example for a platform it cannot build; such
            // platforms get no entry, and their controllers see no initializer.
            IAdPlatformIniter iAdPlatformIniter = IniterFactory.create(context,adPlatformBean.getPlatform(),adPlatformBean.getAppid(),config);
            if (iAdPlatformIniter != null){
                mIniterMap.put(adPlatformBean.getPlatform(),iAdPlatformIniter);
            }
        }

        //所有的平台初始化
        initAllAdPlatform();

        // Only means that init ran; per-platform success is held by each initializer's isInit.
        isPlatformInit = true;
    }

    private void initAllAdPlatform(){
        for (Map.Entry<String, IAdPlatformIniter> entry : mIniterMap.entrySet()) {
            IAdPlatformIniter value = entry.getValue();
            if (value != null){
                value.init();
            }
        }

    }

    //同步广告平台初始化结果
    public Map<String,IAdPlatformIniter> getIniterMap(){
        // Returns the live map, not a copy, so callers that change it change what every controller
        // looks up.
        return mIniterMap;
    }

    /**
     * 通知观察者初始化广告平台的结果
     */
    public void notifyInitPlatformEvent() {
        mObservable.notifyAllObservers();
    }

    public void addObservable(Observer observer){
        mObservable.addObserver(observer);
    }


    /**
     * 移除观察者
     */
    public void removeObservable(Observer observer) {
        mObservable.removeObserver(observer);
    }


}

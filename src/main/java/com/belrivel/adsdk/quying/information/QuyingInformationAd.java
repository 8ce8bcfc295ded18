package com.belrivel.adsdk.quying.information;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.EcokInformationAd;
import com.iaalz.tzjyg.ww.sdk.Datas.NativeObject;

public class QuyingInformationAd extends EcokInformationAd {

    private NativeObject nativeObject;

    public QuyingInformationAd(@NonNull NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Rendering happens in getAdView through nativeObject.render(), so nothing is needed here.
     */
    @Override
    public void render() {
        // do nothing
    }


    @Override
    public View getAdView() {
        // nativeObject.render() runs on every call. Width is forced to match the parent, and when
        // the view has no params, new ones of match-parent width and wrap-content height are set.
        View view = nativeObject.render();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onDestroy() {
        nativeObject.destroy();
    }

    @NonNull
    @Override
    public String getAdPlatform() {
        return Platform.QUYING;
    }
}

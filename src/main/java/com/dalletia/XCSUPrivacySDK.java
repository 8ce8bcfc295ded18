/*
 * Runs the privacy consent step at start. With consent already given, or once PrivacyDescDialog is
 * confirmed, the listener gets FLAG_AGREED the first time in each Application and FLAG_CONTINUE
 * every time. Cancelling the dialog opens TouristRecipeHomeActivity and finishes the calling
 * activity, and the listener gets no event. The singleton's one field remembers which Application
 * already received FLAG_AGREED.
 */
package com.dalletia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalletia.olduserandcompliance.bean.base.PrivacyEvent;

import cn.belrivel.jiachangcai.support.widget.dialog.PrivacyDescDialog;
import cn.dalletia.recipe.touristmode.ui.home.TouristRecipeHomeActivity;

/**
 * 隐私合规SDK：未同意时弹出隐私说明（PrivacyDescDialog），同意后依次发出事件 1、5；
 * 两次拒绝则进入游客模式。已同意过的启动不再弹窗；事件 1 每个进程只发一次（应用据此初始化一次），5 每次都发。
 */
public class XCSUPrivacySDK {

    private static final XCSUPrivacySDK INSTANCE = new XCSUPrivacySDK();

    /**
     * 已发出事件 1 的 Application（每个进程一个）
     */
    private Application agreedApplication;

    public interface OnPrivacyEventListener {
        void onEvent(PrivacyEvent event);
    }

    public static XCSUPrivacySDK instance() {
        return INSTANCE;
    }

    public void startWithTourist(Activity activity, boolean alreadyAgreed, OnPrivacyEventListener listener) {
        if (alreadyAgreed) {
            agreed(activity, listener);
            return;
        }
        PrivacyDescDialog dialog = new PrivacyDescDialog(activity);
        dialog.setOnResultCallback(new PrivacyDescDialog.OnResultCallback() {
            @Override
            public void onConfirm() {
                agreed(activity, listener);
            }

            @Override
            public void onCancel() {
                activity.startActivity(new Intent(activity, TouristRecipeHomeActivity.class));
                activity.finish();
            }
        });
        dialog.show();
    }

    private void agreed(Activity activity, OnPrivacyEventListener listener) {
        // Compared by identity: a new process brings a new Application, so FLAG_AGREED fires again
        // there. Later activities in the same process skip it.
        if (agreedApplication != activity.getApplication()) {
            agreedApplication = activity.getApplication();
            listener.onEvent(new PrivacyEvent(PrivacyEvent.FLAG_AGREED));
        }
        listener.onEvent(new PrivacyEvent(PrivacyEvent.FLAG_CONTINUE));
    }
}

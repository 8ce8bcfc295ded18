/*
 * Process-wide singleton holding every option for the upgrade dialog, the download and retry
 * behaviour, together with static getters that read it. Fields are public and mutable. Unset
 * values carry sentinels (-1 for resource ids, null for texts and callbacks), and the getters
 * replace them with library resources on each call. When upgradeDialogDealWithCustomCallback is
 * set, layout, view model creation and dialog display are delegated to it. Getters that load
 * strings or the app name rely on the context held by ContextKeep.
 */
package com.dalletia.app.updater.internal.entity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.bean.DebugModeBean;
import com.dalletia.app.updater.bean.UpgradeTimeIntervalConfig;
import com.dalletia.app.updater.dialog.BaseUpgradeVersionVM;
import com.dalletia.app.updater.listener.AppUpdaterCallback;
import com.dalletia.app.updater.listener.UpgradeDialogDealWithCustomCallback;
import com.dalletia.app.updater.ui.UpdateVersionActivity;
import com.dalletia.app.updater.utils.AppUpdaterManager;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.msconfig.AppUtils;

public class AppUpgradeSpec {
    /**
     * -1 means not set, and getUpgradeDialogTopPicture and getUpgradeDialogBackground then return
     * the built-in rounded white drawables.
     */
    @DrawableRes
    public int upgradeDialogTopPicture;
    @DrawableRes
    public int upgradeDialogBackground;
    //----------------------------------------------------高度比例------------------------------------------------
    // 最新版本号 高度比例
    public static float DEFAULT_HEIGHT_RATIO = 1.1493334f;
    // 升级弹框宽度占屏幕宽度的比例（未设置 upgradeDialogWindowWidth 时）
    public static float DEFAULT_WIDTH_RATIO = 0.7866667f;
    // 立即更新按钮外框 完成后 高度比例
    public static float DEFAULT_DOWNLOAD_COMPLETE_HEIGHT_RATIO = 0.7493333f;
    @StyleRes
    public int upgradeDialogThemeRes;
    public UpgradeDialogDealWithCustomCallback upgradeDialogDealWithCustomCallback;
    public AppUpdaterCallback appUpdaterCallback;
    public CharSequence upgradeDialogPositiveText;
    public CharSequence upgradeDialogFileExistPositiveText;
    public CharSequence upgradeDialogNegativeText;
    public int upgradeDialogWindowWidth;
    public int upgradeDialogWindowHeight;
    public int upgradeDialogDownloadCompleteHeight;
    public int upgradeDialogWindowGravity;
    public boolean isCancelForBackWhenUnForcedUpdate;
    public boolean isCancelForOutsideWhenUnForcedUpdate;
    public boolean isUseCacheAppUpdaterBean;
    public boolean isSaveLastUpdaterTimeWhenManually;
    public boolean isRetryWhenBrokenNetwork;
    public int brokenNetworkRetryCount;
    public boolean isRetryWhenFailure;
    public int failureRetryCount;
    public boolean isOverwriteApkFile;
    @Nullable
    public UpgradeTimeIntervalConfig upgradeTimeIntervalConfig;
    @Nullable
    public DebugModeBean debugModeBean;
    public DownloadConfig downloadConfig;
    public BaseConfig baseConfig;

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialisation makes that creation thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final AppUpgradeSpec INSTANCE = new AppUpgradeSpec();
    }

    public static AppUpgradeSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the same shared object after reset, not a new one, so every earlier reference also
     * loses its settings. Configure after calling this, not before.
     */
    public static AppUpgradeSpec getCleanInstance() {
        AppUpgradeSpec instance = getInstance();
        instance.reset();
        return instance;
    }

    private AppUpgradeSpec() {
        reset();
    }

    /**
     * Restores every field to its default and also runs from the constructor, so a fresh instance
     * and a cleaned one look the same. DownloadConfig and BaseConfig are rebuilt from empty
     * builders each time, dropping any base URL or channel set earlier.
     */
    private void reset() {
        this.upgradeDialogThemeRes = -1;
        this.upgradeDialogTopPicture = -1;
        this.upgradeDialogBackground = -1;
        this.upgradeDialogDealWithCustomCallback = null;
        this.appUpdaterCallback = null;
        this.upgradeDialogPositiveText = null;
        this.upgradeDialogFileExistPositiveText = null;
        this.upgradeDialogNegativeText = null;
        this.upgradeDialogWindowWidth = -100;
        this.upgradeDialogWindowHeight = -100;
        this.upgradeDialogDownloadCompleteHeight = -100;
        this.upgradeDialogWindowGravity = Gravity.CENTER;
        this.isCancelForBackWhenUnForcedUpdate = false;
        this.isCancelForOutsideWhenUnForcedUpdate = false;
        this.isUseCacheAppUpdaterBean = true;
        this.isSaveLastUpdaterTimeWhenManually = false;
        this.isRetryWhenBrokenNetwork = true;
        this.brokenNetworkRetryCount = 3;
        this.isRetryWhenFailure = false;
        this.failureRetryCount = 3;
        this.isOverwriteApkFile = false;
        this.upgradeTimeIntervalConfig = UpgradeTimeIntervalConfig.getDefaultConfig();
        this.debugModeBean = null;
        this.downloadConfig = new DownloadConfig.Builder().build();
        this.baseConfig = new BaseConfig.Builder().build();
    }

    public static String getAppName() {
        return AppUtils.getAppName(getContext());
    }

    public static int getUpgradeDialogTopPicture() {
        int upgradeDialogTopPicture = getInstance().upgradeDialogTopPicture;
        // Example: a stored 0 is returned as 0, since only exactly -1 selects the default
        // drawable.
        return upgradeDialogTopPicture != -1 ? upgradeDialogTopPicture : R.drawable.app_updater_shape_white_corner_top_20dp;
    }

    public static int getUpgradeDialogBackground() {
        int upgradeDialogBackground = getInstance().upgradeDialogBackground;
        return upgradeDialogBackground != -1 ? upgradeDialogBackground : R.drawable.app_updater_shape_white_corner_20dp;
    }

    /**
     * With a custom callback, its dealWithCustomLayoutRes decides the layout; otherwise the
     * library's own upgrade layout is used.
     */
    public static int getUpgradeDialogLayoutRes() {
        UpgradeDialogDealWithCustomCallback customCallback = getInstance().upgradeDialogDealWithCustomCallback;
        return customCallback != null ? customCallback.dealWithCustomLayoutRes() : R.layout.app_updater_dialog_upgrade_version;
    }

    /**
     * Returns true when the callback has taken over showing the dialog, telling the caller to skip
     * its own display. false means no callback is set.
     */
    public static boolean showUpgradeDialogWhenCustom(UpdateVersionActivity activity) {
        UpgradeDialogDealWithCustomCallback customCallback = getInstance().upgradeDialogDealWithCustomCallback;
        if (customCallback != null) {
            customCallback.dealWithCustomShowFragment(activity);
            return true;
        } else {
            return false;
        }
    }

    public static BaseUpgradeVersionVM showUpgradeDialogVMWhenCustom(UpdateVersionActivity activity, Object binding) {
        UpgradeDialogDealWithCustomCallback customCallback = getInstance().upgradeDialogDealWithCustomCallback;
        // Yields null when no custom callback is set, so callers must handle a null view model.
        return customCallback != null ? customCallback.dealWithCustomCreateViewModel(activity, binding) : null;
    }

    public static int getUpgradeDialogThemeRes() {
        int upgradeDialogThemeRes = getInstance().upgradeDialogThemeRes;
        return upgradeDialogThemeRes != -1 ? upgradeDialogThemeRes : R.style.app_updater_theme_custom_dialog;
    }

    /**
     * Passes the created view and the current AppUpdaterBean from AppUpdaterManager to the
     * callback, and does nothing when no callback is set.
     */
    public static void notifyUpgradeDialogDealWithCustomCallback(View contentView) {
        UpgradeDialogDealWithCustomCallback customCallback = getInstance().upgradeDialogDealWithCustomCallback;
        if (customCallback != null) {
            customCallback.dealWithCustomViewCreate(contentView, AppUpdaterManager.getInstance().getAppUpdaterBean());
        }
    }

    /**
     * Example: apkIsExist true with upgradeDialogFileExistPositiveText null returns the built-in
     * install text. apkIsExist false reads upgradeDialogPositiveText and falls back to the
     * update-now text.
     */
    public static CharSequence getUpgradeDialogPositiveText(boolean apkIsExist) {
        AppUpgradeSpec instance = getInstance();
        CharSequence upgradeDialogPositiveText;
        if (apkIsExist) {
            upgradeDialogPositiveText = instance.upgradeDialogFileExistPositiveText;
            if (upgradeDialogPositiveText == null) {
                upgradeDialogPositiveText = getString(R.string.app_updater_upgrade_dialog_confirm_install_the);
            }
        } else {
            upgradeDialogPositiveText = instance.upgradeDialogPositiveText;
            if (upgradeDialogPositiveText == null) {
                upgradeDialogPositiveText = getString(R.string.app_updater_upgrade_dialog_confirm_update_now);
            }
        }
        return upgradeDialogPositiveText;
    }

    /**
     * A null negative text falls back to the built-in cancel string resource.
     */
    public static CharSequence getUpgradeDialogNegativeText() {
        CharSequence upgradeDialogNegativeText = getInstance().upgradeDialogNegativeText;
        return upgradeDialogNegativeText != null ? upgradeDialogNegativeText
                : getString(R.string.app_updater_upgrade_dialog_cancel_next_say);
    }

    private static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * All string and app-name lookups in this class depend on the context ContextKeep currently
     * holds.
     */
    private static Context getContext() {
        return ContextKeep.getContext();
    }
}

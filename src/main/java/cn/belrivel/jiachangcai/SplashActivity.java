/*
 * Splash screen that runs the privacy consent flow, then loads a splash ad and leaves for the main
 * screen or, when opened from background, simply closes. initUserProtocol starts the privacy SDK.
 * Its continue event enables loading and requests the ad configuration, and loadAd starts the ad
 * only once both the strategy and that permission are present. Ad results come back through the
 * OnAdLoadResultCallback methods: a finished ad sets readyJump, and checkJump leaves only while
 * the activity is resumed, so a finish that arrives while paused waits for the next onResume. A
 * failed ad leaves at once.
 */
package cn.belrivel.jiachangcai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.belrivel.jiachangcai.support.adcontroller.AdController;
import cn.belrivel.jiachangcai.support.adcontroller.BaseSplashAdStrategy;
import cn.belrivel.jiachangcai.support.adcontroller.NoSplashAdStrategy;
import cn.belrivel.jiachangcai.utils.InitUtils;
import cn.belrivel.jiachangcai.utils.SchemeUtil;

import com.dalletia.XCSUPrivacySDK;
import com.dalletia.olduserandcompliance.bean.base.PrivacyEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.util.SPUtil;
import com.welnotix.base.util.ScreenUtil;

import java.util.Map;

/**
 * 描述：闪屏页
 **/
public class SplashActivity extends BaseActivity implements BaseSplashAdStrategy.OnAdLoadResultCallback {
    /**
     * Preference key for whether the user has agreed to the privacy text; it is passed to the
     * privacy SDK on start and set to true on agreement.
     */
    public static final String AGREE_PRIVACY_DESC = "AGREE_PRIVACY_DESC";
    private static final String TAG = "SplashActivity";
    /**
     * Intent extra set by startFromBackground; when true, the splash finishes instead of opening
     * MainActivity.
     */
    public static final String EXTRA_IS_START_FROM_BACK = "EXTRA_IS_START_FORM_BACK";
    /**
     * Milliseconds the first-publish images stay on screen before the privacy flow starts, that is
     * 2.5 seconds.
     */
    private static final long FIRST_LAUNCHER_SHOW_TIME = 2500;
    /**
     * Intent extra holding the push payload, which jumpMain parses as a JSON object of strings.
     */
    private static final String EXTRA_PUSH_EXTRA_MSG = "extra_push_extra_msg";

    /**
     * Main-thread handler for delayed steps; onDestroy sets it to null, so every use checks for
     * null first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout adsParent;
    private BaseSplashAdStrategy mSplashAdStrategy;
    /**
     * Set once the ad has finished or been clicked; together with isActivityResume it gates
     * checkJump.
     */
    private boolean readyJump = false;
    private boolean isActivityResume;

    /**
     * isCanLoad becomes true only on the privacy continue event, and isLoad lets loadAd start the
     * ad at most once.
     */
    private boolean isCanLoad = false;
    private boolean isLoad = false;
    private boolean isStartFromBackground;
    private ImageView ivIcon;
    private ImageView ivShow;

    public static void start(Context context, String pushExtraMsg) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_PUSH_EXTRA_MSG, pushExtraMsg);
        // 推送点击回调给的不是 Activity，须以新任务启动
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    /**
     * Used for a hot restart: the new-task flag allows a start from outside an activity stack, and
     * the extra makes the ad flow end with finish, so the user lands back on the activity below.
     */
    public static void startFromBackground(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_START_FROM_BACK, true);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.act_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adsParent = findViewById(R.id.rl_ad_splash);
        // Read before the flow starts because onAdLoadFailed and checkJump both branch on it.
        isStartFromBackground = getIntent().getBooleanExtra(EXTRA_IS_START_FROM_BACK, false);
        ivIcon = findViewById(R.id.ivIcon);
        ivShow = findViewById(R.id.ivShow);
        // Both branches call initUserProtocol, so the privacy flow starts on every creation.
        if (!HomeCookApplication.hasShownFirstPublish) {
            initUserProtocol();
        } else {
            initUserProtocol();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ScreenUtil.hideBottomUIMenu(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResume = true;
        checkJump();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResume = false;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops pending delayed runnables so a posted initUserProtocol cannot run after
            // destruction; the null that follows stops showFirstPublishData from posting again.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed here, so these keys cannot close the splash while it is
        // showing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onAdLoadFailed(String errorMsg) {
        Log.e("SplashActivity", "o1nADFailed: " + errorMsg);
        // A failed load jumps at once, whatever the resume state; from background it only
        // finishes, as checkJump does. With NoSplashAdStrategy the transition animation is
        // suppressed after the jump.
        if (isStartFromBackground) {
            finish();
        } else {
            jumpMain();
        }
        if (mSplashAdStrategy instanceof NoSplashAdStrategy) {
            Log.e(TAG, "onAdLoadFinished: 111");
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onAdLoadFinished() {
        Log.e(TAG, "onAdLoadFinished: readyJump");
        // If the activity is paused at this moment, checkJump does nothing and onResume retries
        // the jump.
        readyJump = true;
        checkJump();
    }

    @Override
    public void onAdLoadSuccess() {

    }

    @Override
    public void onADClick() {
        Log.e(TAG, "onADClick: ");
        // A click only marks the splash as ready without jumping; the jump happens in onResume
        // when the user comes back from the ad's target.
        readyJump = true;
    }

    /**
     * 首次发布显示的数据
     */
    private void showFirstPublishData(int resShowId) {
        // Shows the first-publish images, then starts the privacy flow after
        // FIRST_LAUNCHER_SHOW_TIME, unless the activity has been destroyed by then.
        ivIcon.setImageResource(R.mipmap.icon_first_publish_luncher);
        ivShow.setImageResource(resShowId);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUserProtocol();
                }
            }, FIRST_LAUNCHER_SHOW_TIME);
        }
    }

    private void initUserProtocol() {
        HomeCookApplication.hasShownFirstPublish = true;
        XCSUPrivacySDK.instance().startWithTourist(
                this, SPUtil.getBoolean(AGREE_PRIVACY_DESC), (PrivacyEvent event) -> {
                    // AGREED stores consent and initializes app-wide components through InitUtils;
                    // CONTINUE unlocks and starts the ad flow; any other flag is ignored here.
                    final int flags = event.getFlag();
                    if (PrivacyEvent.FLAG_AGREED == flags) {
                        SPUtil.putBoolean(AGREE_PRIVACY_DESC, true);
                        InitUtils.get().init(HomeCookApplication.getInstance());
                    } else if (PrivacyEvent.FLAG_CONTINUE == flags) {
                        isCanLoad = true;
                        initConfig();
                        loadAd();
                    }
                }
        );
    }

    private void initConfig() {
        initAdController();
    }

    private synchronized void loadAd() {
        // Called both after the privacy continue event and from the ad configuration callback;
        // whichever comes second finds the strategy and isCanLoad both set and starts the ad.
        if (mSplashAdStrategy != null && !isLoad && isCanLoad) {
            isLoad = true;
            mSplashAdStrategy.loadAd();
        }
    }

    private void initAdController() {
        AdController.getInstance().getSplashAdConfig(this, adsParent, splashAdStrategy -> {
            // The strategy arrives asynchronously; this activity is registered as its callback
            // before loadAd so that no result goes unheard.
            mSplashAdStrategy = splashAdStrategy;
            mSplashAdStrategy.setAdLoadResultCallback(this);
            loadAd();
        });
    }

    private void checkJump() {
        Log.e(TAG, "onAdLoadFinished: readyJump" + readyJump + "isActivityResume" + isActivityResume);
        // Example: the ad finishes while the user is in another app, so readyJump is true but
        // isActivityResume is false and nothing happens; on return, onResume calls this again and
        // the jump proceeds.
        if (readyJump && isActivityResume) {
            if(isStartFromBackground){
                finish();
                return;
            }
            jumpMain();
        }
    }

    private void jumpMain() {
        // MainActivity starts first so a push target opens on top of it; every path below ends
        // with finish.
        MainActivity.start(this);
        String pushExtraMsg = getIntent().getStringExtra(EXTRA_PUSH_EXTRA_MSG);
        if (TextUtils.isEmpty(pushExtraMsg)) {
            finish();
            return;
        }
        try {
            // The payload must be a JSON object of strings, and only its "url" value is passed to
            // SchemeUtil; a parse failure is caught and logged, and the splash still finishes.
            Map<String, String> map = new Gson().fromJson(pushExtraMsg, new TypeToken<Map<String, String>>() {
            }.getType());
            SchemeUtil.jumpToActivity(map.get("url"), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}

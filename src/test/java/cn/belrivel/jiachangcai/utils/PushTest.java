/*
 * Checks push setup and what a tapped push notification opens. click fakes the app's process
 * importance through the shadow ActivityManager, then runs the push click handler's custom action
 * on a message whose url extra points at a recipe. It returns the activity intent that was
 * started. A foreground process opens the recipe detail directly. A cached process goes through
 * the splash screen, carrying the message and NEW_TASK.
 */
package cn.belrivel.jiachangcai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.welnotix.base.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.belrivel.jiachangcai.SplashActivity;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The Robolectric application, used both as the context and as the package whose process is
     * faked.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fires one notification tap as if the app's process had the given importance, and returns the
     * intent it started.
     */
    private Intent click(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        // The process list must be set before the tap, since it is the only process reported for
        // the app's package.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        UMessage msg = new UMessage();
        msg.extra.put("url", "jiachangcai://recipe?id=265974425");
        // dealWithCustomAction is the path taken for messages whose action is custom, which here
        // means one carrying a url extra.
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        // getNextStartedActivity removes the intent it returns, so each click reads only the
        // intent it started itself.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void registrationTagsANewDeviceAndClicksOpenTheirTarget() {
        UmUtils.init(app);
        // Idling the main looper lets work queued there by init finish before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A freshly initialised install is marked as a new active device.
        assertTrue(SPUtil.getBoolean("newActiveDevice"));

        Intent foreground = click(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertEquals(RecipeDetailActivity.class.getName(), foreground.getComponent().getClassName());

        Intent background = click(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        assertEquals(SplashActivity.class.getName(), background.getComponent().getClassName());
        // The splash intent carries the push message, whose content includes the recipe id.
        assertTrue(background.getStringExtra("extra_push_extra_msg").contains("265974425"));
        // Starting an activity from the Application rather than an Activity requires NEW_TASK.
        assertTrue((background.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

/*
 * Runs AppUpdaterAction against a local RecipeServer. Each test sets the app's version name,
 * starts the updater, and checks what follows from the update entry in
 * stubs/recipe-server/data.json. A newer version on the server starts UpdateVersionActivity, which
 * shows UpgradeVersionDialog. The tests build that activity from the started intent and inspect
 * the dialog's views. The server address reaches the updater through the recipe.server system
 * property, which tearDown clears.
 */
package com.dalletia.app.updater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalletia.app.updater.bean.UpgradeTimeIntervalConfig;
import com.dalletia.app.updater.dialog.UpgradeVersionDialog;
import com.dalletia.app.updater.http.HttpClient;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.ui.UpdateVersionActivity;
import com.dalletia.app.updater.utils.AppUpdaterAction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Calendar;
import java.util.function.Supplier;

import recipeserver.RecipeServer;

/**
 * The updater as InitUtils starts it: AppUpdaterAction.create().init(app) against the recipe server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdaterActionTest {

    private RecipeServer server;
    private Application app;
    private UpdateVersionActivity activity;
    /**
     * The expected version, notes and APK bytes come from the appUpdate entry of the data file,
     * read relative to the working directory.
     */
    private final JsonObject update = JsonParser.parseString(read("stubs/recipe-server/data.json"))
            .getAsJsonObject().getAsJsonObject("appUpdate");

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        server = RecipeServer.start(0);
        System.setProperty("recipe.server", server.baseUrl());
        // one HttpClient per process, as in the app
        Field instance = HttpClient.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Clears the HttpClient instance so the next client is created while this test's server
        // address is set.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("recipe.server");
    }

    private static String read(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper before each check
     * so posted work runs; it returns null on timeout so the caller's assertion fails instead of
     * hanging.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null) {
                return t;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the updater as InitUtils does, with the app at the given version. */
    private void startUpdater(String appVersion) {
        // Sets the version name the package manager reports for this app, which is what varies
        // between tests.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = appVersion;
        AppUpdaterAction.create().init(app);
    }

    private UpgradeVersionDialog showUpdateScreen(String appVersion) throws InterruptedException {
        startUpdater(appVersion);
        // The updater starts the screen from the application, so the intent is taken from the
        // application's shadow and then used to build a real activity.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(UpdateVersionActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(UpdateVersionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is looked up by its class name, used as its tag.
        return (UpgradeVersionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UpgradeVersionDialog.class.getName());
    }

    private String text(UpgradeVersionDialog dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOnServerShowsItsVersionAndNotes() throws Exception {
        UpgradeVersionDialog dialog = showUpdateScreen("1.0.0");

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("最新版本：" + update.get("new_version_number").getAsString(), text(dialog, R.id.tv_version));
        assertEquals(update.get("msg").getAsString(), text(dialog, R.id.tv_msg));
        assertEquals("立即更新", text(dialog, R.id.btn_positive));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.btn_negative).getVisibility());
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        UpgradeVersionDialog dialog = showUpdateScreen("1.0.0");

        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        // The next started activity after the click is the installer intent.
        Intent install = waitFor(() -> shadowOf(app).getNextStartedActivity());

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name joins the package name and the new version; its bytes must equal the
        // base64-decoded apk field of the update data.
        File apk = new File(app.getCacheDir(), "app_updater/" + app.getPackageName() + "_"
                + update.get("new_version_number").getAsString() + ".apk");
        assertArrayEquals(Base64.getDecoder().decode(update.get("apk").getAsString()), Files.readAllBytes(apk.toPath()));
        // Once the download is done, the positive button switches to the install label.
        assertEquals("立即安装", text(dialog, R.id.btn_positive));
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        // The app already reports the server's version.
        startUpdater(update.get("new_version_number").getAsString());
        // Waits until the check request reaches the server, then waits 300 ms more and idles, so a
        // late response would have had time to start an activity.
        assertNotNull(waitFor(() -> server.log().stream().anyMatch(line -> line.contains("/app/update/check")) ? 1 : null));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeClosed() throws Exception {
        // At version 0.9.0 the update is forced: no close button, not cancelable, and back leaves
        // both dialog and activity open.
        UpgradeVersionDialog dialog = showUpdateScreen("0.9.0");

        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.btn_negative).getVisibility());
        assertFalse(dialog.isCancelable());
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterReachesTheActivityThroughTheViewModelsFinishEvent() throws Exception {
        UpgradeVersionDialog dialog = showUpdateScreen("1.0.0");

        // The close button finishes the activity, not just the dialog.
        dialog.requireView().findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void showRuleCountsContinuousThenSubsequentDaysFromThePopupTime() {
        UpgradeTimeIntervalConfig rule = UpgradeTimeIntervalConfig.getDefaultConfig();
        AppUpdaterBean bean = new AppUpdaterBean(); // 3 times a day apart, then every 7 days, from 08:00
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.JANUARY, 5, 10, 0, 0);
        long first = day.getTimeInMillis();
        // The first check is allowed, and onShown records each popup time for the checks that
        // follow.
        assertTrue(rule.isTimeToShow(app, bean, first));
        rule.onShown(app, first);
        // Twelve hours after a popup is less than a day apart, so it is refused.
        assertFalse(rule.isTimeToShow(app, bean, first + 12 * 3600_000L));
        day.set(2026, Calendar.JANUARY, 6, 7, 59, 0);
        // The next day at 07:59 is still refused; at 08:00 the same day it is allowed.
        assertFalse(rule.isTimeToShow(app, bean, day.getTimeInMillis()));
        day.set(2026, Calendar.JANUARY, 6, 8, 0, 0);
        assertTrue(rule.isTimeToShow(app, bean, day.getTimeInMillis()));
        rule.onShown(app, day.getTimeInMillis());
        day.set(2026, Calendar.JANUARY, 7, 8, 0, 0);
        // A third popup on the following day uses up the run of daily shows.
        rule.onShown(app, day.getTimeInMillis());
        day.set(2026, Calendar.JANUARY, 8, 9, 0, 0);
        // One day after the third popup is refused; seven days after it, at 08:00, the next check
        // is allowed.
        assertFalse(rule.isTimeToShow(app, bean, day.getTimeInMillis()));
        day.set(2026, Calendar.JANUARY, 14, 8, 0, 0);
        assertTrue(rule.isTimeToShow(app, bean, day.getTimeInMillis()));
    }
}

/*
 * Drives SplashActivity under Robolectric against a local recipe server that each test starts on a
 * free port. It covers the privacy consent dialog, swallowed keys, push links, tourist mode, and
 * what appears when the app comes back from the background. Tests build each activity by hand from
 * the intent popped off the previous activity's shadow. They advance the main looper and real time
 * in turn, because server replies arrive on other threads. The app finds the server through the
 * recipe.server system property, which is set before each test and cleared after it.
 */
package cn.belrivel.jiachangcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.dalletia.recipe.touristmode.ui.home.TouristRecipeHomeActivity;

import com.welnotix.base.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import recipeserver.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A test that needs different server data replaces this instance, and stopServer stops
     * whichever instance is current.
     */
    private RecipeServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port, which baseUrl then reports.
        server = RecipeServer.start(0);
        System.setProperty("recipe.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("recipe.server");
        server.stop();
    }

    /** Runs the main looper, clock included, until the splash finishes. */
    private static void runUntilFinished(SplashActivity splash) throws InterruptedException {
        // At most 200 rounds, each giving 100 ms of looper time plus 10 ms of real sleep. That is
        // about 20 s of looper time, so both the splash's timers and network replies get a chance
        // to run.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("the splash did not finish", splash.isFinishing());
    }

    /** The MainActivity the splash started before finishing; every screen started so far is taken (the updater's may be among them). */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        runUntilFinished(splash);
        Intent main = null;
        // Every started intent is drained and the last MainActivity is kept, which leaves the
        // queue empty for later checks.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main = next;
            }
        }
        if (main == null) {
            throw new AssertionError("the splash did not open MainActivity");
        }
        return main;
    }

    @Test
    public void agreeingLandsOnMainAndLaterLaunchesSkipTheDialog() throws Exception {
        // No consent is stored at the start of the test, so setup shows the consent dialog.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        UiWait.click(consent.findViewById(R.id.btnAgree));
        assertEquals(MainActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        // Agreeing stores the flag under AGREE_PRIVACY_DESC, and the second launch below depends
        // on it.
        assertTrue(SPUtil.getBoolean(SplashActivity.AGREE_PRIVACY_DESC));

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the first consent dialog, which shows the second launch
        // opened no dialog.
        assertEquals(consent, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(later).getComponent().getClassName());
    }

    @Test
    public void backAndHomeAreSwallowedOnTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            // Only the key-down result is asserted, where true means the splash consumed the key.
            // The key-up is sent only to complete the press.
            assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aPushClickOpensMainThenTheLinksScreen() throws Exception {
        // Consent is stored first so this launch skips the dialog.
        SPUtil.putBoolean(SplashActivity.AGREE_PRIVACY_DESC, true);
        Application app = RuntimeEnvironment.getApplication();
        // The payload's url field holds an in-app link with a recipe id, and that id is expected
        // to reach the detail screen as EXTRA_RECIPE_ID.
        SplashActivity.start(app, "{\"url\":\"jiachangcai://recipe?id=265974425\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        runUntilFinished(splash);
        // the latest first: the link's screen, then MainActivity under it
        Intent target = shadowOf(splash).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("265974425", target.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTwiceGoesToTouristModeWhoseSwitchAsksForConsentAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first refusal opens a second alert dialog, and its negative button is the second
        // refusal.
        UiWait.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDisagree));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        UiWait.click(second.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent tourist = shadowOf(splash).getNextStartedActivity();
        assertEquals(TouristRecipeHomeActivity.class.getName(), tourist.getComponent().getClassName());

        TouristRecipeHomeActivity home = Robolectric.buildActivity(TouristRecipeHomeActivity.class, tourist).setup().get();
        // The tourist home's switch view leads back through SplashActivity, which must ask for
        // consent again because none was stored.
        home.findViewById(cn.dalletia.recipe.touristmode.R.id.clChange).performClick();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing() && consent.findViewById(R.id.btnAgree) != null);
    }

    /** Consent given in the dialog, while the splash is already started: moving on after five seconds starts no splash, coming back from Home does. */
    @Test
    public void afterAgreeingInTheDialogOnlyComingBackFromTheBackgroundShowsTheSplash() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        UiWait.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextScreen(splash.get())).setup();
        // The splash is torn down as it would be after finishing, so only MainActivity's lifecycle
        // remains.
        splash.pause().stop().destroy();

        // Real time passes the five-second threshold here. If moving from MainActivity to the
        // recipe screen counted as leaving the app, the new screen would start a splash; the
        // assertNull below shows it does not.
        Thread.sleep(5100);
        RecipeDetailActivity.start(main.get(), "265974425", "首页");
        main.pause();
        ActivityController<RecipeDetailActivity> recipe = Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // MainActivity is stopped only after the recipe screen is set up, in the order Android
        // uses when one activity covers another. As a result the app is never fully in the
        // background during the move.
        main.stop();
        assertNull(shadowOf(recipe.get()).getNextStartedActivity());

        // Now no screen of the app is started, as after Home, so the restart after another
        // five-plus seconds counts as a return.
        recipe.pause().stop();
        Thread.sleep(5100);
        recipe.restart();
        // The intent started on return has EXTRA_IS_START_FROM_BACK set to true.
        assertTrue(shadowOf(recipe.get()).getNextStartedActivity().getBooleanExtra(SplashActivity.EXTRA_IS_START_FROM_BACK, false));
    }

    /** Home, then back after more than five seconds: the splash again, which finishes to reveal the app. After the screen was off: the interstitial. */
    @Test
    public void comingBackFromTheBackgroundShowsTheSplashOrAfterScreenOffTheInterstitial() throws Exception {
        SPUtil.putBoolean(SplashActivity.AGREE_PRIVACY_DESC, true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextScreen(splash.get())).setup();
        splash.pause().stop().destroy();

        // Home: MainActivity is stopped and no other screen of the app is started.
        main.pause().stop();
        Thread.sleep(5100);
        main.restart();
        Intent again = shadowOf(main.get()).getNextStartedActivity();
        assertTrue(again.getBooleanExtra(SplashActivity.EXTRA_IS_START_FROM_BACK, false));
        // MainActivity resumes, then pauses as the splash it started covers it.
        main.resume().pause();
        ActivityController<SplashActivity> fromBack = Robolectric.buildActivity(SplashActivity.class, again).setup();
        runUntilFinished(fromBack.get());
        // A splash opened on return starts no new MainActivity, so finishing it reveals the one
        // already below.
        assertNull(shadowOf(fromBack.get()).getNextStartedActivity());
        fromBack.pause().stop().destroy();
        main.resume();

        // The screen-off broadcast is delivered on the main looper, hence the idle before
        // MainActivity is stopped.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop();
        Thread.sleep(5100);
        // Dialogs shown so far are counted so that the check below can see a new one appear after
        // the return.
        int dialogs = ShadowDialog.getShownDialogs().size();
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After screen-off, the return starts no activity at all, and a newly shown dialog appears
        // instead.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(ShadowDialog.getShownDialogs().size() > dialogs);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Back from the background when the AB value means no splash ad, so the ad fails at once: the splash only finishes. */
    @Test
    public void aFailedSplashAdFromTheBackgroundOpensNoSecondMain() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        // Writes a copy of the server's data file with the ad switch value replaced, so the server
        // started next answers with no splash ad.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/recipe-server/data.json")), StandardCharsets.UTF_8)
                .replace("\"fm_ad_switch\":\"dalletia\"", "\"fm_ad_switch\":\"none\"").getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The data path property is set only around this start so it does not leak into later
        // tests. recipe.server is then pointed at the new server's port.
        System.setProperty("recipe.server.data", data.toString());
        server = RecipeServer.start(0);
        System.clearProperty("recipe.server.data");
        System.setProperty("recipe.server", server.baseUrl());
        SPUtil.putBoolean(SplashActivity.AGREE_PRIVACY_DESC, true);
        Application app = RuntimeEnvironment.getApplication();
        // startFromBackground opens the splash the way a return does, which is the path where a
        // failed ad must not open a second MainActivity.
        SplashActivity.startFromBackground(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        runUntilFinished(splash);
        // Every intent the splash started is checked, not only the latest one.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertFalse(MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}

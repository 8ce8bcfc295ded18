package cn.belrivel.jiachangcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.welnotix.base.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import recipeserver.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private RecipeServer server;

    @Before
    public void startServer() throws Exception {
        server = RecipeServer.start(0);
        System.setProperty("recipe.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("recipe.server");
        server.stop();
    }

    /** Runs the main looper, clock included, until the splash starts MainActivity (the updater may show first). */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the splash did not open MainActivity");
    }

    @Test
    public void agreeingLandsOnMainAndLaterLaunchesSkipTheDialog() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        UiWait.click(consent.findViewById(R.id.btnAgree));
        assertEquals(MainActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        assertTrue(SPUtil.getBoolean(SplashActivity.AGREE_PRIVACY_DESC));

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(consent, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(later).getComponent().getClassName());
    }
}

/*
 * A test-runner entry point that boots the app under Robolectric against an in-process
 * RecipeServer and captures what ends up on screen. launch() starts the server and exports its URL
 * as a system property. For each launch it then builds the launcher activity, advances the main
 * looper in 100 ms steps, follows any activity that gets started, and can tap a given text once.
 * screen() picks the dialog or activity window; tap() and collectTexts() walk its view tree
 * depth-first; write() renders the image and text files.
 */
package cn.belrivel.jiachangcai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import recipeserver.RecipeServer;

/**
 * The start command (README): Robolectric is the app's host here, so this does the host's part only.
 * It starts stubs/recipe-server in-process and points the app at it (recipe.server). Android has already
 * created the Application from the manifest; this starts the manifest's launcher
 * activity, runs the main looper for a few seconds (starting each activity the app asks for), and
 * writes what the screen shows: target/screen.png and target/screen.txt (the visible texts).
 * -Dlauncher.tap=TEXT taps the shown view with that text once it shows (e.g. 同意 in the consent dialog);
 * -Dlauncher.launches=N launches the app N times in the same process, printing each launch's screen.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    /**
     * Looper time per launch in seconds. Each second is ten idle steps, so the default of 5 gives
     * 50 steps.
     */
    private static final int SECONDS = Integer.getInteger("launcher.seconds", 5);
    /**
     * All launches run in one process, so static state set by one launch is still present in the
     * next.
     */
    private static final int LAUNCHES = Integer.getInteger("launcher.launches", 1);
    /**
     * Null unless -Dlauncher.tap is given; null means no tap is tried.
     */
    private static final String TAP = System.getProperty("launcher.tap");

    @Test
    public void launch() throws Exception {
        RecipeServer server = RecipeServer.start(0);
        // Set before the first activity is built, so app code that reads recipe.server at startup
        // sees this server's URL.
        System.setProperty("recipe.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int launch = 1; launch <= LAUNCHES; launch++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Starts as true when no tap is wanted, which skips the tap branch entirely.
            boolean tapped = TAP == null;
            for (int step = 0; step < SECONDS * 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (!tapped) {
                    // Tried again on every step until a click succeeds. performClick returns false
                    // for a view without a click listener, so such a match keeps being retried.
                    tapped = tap(screen(activity));
                }
                // Checks starts made by the activity first and then those made through the
                // application context; at most one started intent is taken per step.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(app).getNextStartedActivity();
                }
                // Intents without a component, such as implicit ones, are not followed.
                if (next != null && next.getComponent() != null) {
                    // The new activity becomes the one inspected; the previous one is neither
                    // finished nor destroyed here.
                    activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                }
                // A real-time pause so that work on other threads, such as server responses, can
                // arrive between looper steps.
                Thread.sleep(20);
            }
            System.out.println("=== launch " + launch);
            write(activity, screen(activity));
        }
        server.stop();
    }

    private static View screen(Activity activity) {
        // The latest dialog counts as the screen only while it is showing; otherwise the activity
        // window is used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static boolean tap(View view) {
        // Only a shown view whose whole text equals TAP exactly is clicked; the first such view
        // depth-first wins.
        if (view.isShown() && view instanceof TextView && TAP.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void write(Activity activity, View screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap has the activity window's size, and a showing dialog is drawn onto it rather
        // than captured separately.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (screen != decor) {
            // Alpha 0x80 over the activity gives a roughly half-dark backdrop behind the dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            boolean bottom = (ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
            // Centred horizontally. Vertically it goes at the bottom for bottom-gravity dialogs
            // and is centred otherwise: a 360×640 window with a 300×200 dialog gives x 30 and y
            // 440 at the bottom, or y 220 centred.
            canvas.translate((decor.getWidth() - screen.getWidth()) / 2f,
                    bottom ? decor.getHeight() - screen.getHeight() : (decor.getHeight() - screen.getHeight()) / 2f);
            screen.draw(canvas);
        }
        // FileOutputStream does not create folders, so target must already exist in the working
        // directory.
        File dir = new File("target");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first line is the activity class name, followed by one line per visible non-empty
        // text.
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collectTexts(screen, texts);
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("=== screen: " + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are included, since they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

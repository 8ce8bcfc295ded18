package cn.belrivel.jiachangcai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/** Idles the main looper, while OkHttp answers on its own threads, until a screen shows what is awaited. */
public class UiWait {

    /** A tap, then the main looper idled: ButterKnife's bound clicks take no second tap until it has run. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}

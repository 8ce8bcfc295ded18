/*
 * Checks under Robolectric that MainActivity.start, called with the application as context,
 * launches the main screen in a new task. It then builds that activity from the launch intent and
 * checks that its tab bar is visible with the four expected labels in order.
 */
package cn.belrivel.jiachangcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsTabBar() {
        HomeCookApplication app = (HomeCookApplication) RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        // getNextStartedActivity removes the intent the shadow application recorded, so it is read
        // once and then reused to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK is required because start is called with the application, not an activity, as
        // its context.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RadioGroup bar = activity.findViewById(R.id.rg_main_tab);
        assertEquals(View.VISIBLE, bar.getVisibility());
        StringBuilder labels = new StringBuilder();
        // Each child is cast to TextView and its text is followed by a space, which is why the
        // expected string ends with a space.
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.append(((TextView) bar.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("首页 分类 厨房故事 我的 ", labels.toString());
        assertEquals(app, HomeCookApplication.getInstance());
    }
}

/*
 * Checks that SchemeUtil.jumpToActivity maps a URL to a screen when started from the Application.
 * The app scheme routes to the recipe detail or to search, an https link opens the web screen, and
 * null or an unknown scheme starts nothing.
 */
package cn.belrivel.jiachangcai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welnotix.base.web.NormalWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;

@RunWith(RobolectricTestRunner.class)
public class SchemeUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts whatever the URL maps to and returns the next started intent, or null when nothing
     * was started.
     */
    private Intent jump(String url) {
        SchemeUtil.jumpToActivity(url, app);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreensInANewTaskOutsideAnActivity() {
        Intent recipe = jump("jiachangcai://recipe?id=265974425");
        assertEquals(RecipeDetailActivity.class.getName(), recipe.getComponent().getClassName());
        // The context is the Application, not an Activity, so the new task flag must be set.
        assertTrue((recipe.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The keyword is passed unencoded.
        assertEquals(SearchActivity.class.getName(), jump("jiachangcai://search?keyword=鸡翅").getComponent().getClassName());
        assertEquals(NormalWebActivity.class.getName(), jump("https://news.example/a.html").getComponent().getClassName());
        // A null URL starts nothing.
        assertNull(jump(null));
        // A scheme that is neither the app's own nor web starts nothing.
        assertNull(jump("ftp://other"));
    }
}

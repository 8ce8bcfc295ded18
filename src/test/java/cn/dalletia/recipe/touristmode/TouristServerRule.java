package cn.dalletia.recipe.touristmode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.belrivel.jiachangcai.support.api.RecipeServerRule;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import recipeserver.RecipeServer;

/**
 * Starts the recipe server stand-in in-process and points tourist mode's HttpHelper at it through
 * recipe.server; waitUntil runs the main looper (and its frames) until the screen shows a result.
 */
public class TouristServerRule extends ExternalResource {

    private RecipeServer server;
    private HttpServer emptyServer;

    @Override
    protected void before() throws Throwable {
        server = RecipeServer.start(0);
        System.setProperty("recipe.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("recipe.server");
        server.stop();
        if (emptyServer != null) {
            emptyServer.stop(0);
        }
    }

    /** Requests sent from now on find no server (a closed port) and fail, until up(). */
    public void down() {
        System.setProperty("recipe.server", "http://127.0.0.1:1");
    }

    /** Requests sent from now on are answered {}, an empty page, until up(). */
    public void empty() throws IOException {
        emptyServer = RecipeServerRule.startEmpty(new ArrayList<>());
    }

    public void up() {
        System.setProperty("recipe.server", server.baseUrl());
    }

    /** The server's log lines: each request with its body. */
    public String log() {
        return String.join("\n", server.log());
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("the screen did not show the result in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}

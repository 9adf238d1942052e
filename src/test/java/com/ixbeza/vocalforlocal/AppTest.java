/*
 * Base for the Robolectric tests: a static block fixes the API and certificate URLs to one port,
 * setup builds a server from the stub data and resets shared app state, and teardown stops the
 * server and Volley queue. Tests then launch screens, type and click, and use waitFor to let
 * network replies arrive.
 */
package com.ixbeza.vocalforlocal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import app.config.SessionPrefs;
import app.config.VocalApplication;

import apistandin.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API stand-in on one port, with the app pointed at it, and with
 * the app's static session and request queue reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Chosen once when the class loads, so the URLs below and every test's server share one port.
     */
    static final int PORT = freePort();
    static ApiServer server;

    static {
        // Turns off pooled HTTP connections, so each request opens a new socket to the current
        // test's server rather than reusing one from a stopped server.
        System.setProperty("http.keepAlive", "false");
        System.setProperty("vocal.baseUrl", "http://127.0.0.1:" + PORT + "/api/");
        System.setProperty("vocal.certificateUrl", "http://127.0.0.1:" + PORT + "/api/certificate/saved_thankyou/");
    }

    @Before
    public void startServer() throws Exception {
        // A new server per test starts from the stub file again, so state such as issued OTPs
        // never carries over.
        server = new ApiServer(PORT, new File("stubs/api/data.json"));
        // Cleared before init so nothing bound to an earlier test's application survives into this
        // one.
        SessionPrefs.appContext = null;
        SessionPrefs.preferences = null;
        SessionPrefs.editor = null;
        VocalApplication.appContext = null;
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        // FileProvider keeps the roots it found, and each test has its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // Stopped and nulled so the next test never runs on this test's queue.
        if (VocalApplication.volleyQueue != null) {
            VocalApplication.volleyQueue.stop();
            VocalApplication.volleyQueue = null;
        }
    }

    static int freePort() {
        // Port 0 asks the system for any free port; the socket closes on leaving try, so the
        // number can be bound again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the clock run until the condition holds, while Volley's and Picasso's threads talk to
     * the server.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one already true returns without idling; the deadline
        // is ten seconds of real time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each turn runs 10 ms of queued main-looper work, then sleeps 20 ms so Volley and
            // Picasso threads can answer and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the screen to start the next one, and checks which it is. */
    static Intent nextScreen(Activity from, Class<? extends Activity> expected) {
        // A one-slot array because a lambda cannot assign a local; getNextStartedActivity also
        // takes the intent off the queue, so each call sees the next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        // performClick runs the listener at once on the test thread; an id missing from the layout
        // gives a NullPointerException.
        View view = screen.findViewById(id);
        view.performClick();
    }

    /** Whether the view, drawn as the screen draws it (under native graphics), paints any pixel. */
    static boolean drawn(View view) {
        // A view with zero width or height makes createBitmap throw, so the view must be laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        bitmap.getPixels(pixels, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
        return Arrays.stream(pixels).anyMatch(pixel -> Color.alpha(pixel) != 0);
    }

    static String session(String key) {
        return SessionPrefs.getString(key);
    }
}

package com.ixbeza.vocalforlocal;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void launcherStoresTheServersVersionAndMovesOnAfterASecondAndAHalf() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        waitFor(() -> "2.5".equals(session("VERSION")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        nextScreen(splash, SplashScreenTwoActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anyStoredRoleIdOpensTheDashboard() {
        SessionPrefs.putString("zm_id", "71");
        SplashScreenTwoActivity splash = launch(SplashScreenTwoActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        nextScreen(splash, DashboardActivity.class);
    }

    @Test
    public void withNoRoleIdTheLoginOpens() {
        SplashScreenTwoActivity splash = launch(SplashScreenTwoActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        nextScreen(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }
}

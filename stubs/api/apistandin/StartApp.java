// The app's start in its host, Robolectric: it runs the API stand-in, points the app at it with the
// vocal.baseUrl and vocal.certificateUrl settings, launches the manifest's LAUNCHER activity and
// prints the name of the screen the app reaches. Run by the README's start command.
package apistandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(0, new File("stubs/api/data.json"));
        System.setProperty("vocal.baseUrl", server.baseUrl());
        System.setProperty("vocal.certificateUrl", server.baseUrl() + "certificate/saved_thankyou/");
        Context context = RuntimeEnvironment.getApplication();
        // start.session=bh_id=51, say, starts the app with that role id already stored.
        String session = System.getProperty("start.session", "");
        if (session.contains("=")) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(session.substring(0, session.indexOf('=')), session.substring(session.indexOf('=') + 1)).commit();
        }
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        while (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = waitForNext(screen);
        }
        System.out.println("The app reached " + screen.getClass().getSimpleName());
        server.stop();
    }

    static Intent waitForNext(Activity screen) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}

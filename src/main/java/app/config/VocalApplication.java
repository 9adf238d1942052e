/*
 * Keeps a static application context and lazily builds one Volley RequestQueue, with a disk cache
 * in the volley folder of the cache directory. Once built, that queue is returned to every later
 * caller of getRequestQueue.
 */
package app.config;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VocalApplication extends Application {
    public static Context appContext;
    public static RequestQueue volleyQueue;

    public static RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            BasicNetwork network = new BasicNetwork(new HurlStack());
            // appContext must have been set through setAppContext first, otherwise getCacheDir is
            // called on null.
            File file = new File(appContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network);
            // start() stops any running dispatchers, then starts fresh ones
            queue.start();
            volleyQueue = queue;
        }
        return volleyQueue;
    }

    public static void setAppContext(Context context) {
        // The first context wins and later calls are ignored.
        if (appContext == null) {
            appContext = context;
        }
    }
}

package app.config;

import android.app.Application;
import android.content.Context;

import b.a.b.j;
import b.a.b.o;
import b.a.b.v.b_2;
import b.a.b.v.d_2;
import b.a.b.v.f_2;

import java.io.File;

public class VocalApplication extends Application {
    public static Context appContext;
    public static o volleyQueue;

    /**
     * setAppContext must run before the first call, since appContext is dereferenced at
     * getCacheDir. The queue is created once and reused.
     */
    public static o getRequestQueue() {
        if (volleyQueue == null) {
            Context context = appContext;
            b_2 network = new b_2(new f_2());
            // The disk cache lives in a "volley" folder under the app cache directory.
            File file = new File(context.getCacheDir(), "volley");
            o queue = new o(new d_2(file), network);
            // stop any running dispatchers, then start fresh ones
            b.a.b.d_2 cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.f = true;
                cacheDispatcher.interrupt();
            }
            for (j dispatcher : queue.h) {
                if (dispatcher != null) {
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }
            // One new j is started per slot of queue.h, so queue.h.length fixes how many there
            // are.
            queue.i = new b.a.b.d_2(queue.c, queue.d, queue.e, queue.g);
            queue.i.start();
            for (int index = 0; index < queue.h.length; index++) {
                j dispatcher = new j(queue.d, queue.f, queue.e, queue.g);
                queue.h[index] = dispatcher;
                dispatcher.start();
            }
            volleyQueue = queue;
        }
        return volleyQueue;
    }

    public static void setAppContext(Context context) {
        // The first context wins. Later calls are ignored.
        if (appContext == null) {
            appContext = context;
        }
    }
}

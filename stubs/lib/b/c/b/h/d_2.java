// Stand-in for a Firebase service that the app calls by the short name a shrinker gave it; no
// registry here serves it under any name. It keeps the data-collection flag and sends nothing.
package b.c.b.h;

public final class d_2 {
    private static d_2 instance;
    private boolean collectionEnabled;

    /** The shared instance. */
    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** Turns data collection on or off. */
    public void b(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}

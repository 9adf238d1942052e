package app.activities;

import app.config.SessionPrefs;

import com.ixbeza.vocalforlocal.SplashScreenActivity;

public class SplashResponseListener implements b.a.b.p.b_2 {
    @Override
    public void a(Object obj) {
        // The raw response body is stored as is under "VERSION", with no parsing.
        SessionPrefs.putString("VERSION", (String) obj);
    }

    public SplashResponseListener(SplashScreenActivity splashScreenActivity) {
    }
}

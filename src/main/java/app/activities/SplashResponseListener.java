package app.activities;

import com.android.volley.Response;

import app.config.SessionPrefs;

import com.ixbeza.vocalforlocal.SplashScreenActivity;

public class SplashResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object obj) {
        // The raw response body is stored as is under "VERSION", with no parsing.
        SessionPrefs.putString("VERSION", (String) obj);
    }

    public SplashResponseListener(SplashScreenActivity splashScreenActivity) {
    }
}

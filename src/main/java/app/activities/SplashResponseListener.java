/*
 * Stores the whole raw response body, unparsed, under the SessionPrefs key VERSION. The passed
 * activity is not kept.
 */
package app.activities;

import com.android.volley.Response;

import app.config.SessionPrefs;

import com.ixbeza.vocalforlocal.SplashScreenActivity;

public class SplashResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        SessionPrefs.putString("VERSION", response);
    }

    public SplashResponseListener(SplashScreenActivity splashScreenActivity) {
    }
}

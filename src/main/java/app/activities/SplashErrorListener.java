/*
 * Error handler for the splash screen's request that does nothing: no log and no UI change. The
 * passed activity is not kept.
 */
package app.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.SplashScreenActivity;

public class SplashErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public SplashErrorListener(SplashScreenActivity splashScreenActivity) {
    }
}

/*
 * Error handler for the region request that only prints the stack trace. The passed activity is
 * not kept and the UI is not touched.
 */
package app.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.MainActivity;

public class MainErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    public MainErrorListener(MainActivity mainActivity) {
    }
}

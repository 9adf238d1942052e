/*
 * Handles a failed send-OTP call on the registration screen. It hides layout_progress, prints the
 * stack trace and toasts a connection hint, leaving the form as the user filled it.
 */
package app.activities;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.RegisterActivity;

public class OtpSendErrorListener implements Response.ErrorListener {
    public final RegisterActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.layout_progress.setVisibility(View.GONE);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    public OtpSendErrorListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }
}

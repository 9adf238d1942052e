/*
 * Handles a failed OTP validation call by hiding the progress layout and printing the stack trace.
 * It shows no toast, so the screen just stops waiting.
 */
package app.activities;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.VerifyotpActivity;

public class OtpValidateErrorListener implements Response.ErrorListener {
    public final VerifyotpActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.progressLayout.setVisibility(View.GONE);
        error.printStackTrace();
    }

    public OtpValidateErrorListener(VerifyotpActivity verifyotpActivity) {
        this.activity = verifyotpActivity;
    }
}

/*
 * Handles the OTP validation reply. It hides the progress layout and parses the body. When success
 * is "1" it toasts the message, opens ThankYouActivity and finishes the verify screen; any other
 * success value only toasts the message.
 */
package app.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import com.ixbeza.vocalforlocal.ThankYouActivity;
import com.ixbeza.vocalforlocal.VerifyotpActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpValidateResponseListener implements Response.Listener<String> {
    public final VerifyotpActivity activity;

    @Override
    public void onResponse(String response) {
        Log.i("jay", "Validate otp response=>" + response);
        this.activity.progressLayout.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("success").equals("1")) {
                Toast.makeText(this.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, ThankYouActivity.class);
                // Activities above an existing ThankYouActivity are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                // Finishing removes the verify screen, so Back from the thank-you screen does not
                // return to it.
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Reached on malformed JSON or a missing success or message key. Nothing is shown, so
            // the user stays on the verify screen.
            this.activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public OtpValidateResponseListener(VerifyotpActivity verifyotpActivity) {
        this.activity = verifyotpActivity;
    }
}

/*
 * Handles the send-OTP reply. When success is "1", it copies the registration form's name, mobile,
 * email and registration number into SessionPrefs and opens VerifyotpActivity. The server's
 * message is toasted after any parsed reply.
 */
package app.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import app.config.SessionPrefs;

import com.ixbeza.vocalforlocal.RegisterActivity;
import com.ixbeza.vocalforlocal.VerifyotpActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpSendResponseListener implements Response.Listener<String> {
    public final RegisterActivity activity;

    @Override
    public void onResponse(String response) {
        this.activity.layout_progress.setVisibility(View.GONE);
        Log.i("jay", "Send otp response=>" + response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("success").equals("1")) {
                // The fields are read when the reply arrives, not when the request was sent, so
                // edits made while waiting are the ones saved.
                String name = this.activity.doctor_name.getText().toString();
                String mobile = this.activity.mobileNumber.getText().toString();
                String email = this.activity.email.getText().toString();
                String regNo = this.activity.registerNumber.getText().toString();
                SessionPrefs.putString("d_name", name);
                SessionPrefs.putString("d_mobile", mobile);
                SessionPrefs.putString("d_email", email);
                SessionPrefs.putString("d_reg_no", regNo);
                // RegisterActivity is not finished, so it stays below the verify screen and Back
                // returns to the filled form. SessionPrefs.init must already have run, since
                // putString uses its static editor.
                Intent intent = new Intent(this.activity, VerifyotpActivity.class);
                this.activity.startActivity(intent);
            }
            Toast.makeText(this.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            this.activity.layout_progress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public OtpSendResponseListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }
}

/*
 * Handles the change-password reply. It hides the progress layout and parses the body as JSON.
 * When success is "1" it opens the dashboard and closes the activity, and for any parsed reply it
 * toasts the server's message.
 */
package app.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import com.ixbeza.vocalforlocal.ChangePasswordActivity;
import com.ixbeza.vocalforlocal.DashboardActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordResponseListener implements Response.Listener<String> {
    public final ChangePasswordActivity activity;

    @Override
    public void onResponse(String response) {
        Log.i("jay", "change password response=>" + response);
        this.activity.progressLayout.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            // Any other success value leaves the user on this screen. A missing success key makes
            // getString throw, so the catch runs and no toast appears.
            if (json.getString("success").equals("1")) {
                Intent intent = new Intent(this.activity, DashboardActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
            // There is no return above, so the message is also toasted after the dashboard has
            // been started.
            Toast.makeText(this.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            this.activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public ChangePasswordResponseListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}

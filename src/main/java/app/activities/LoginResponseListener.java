/*
 * Handles the login reply. On a parsed body whose success is "1", it saves the role-specific id
 * from the data object into SessionPrefs, choosing the key by the userType given at construction.
 * It then toasts the message, starts the dashboard and finishes the login activity. Otherwise it
 * only toasts the server's message, and parse errors are printed with no toast.
 */
package app.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import app.config.SessionPrefs;

import com.ixbeza.vocalforlocal.DashboardActivity;
import com.ixbeza.vocalforlocal.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;
    /**
     * Compared as a string against "1" through "7". Any other value saves no id, yet the login
     * still proceeds to the dashboard.
     */
    public final String userType;

    @Override
    public void onResponse(String response) {
        Log.i("jay", response);
        this.activity.progressLayout.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("success").equals("1")) {
                // Example: with userType "3", the chain below reads data.rsm_id and stores it
                // under the key rsm_id. A missing data object or id makes the getter throw, so the
                // catch runs and the login screen stays.
                JSONObject data = json.getJSONObject("data");
                // store the id that belongs to the logged-in user's role
                if (this.userType.equals("1")) {
                    SessionPrefs.putString("gm_id", data.getString("gm_id"));
                } else if (this.userType.equals("2")) {
                    SessionPrefs.putString("sm_id", data.getString("sm_id"));
                } else if (this.userType.equals("3")) {
                    SessionPrefs.putString("rsm_id", data.getString("rsm_id"));
                } else if (this.userType.equals("4")) {
                    SessionPrefs.putString("asm_id", data.getString("asm_id"));
                } else if (this.userType.equals("5")) {
                    SessionPrefs.putString("bh_id", data.getString("bh_id"));
                } else if (this.userType.equals("6")) {
                    SessionPrefs.putString("ho_id", data.getString("ho_id"));
                } else if (this.userType.equals("7")) {
                    SessionPrefs.putString("zm_id", data.getString("zm_id"));
                }
                Log.i("jay", data.toString());
                Toast.makeText(this.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, DashboardActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                // Returning here keeps the shared message toast below from showing a second time.
                return;
            }
            Toast.makeText(this.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            this.activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public LoginResponseListener(LoginActivity loginActivity, String userType) {
        this.activity = loginActivity;
        this.userType = userType;
    }
}

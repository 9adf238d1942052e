/*
 * Handles the region reply. When success is "1", the data string is stored in the activity's
 * doctor_region and shown in region_field. Other replies and parse errors change nothing on
 * screen.
 */
package app.activities;

import android.util.Log;

import com.android.volley.Response;

import com.ixbeza.vocalforlocal.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    @Override
    public void onResponse(String response) {
        Log.i("jay", "Response=>" + response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("success").equals("1")) {
                String region = json.getString("data");
                // Both are written from the same value, so the field and the stored region stay in
                // step.
                this.activity.doctor_region = region;
                this.activity.region_field.setText(region);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MainResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

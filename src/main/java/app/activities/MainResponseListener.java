package app.activities;

import android.util.Log;

import com.android.volley.Response;

import com.ixbeza.vocalforlocal.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainResponseListener implements Response.Listener {
    public final MainActivity activity;

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("Response=>");
        sb.append(str);
        Log.i("jay", sb.toString());
        try {
            JSONObject json = new JSONObject(str);
            // On success, the region text is stored on the activity and shown in the field.
            // Otherwise both stay unchanged.
            if (json.getString("success").equals("1")) {
                String string = json.getString("data");
                this.activity.doctor_region = string;
                this.activity.region_field.setText(string);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MainResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

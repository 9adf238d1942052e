package app.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.ixbeza.vocalforlocal.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class RegionRequest extends StringRequest {
    public final String deviceId;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_id", this.deviceId);
        hashMap.put("action", "get_region");
        return hashMap;
    }

    public RegionRequest(MainActivity mainActivity, int i, String str, Response.Listener listener, Response.ErrorListener errorListener, String str2) {
        super(i, str, listener, errorListener);
        this.deviceId = str2;
    }
}

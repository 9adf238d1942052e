/*
 * A Volley string request for one doctor's region. It sends d_id, holding the id given at
 * construction, and action=get_region, and the reply goes to the listener and error listener
 * passed to the constructor.
 */
package app.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.ixbeza.vocalforlocal.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class RegionRequest extends StringRequest {
    public final String doctorId;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_id", this.doctorId);
        hashMap.put("action", "get_region");
        return hashMap;
    }

    public RegionRequest(MainActivity mainActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String doctorId) {
        super(method, url, listener, errorListener);
        this.doctorId = doctorId;
    }
}

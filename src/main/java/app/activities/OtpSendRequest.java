package app.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.ixbeza.vocalforlocal.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class OtpSendRequest extends StringRequest {
    public final String mobile;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "send_otp");
        hashMap.put("d_mobile", this.mobile);
        return hashMap;
    }

    public OtpSendRequest(RegisterActivity registerActivity, int i, String str, Response.Listener listener, Response.ErrorListener errorListener, String str2) {
        super(i, str, listener, errorListener);
        this.mobile = str2;
    }
}

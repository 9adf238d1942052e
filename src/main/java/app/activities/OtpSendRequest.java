/*
 * A Volley string request that asks the server to send an OTP. It posts action=send_otp and
 * d_mobile, set to the mobile number given at construction.
 */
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

    public OtpSendRequest(RegisterActivity registerActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile) {
        super(method, url, listener, errorListener);
        this.mobile = mobile;
    }
}

/*
 * A Volley string request for the change-password call. Its form body holds action=change_password
 * plus two key/value pairs chosen by the caller.
 */
package app.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.ixbeza.vocalforlocal.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends StringRequest {
    public final String key1;
    public final String key2;
    public final String value1;
    public final String value2;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "change_password");
        hashMap.put(this.key1, this.value1);
        hashMap.put(this.key2, this.value2);
        return hashMap;
    }

    public ChangePasswordRequest(ChangePasswordActivity changePasswordActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String key1, String value1, String key2, String value2) {
        super(method, url, listener, errorListener);
        this.key1 = key1;
        this.value1 = value1;
        this.key2 = key2;
        this.value2 = value2;
    }
}

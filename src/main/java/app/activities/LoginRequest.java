/*
 * A Volley string request carrying the login form: code, type and password, given as constructor
 * arguments.
 */
package app.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.ixbeza.vocalforlocal.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {
    public final String code;
    public final String password;
    public final String type;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", this.code);
        hashMap.put("type", this.type);
        hashMap.put("password", this.password);
        return hashMap;
    }

    public LoginRequest(LoginActivity loginActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String code, String type, String password) {
        super(method, url, listener, errorListener);
        this.code = code;
        this.type = type;
        this.password = password;
    }
}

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

    public LoginRequest(LoginActivity loginActivity, int i, String str, Response.Listener listener, Response.ErrorListener errorListener, String str2, String str3, String str4) {
        super(i, str, listener, errorListener);
        this.code = str2;
        this.type = str3;
        this.password = str4;
    }
}

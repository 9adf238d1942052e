package app.activities;

import com.ixbeza.vocalforlocal.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends b.a.b.v.h {
    public final String code;
    public final String password;
    public final String type;

    @Override
    public Map<String, String> m() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", this.code);
        hashMap.put("type", this.type);
        hashMap.put("password", this.password);
        return hashMap;
    }

    public LoginRequest(LoginActivity loginActivity, int i, String str, b.a.b.p.b_2 listener, b.a.b.p.a_2 errorListener, String str2, String str3, String str4) {
        super(i, str, listener, errorListener);
        this.code = str2;
        this.type = str3;
        this.password = str4;
    }
}

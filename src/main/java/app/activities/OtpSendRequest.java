package app.activities;

import com.ixbeza.vocalforlocal.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class OtpSendRequest extends b.a.b.v.h {
    public final String mobile;

    @Override
    public Map<String, String> m() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "send_otp");
        hashMap.put("d_mobile", this.mobile);
        return hashMap;
    }

    public OtpSendRequest(RegisterActivity registerActivity, int i, String str, b.a.b.p.b_2 listener, b.a.b.p.a_2 errorListener, String str2) {
        super(i, str, listener, errorListener);
        this.mobile = str2;
    }
}

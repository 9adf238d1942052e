package app.activities;

import com.ixbeza.vocalforlocal.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class RegionRequest extends b.a.b.v.h {
    public final String deviceId;

    @Override
    public Map<String, String> m() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_id", this.deviceId);
        hashMap.put("action", "get_region");
        return hashMap;
    }

    public RegionRequest(MainActivity mainActivity, int i, String str, b.a.b.p.b_2 listener, b.a.b.p.a_2 errorListener, String str2) {
        super(i, str, listener, errorListener);
        this.deviceId = str2;
    }
}

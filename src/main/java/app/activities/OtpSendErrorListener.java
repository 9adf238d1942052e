package app.activities;

import android.widget.Toast;

import b.a.b.t;

import com.ixbeza.vocalforlocal.RegisterActivity;

public class OtpSendErrorListener implements b.a.b.p.a_2 {
    public final RegisterActivity activity;

    @Override
    public void a(t error) {
        this.activity.progressLayout.setVisibility(8);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", 0).show();
    }

    public OtpSendErrorListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }
}

package app.activities;

import android.widget.Toast;

import b.a.b.t;

import com.ixbeza.vocalforlocal.LoginActivity;

public class LoginErrorListener implements b.a.b.p.a_2 {
    public final LoginActivity activity;

    @Override
    public void a(t error) {
        this.activity.progressLayout.setVisibility(8);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", 0).show();
    }

    public LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}

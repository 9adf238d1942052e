package app.activities;

import android.widget.Toast;

import b.a.b.t;

import com.ixbeza.vocalforlocal.ChangePasswordActivity;

public class ChangePasswordErrorListener implements b.a.b.p.a_2 {
    public final ChangePasswordActivity activity;

    @Override
    public void a(t error) {
        this.activity.progressLayout.setVisibility(8);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", 0).show();
    }

    public ChangePasswordErrorListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}

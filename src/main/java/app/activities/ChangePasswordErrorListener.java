package app.activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.ChangePasswordActivity;

public class ChangePasswordErrorListener implements Response.ErrorListener {
    public final ChangePasswordActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.progressLayout.setVisibility(8);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", 0).show();
    }

    public ChangePasswordErrorListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}

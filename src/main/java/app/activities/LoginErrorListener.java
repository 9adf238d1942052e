/*
 * Handles a failed login call. It hides the login screen's progress layout, prints the stack trace
 * and toasts a connection hint, so the user can try again from the same screen.
 */
package app.activities;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.LoginActivity;

public class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.progressLayout.setVisibility(View.GONE);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    public LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}

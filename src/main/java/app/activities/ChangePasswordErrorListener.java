/*
 * Handles a failed change-password call from Volley. It hides the activity's progress layout,
 * prints the error's stack trace and shows a short toast asking the user to check the connection,
 * so the user stays on the same screen.
 */
package app.activities;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixbeza.vocalforlocal.ChangePasswordActivity;

public class ChangePasswordErrorListener implements Response.ErrorListener {
    public final ChangePasswordActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.progressLayout.setVisibility(View.GONE);
        error.printStackTrace();
        Toast.makeText(this.activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    public ChangePasswordErrorListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}

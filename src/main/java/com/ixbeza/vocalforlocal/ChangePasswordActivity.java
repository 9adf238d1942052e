/*
 * Lets a logged-in user set a new password by sending it to the server endpoint for their role.
 * When the button is pressed, the trimmed text must be non-empty. SessionPrefs keys are then
 * tested in a fixed order to choose the id, the id parameter name, the endpoint URL and the
 * password parameter name. These go into a ChangePasswordRequest sent as a POST on the shared
 * Volley queue from VocalApplication, with both listeners given this activity to handle the reply.
 * The progress layout is made visible just before the request is queued.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;

import app.activities.ChangePasswordErrorListener;
import app.activities.ChangePasswordRequest;
import app.activities.ChangePasswordResponseListener;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;
import b.c.b.h.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ChangePasswordActivity extends AppCompatActivity {

    public EditText passwordField;
    public Button changePasswordButton;
    public RelativeLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        FirebaseAnalytics.getInstance(this.getApplicationContext());
        d_2.a().b(true);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        VocalApplication.setAppContext(this.getApplicationContext());
        SessionPrefs.init(this.getApplicationContext());


        passwordField = (EditText)findViewById(R.id.editTextCPassword);
        progressLayout = (RelativeLayout)findViewById(R.id.relativeLayoutProgressChangePassword);
        changePasswordButton = (Button)findViewById(R.id.buttonChangePassword);

        // The tint is applied on every focus change, whether focus is gained or lost, and nothing
        // here resets it.
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordField.setCompoundDrawableTintList(getApplicationContext().getResources().getColorStateList(R.color.newc));
            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means input made only of spaces counts as empty, and leading or
                // trailing spaces are never sent.
                String currentPassword = passwordField.getText().toString().trim();

                if(currentPassword.equals("")){
                    Toast.makeText(ChangePasswordActivity.this,"Please fill a password",Toast.LENGTH_SHORT).show();
                }

                else{
                    // All four start empty; if none of the role keys below is stored, they stay
                    // empty and are passed to the request as they are.
                    String url = "";
                    String passwordParam = "";
                    String userId="";
                    String userIdParam="";



                    // The logged-in role decides which id, endpoint and password parameter are used
                    if(SessionPrefs.contains("bh_id")) {
                        // The chain is else-if, so when several role ids are stored the first
                        // match in the order bh, gm, sm, asm, rsm, ho, zm wins. For example, a
                        // session holding both gm_id and zm_id posts gm_id and gm_password to
                        // ApiEndpoints.gmUrl.
                        userId = SessionPrefs.getString("bh_id").toString();
                        userIdParam = "bh_id";
                        url = ApiEndpoints.bhUrl;
                        passwordParam = "bh_password";

                    }

                    else if(SessionPrefs.contains("gm_id")) {
                        userId = SessionPrefs.getString("gm_id").toString();
                        userIdParam = "gm_id";
                        url = ApiEndpoints.gmUrl;
                        passwordParam = "gm_password";

                    }

                    else if(SessionPrefs.contains("sm_id")) {
                        userId = SessionPrefs.getString("sm_id").toString();
                        userIdParam = "sm_id";
                        url = ApiEndpoints.smUrl;
                        passwordParam = "sm_password";

                    }

                    else if(SessionPrefs.contains("asm_id")) {
                        userId = SessionPrefs.getString("asm_id").toString();
                        userIdParam = "asm_id";
                        url = ApiEndpoints.asmUrl;
                        passwordParam = "asm_password";

                    }

                    else if(SessionPrefs.contains("rsm_id")) {
                         // Each branch sets all four values together, so the id, parameter names
                         // and URL always come from the same role.
                         userId = SessionPrefs.getString("rsm_id").toString();
                         userIdParam = "rsm_id";
                         url = ApiEndpoints.rsmUrl;
                         passwordParam = "rsm_password";

                     }

                    else if(SessionPrefs.contains("ho_id")) {
                            userId = SessionPrefs.getString("ho_id").toString();
                            userIdParam = "ho_id";
                            url = ApiEndpoints.hoUrl;
                            passwordParam = "ho_password";

                        }

                    else if(SessionPrefs.contains("zm_id")) {
                            userId = SessionPrefs.getString("zm_id").toString();
                            userIdParam = "zm_id";
                            url = ApiEndpoints.zmUrl;
                            passwordParam = "zm_password";

                        }



                    // The progress layout is shown before the request is queued; this class never
                    // hides it itself.
                    progressLayout.setVisibility(View.VISIBLE);

                    // Arguments in order: the context, the POST method, the URL, the success and
                    // error listeners holding this activity, then the id parameter name and value,
                    // then the password parameter name and value.
                    ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(
                            ChangePasswordActivity.this,
                            Request.Method.POST,
                            url,
                            new ChangePasswordResponseListener(ChangePasswordActivity.this),
                            new ChangePasswordErrorListener(ChangePasswordActivity.this),userIdParam,userId,passwordParam,currentPassword
                    );

                    // Adding the request to the shared queue sends it asynchronously: onClick
                    // returns at once, and the outcome reaches the response or error listener
                    // later on the main thread.
                    VocalApplication.getRequestQueue().add(changePasswordRequest);
                }
            }
        });
    }
}

/*
 * Collects an email, a password and a role picked from a fixed list, maps the role label to a
 * numeric type id, and posts a login request through the shared Volley queue.
 * LoginResponseListener, which also receives the type id, and LoginErrorListener handle the
 * result. Focus changes on the two text fields tint the compound drawables, giving the touched
 * field's icons one colour and the others grey.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;

import b.c.b.h.d_2;

import app.activities.LoginErrorListener;
import app.activities.LoginRequest;
import app.activities.LoginResponseListener;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.reginald.editspinner.EditSpinner;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {

    public EditText emailField, passwordField;
    public EditSpinner userTypeSpinner;
    public Button loginButton;
    public RelativeLayout progressLayout;
    public ArrayList<String> userTypes;
    public ArrayAdapter userTypeAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        FirebaseAnalytics.getInstance(getApplicationContext());
        d_2.a().b(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());


        emailField = findViewById(R.id.editTextLEmail);
        passwordField = findViewById(R.id.editTextLPassword);
        LinearLayout emailLayout = findViewById(R.id.linearLayoutEmail);
        LinearLayout passwordLayout = findViewById(R.id.linearLayoutPassword);
        loginButton = findViewById(R.id.buttonLogin);
        userTypeSpinner = findViewById(R.id.editTextSpinnerLLofinType);
        progressLayout = findViewById(R.id.relativeLayoutProgressLogin);


        // hasFocus is ignored, so the same tinting runs when email gains focus and when it loses
        // it.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                tintCompoundDrawables(LoginActivity.this, emailField, R.color.newc);
                tintCompoundDrawables(LoginActivity.this, passwordField, R.color.grey);
                tintCompoundDrawables(LoginActivity.this, userTypeSpinner, R.color.grey);
            }
        });
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                tintCompoundDrawables(LoginActivity.this, passwordField, R.color.newc);
                tintCompoundDrawables(LoginActivity.this, emailField, R.color.grey);
                tintCompoundDrawables(LoginActivity.this, userTypeSpinner, R.color.grey);
            }
        });

        // Unfocusable, the spinner leaves focus, and with it the highlight tint, on the email and
        // password fields.
        userTypeSpinner.setFocusable(false);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type;
                String typeId;
                String email = emailField.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are sent as typed.
                String pass = passwordField.getText().toString();
                type = userTypeSpinner.getText().toString().trim();

                // Labels must match the list below exactly; each id is the label's list position
                // plus one, for example "BH" at index 4 gives "5". Any other text, including an
                // empty one, falls through to "8", meaning no valid role.
                if (type.equals("General Manager (GM)"))
                    typeId = "1";
                else if (type.equals("Sales Manager (SM)"))
                    typeId = "2";
                else if (type.equals("Regional Sales Manager (RSM)"))
                    typeId = "3";
                else if (type.equals("Area Sales Manager (ASM)"))
                    typeId = "4";
                else if (type.equals("BH"))
                    typeId = "5";
                else if (type.equals("Head Office (HO)"))
                    typeId = "6";
                else if (type.equals("Zonal Manager (ZM)"))
                    typeId = "7";
                else
                    typeId = "8";

                // The empty-field check runs first, so an empty role shows the fill-all message,
                // not the select-type one. Only non-empty unknown text reaches the select-type
                // branch.
                if (email.equals("") || pass.equals("") || type.equals(""))
                    Toast.makeText(LoginActivity.this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                else if (typeId.equals("8"))
                    Toast.makeText(LoginActivity.this, "Please select a type", Toast.LENGTH_SHORT).show();
                else
                    {
                    // The overlay appears only once every check has passed and the request is
                    // about to be queued.
                    progressLayout.setVisibility(View.VISIBLE);

                    LoginRequest loginRequest = new LoginRequest(LoginActivity.this, Request.Method.POST,
                            ApiEndpoints.loginUrl,
                            new LoginResponseListener(LoginActivity.this, typeId),
                            new LoginErrorListener(LoginActivity.this),
                            email, typeId, pass);

                    VocalApplication.getRequestQueue().add(loginRequest);
                    }
            }
        });


        // The order here must stay in step with the id chain above, since GM through ZM map to 1
        // through 7.
        userTypes = new ArrayList<>();
        userTypes.add("General Manager (GM)");
        userTypes.add("Sales Manager (SM)");
        userTypes.add("Regional Sales Manager (RSM)");
        userTypes.add("Area Sales Manager (ASM)");
        userTypes.add("BH");
        userTypes.add("Head Office (HO)");
        userTypes.add("Zonal Manager (ZM)");


        userTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, userTypes);
        userTypeSpinner.setAdapter(userTypeAdapter);

    }


    /**
     * Each non-null compound drawable (start, top, end, bottom) gets an SRC_IN filter. This keeps
     * the drawable's shape and alpha but replaces every colour with the one resolved from
     * colorResourceId via the field's own context.
     */
    public static void tintCompoundDrawables(LoginActivity activity, EditText editText, int colorResourceId) {
        for (Drawable drawable : editText.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(editText.getContext(), colorResourceId), PorterDuff.Mode.SRC_IN));
            }
        }
    }
}

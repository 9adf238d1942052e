/*
 * Collects a doctor's register number, mobile, name and email, pre-filling them from SessionPrefs
 * when all four were saved earlier. Generate OTP checks that all four fields are non-empty, picks
 * the bh or asm endpoint using the same session rules as MainActivity, and calls sendOtp. sendOtp
 * shows the progress overlay and queues an OtpSendRequest carrying only the mobile number. Focus
 * listeners tint the focused field's drawables newc and the others grey.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;

import app.activities.OtpSendErrorListener;
import app.activities.OtpSendRequest;
import app.activities.OtpSendResponseListener;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;

import b.c.b.h.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class RegisterActivity extends AppCompatActivity
{

    public EditText registerNumber, mobileNumber,doctor_name, email;
    public RelativeLayout layout_progress;
    public Button generate_otp;
    /**
     * Set just before each sendOtp call to the endpoint chosen from the session.
     */
    public String selected_url="";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());

        d_2.a().b(true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());

        registerNumber = (EditText)findViewById(R.id.editTextRRegisterNo);
        mobileNumber = (EditText)findViewById(R.id.editTextRMobileNo);
        doctor_name = (EditText)findViewById(R.id.editTextRDName);
        email = (EditText)findViewById(R.id.editTextREmail);
        layout_progress = (RelativeLayout)findViewById(R.id.relativeLayoutProgressGeneratOtp);
        LinearLayout linear_layout_register = (LinearLayout)findViewById(R.id.linearLayoutRegisterNo);
        LinearLayout linear_layout_mobile = (LinearLayout)findViewById(R.id.linearLayoutMobile);
        LinearLayout linear_layout_name = (LinearLayout)findViewById(R.id.linearLayoutName);
        LinearLayout linear_layout_Email = (LinearLayout)findViewById(R.id.linearLayoutEmail);
        generate_otp = (Button) findViewById(R.id.buttonRGenerateOTP);

        // Setting Doctor details in required field if set in session preferences.
        if (SessionPrefs.contains("d_name") && SessionPrefs.contains("d_mobile") && SessionPrefs.contains("d_reg_no") && SessionPrefs.contains("d_email"))
        {
            doctor_name.setText(SessionPrefs.getString("d_name").toString());
            mobileNumber.setText(SessionPrefs.getString("d_mobile").toString());
            email.setText(SessionPrefs.getString("d_email").toString());
            registerNumber.setText(SessionPrefs.getString("d_reg_no").toString());
            // Helps in checking rather editText is editable or Not
            if (mobileNumber.getText().toString().equals("")) {
                mobileNumber.setFocusable(true);
                mobileNumber.setLongClickable(true);
            } else {
                mobileNumber.setLongClickable(false);
                mobileNumber.setFocusable(false);
            }

        }

        // Set action for generate otp button
        generate_otp.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                String name = doctor_name.getText().toString();
                String mobile = mobileNumber.getText().toString();
                String em = email.getText().toString();
                String rn = registerNumber.getText().toString();

                // After checking all values not empty then only checking ASM or BH registered.
                if (!name.equals("") && !mobile.equals("") && !em.equals("") && !rn.equals(""))
                {
                    // bh_id takes precedence. The asm path also needs has_vacant_bh equal to "1",
                    // matching the choice made in MainActivity.
                    if (SessionPrefs.contains("bh_id")) {
                        selected_url = ApiEndpoints.bhUrl;
                        sendOtp(RegisterActivity.this, mobile , selected_url);
                    } else if (SessionPrefs.contains("asm_id") && SessionPrefs.contains("has_vacant_bh") && SessionPrefs.getString("has_vacant_bh").toString().equals("1")) {
                        selected_url = ApiEndpoints.asmUrl;
                        sendOtp(RegisterActivity.this, mobile, selected_url);
                    }
                }
                else {
                    Toast.makeText(RegisterActivity.this,"Fill all the fields",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The boolean is not checked, so this also runs on focus loss. The listener that runs last
        // sets the final colours.
        registerNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(RegisterActivity.this,registerNumber, R.color.newc);
                tintCompoundDrawables(RegisterActivity.this,mobileNumber, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,doctor_name, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,email, R.color.grey);

            }
        });

        doctor_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(RegisterActivity.this,registerNumber, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,mobileNumber, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,doctor_name, R.color.newc);
                tintCompoundDrawables(RegisterActivity.this,email, R.color.grey);

            }
        });

        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(RegisterActivity.this,registerNumber, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,mobileNumber, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,doctor_name, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,email, R.color.newc);

            }
        });

        mobileNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(RegisterActivity.this,registerNumber, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,mobileNumber, R.color.newc);
                tintCompoundDrawables(RegisterActivity.this,doctor_name, R.color.grey);
                tintCompoundDrawables(RegisterActivity.this,email, R.color.grey);
            }
        });

    }

    /**
     * Tints each non-null compound drawable with SRC_IN, keeping its shape but replacing its
     * colour. It matches MainActivity's helper.
     */
    static public void tintCompoundDrawables(RegisterActivity ob_register_activity, EditText edittext, int color) {
        for (final Drawable drawable : edittext.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new    // setting color of edittext drawable.
                        PorterDuffColorFilter(ContextCompat.getColor(edittext.getContext(), color),
                        PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Static, so it reaches the overlay through act. Only the mobile number goes into the request.
     * Name, email and register number are read for validation but not sent from here. Nothing in
     * this method hides the overlay again.
     */
    public static void sendOtp(final RegisterActivity act, String mobileNumber , String url)
    {
        act.layout_progress.setVisibility(View.VISIBLE);

        OtpSendRequest otpSendRequest = new OtpSendRequest(act,Request.Method.POST,url, new OtpSendResponseListener(act), new OtpSendErrorListener(act), mobileNumber);
        VocalApplication.getRequestQueue().add(otpSendRequest);

    }

}

/*
 * Reads the doctor details stored in SessionPrefs and posts them, together with the OTP the user
 * enters, to a role-specific endpoint using Volley. A click does something only when all eight d_*
 * keys are stored. An empty OTP shows a toast. A stored bh_id selects the bh endpoint. A stored
 * asm_id selects the asm endpoint, but only when has_vacant_bh equals "1". Each request is handed
 * to the application-wide request queue, and the response and error listeners receive this
 * activity. In every other case the click does nothing.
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

import app.activities.OtpValidateErrorListener;
import app.vocal.activities.OtpValidateRequest;
import app.activities.OtpValidateResponseListener;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;

import b.c.b.h.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class VerifyotpActivity extends AppCompatActivity
{

    public EditText otpInput;
    public Button validateButton;
    public RelativeLayout progressLayout;
    /**
     * Holds the last endpoint picked by the click handler; it stays empty until the bh or asm
     * branch runs.
     */
    public String selectedUrl = "";

    /**
     * Shows the progress overlay and then queues the request, which runs asynchronously; the
     * OtpValidateRequest constructor takes the fields in a different order than this method's
     * parameters (Mobile, otp, DoctorName, Email, Id, regNumber, Code, speciality, qualification),
     * so any change must keep that mapping.
     */
    public static void sendVerification(VerifyotpActivity otpValidation, String DoctorName, String Mobile, String Email, String regNumber, String Id, String otp, String url, String Code, String speciality, String qualification) {

        otpValidation.progressLayout.setVisibility(View.VISIBLE);
        OtpValidateRequest otpValidateRequest = new OtpValidateRequest(otpValidation, Request.Method.POST, url, new OtpValidateResponseListener(otpValidation), new OtpValidateErrorListener(otpValidation), Mobile, otp, DoctorName, Email, Id, regNumber, Code, speciality, qualification);
        VocalApplication.getRequestQueue().add(otpValidateRequest);

    }

    /**
     * Tints every non-null compound drawable of the field (start, top, end, bottom) with the newc
     * colour, and changes nothing else.
     */
    public static void enableErrorMessage(EditText editText)
    {
        Drawable[] drawables = editText.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_IN keeps each drawable's shape and alpha but replaces its colours with the
                // tint.
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(editText.getContext(), R.color.newc), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyotp);
        FirebaseAnalytics.getInstance(getApplicationContext());
        d_2.a().b(true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());


        otpInput = findViewById(R.id.editTextVOtp);
        LinearLayout otpView = findViewById(R.id.linearLayoutOtp);
        validateButton = findViewById(R.id.buttonValidateOTP);
        progressLayout = findViewById(R.id.relativeLayoutProgressVerifyOtp);


        // The focus flag is ignored, so the tint is applied on both focus gain and loss and is
        // never removed.
        otpInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                enableErrorMessage(otpInput);
            }
        });
       validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If any one of the eight keys is missing, the click has no effect and shows no
                // message.
                if (SessionPrefs.contains("d_name") && SessionPrefs.contains("d_id") && SessionPrefs.contains("d_mobile") && SessionPrefs.contains("d_reg_no") && SessionPrefs.contains("d_email") && SessionPrefs.contains("d_code") && SessionPrefs.contains("d_speciality") && SessionPrefs.contains("d_qualification")) {
                    String DoctorName = SessionPrefs.getString("d_name").toString();
                    String Mobile = SessionPrefs.getString("d_mobile").toString();
                    String Email = SessionPrefs.getString("d_email").toString();
                    String regNumber = SessionPrefs.getString("d_reg_no").toString();
                    String Id = SessionPrefs.getString("d_id").toString();
                    String Code = SessionPrefs.getString("d_code").toString();
                    String speciality = SessionPrefs.getString("d_speciality").toString();
                    String qualification = SessionPrefs.getString("d_qualification").toString();

                    // Trimming means input made only of spaces counts as empty and gets the toast.
                    String otp = otpInput.getText().toString().trim();
                    if (otp.equals("")) {
                        Toast.makeText(VerifyotpActivity.this, "Please fill the otp", Toast.LENGTH_SHORT).show();
                    } else if (SessionPrefs.contains("bh_id")) {
                        selectedUrl = ApiEndpoints.bhUrl;
                        sendVerification(VerifyotpActivity.this, DoctorName, Mobile, Email, regNumber, Id, otp, selectedUrl, Code, speciality, qualification);
                    } else if (SessionPrefs.contains("asm_id")) {
                        // Without has_vacant_bh, or with any value other than "1", no request is
                        // sent and no feedback appears.
                        if(SessionPrefs.contains("has_vacant_bh")) {
                            if(SessionPrefs.getString("has_vacant_bh").toString().equals("1")) {
                                selectedUrl = ApiEndpoints.asmUrl;
                                sendVerification(VerifyotpActivity.this, DoctorName, Mobile, Email, regNumber, Id, otp, selectedUrl, Code, speciality, qualification);
                            }
                        }
                    }

                }

            }
        });

    }

}

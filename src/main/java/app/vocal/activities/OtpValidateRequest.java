/*
 * A Volley string request for the OTP check of a doctor's enrolment: the constructor stores the
 * typed code with eight doctor fields, and Volley calls getParams when it encodes a POST or PUT
 * body, sending them under fixed keys. The response body goes to the listener passed in, failures
 * to the error listener.
 */
package app.vocal.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.ixbeza.vocalforlocal.VerifyotpActivity;

import java.util.HashMap;
import java.util.Map;

public class OtpValidateRequest extends StringRequest {
    public final String code;
    public final String email;
    public final String id;
    public final String mobile;
    public final String name;
    public final String otp;
    public final String qualification;
    public final String regNo;
    public final String speciality;

    @Override
    public Map<String, String> getParams() {
        // Built fresh on each call from the final fields; the d_ keys match the session keys the
        // enrolment screens save, with action set to validate_otp.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "validate_otp");
        hashMap.put("d_mobile", this.mobile);
        hashMap.put("otp", this.otp);
        hashMap.put("d_name", this.name);
        hashMap.put("d_email", this.email);
        hashMap.put("d_id", this.id);
        hashMap.put("d_reg_no", this.regNo);
        hashMap.put("d_code", this.code);
        hashMap.put("d_speciality", this.speciality);
        hashMap.put("d_qualification", this.qualification);
        return hashMap;
    }

    public OtpValidateRequest(VerifyotpActivity verifyotpActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile, String otp, String name, String email, String id, String regNo, String code, String speciality, String qualification) {
        // StringRequest keeps the method, url and both listeners; the doctor arguments are only
        // stored here, for getParams to send.
        super(method, url, listener, errorListener);
        this.mobile = mobile;
        this.otp = otp;
        this.name = name;
        this.email = email;
        this.id = id;
        this.regNo = regNo;
        this.code = code;
        this.speciality = speciality;
        this.qualification = qualification;
    }
}

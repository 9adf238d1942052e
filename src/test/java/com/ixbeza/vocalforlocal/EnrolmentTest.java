/*
 * Follows a doctor's enrolment: seeding the session as a submitted doctor choice would, sending an
 * OTP from the register form, validating the code, and checking the refused cases and the
 * dashboard counts afterwards.
 */
package com.ixbeza.vocalforlocal;

import android.content.Intent;

import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnrolmentTest extends AppTest {
    /** Doctor 101 as MainActivity stores it for bh 51. */
    static void storeDoctor() {
        // bh_id is stored too, since the dashboard opened at the end needs a role.
        SessionPrefs.putString("bh_id", "51");
        SessionPrefs.putString("d_id", "101");
        SessionPrefs.putString("d_name", "Dr. Anand Kulkarni");
        SessionPrefs.putString("d_mobile", "9800000101");
        SessionPrefs.putString("d_email", "anand@clinic.test");
        SessionPrefs.putString("d_reg_no", "MH-1101");
        SessionPrefs.putString("d_code", "DC101");
        SessionPrefs.putString("d_speciality", "Physician");
        SessionPrefs.putString("d_qualification", "MBBS");
    }

    static RegisterActivity sendOtp() {
        RegisterActivity register = launch(RegisterActivity.class);
        // The register form starts from the session values stored above.
        assertEquals("Dr. Anand Kulkarni", register.doctor_name.getText().toString());
        assertEquals("9800000101", register.mobileNumber.getText().toString());
        register.email.setText("anand.k@clinic.test");
        // The click saves the edited email and asks the server for an OTP for the stored mobile.
        click(register, R.id.buttonRGenerateOTP);
        nextScreen(register, VerifyotpActivity.class);
        return register;
    }

    @Test
    public void generateOtpSavesTheFormAndOpensVerification() {
        storeDoctor();
        sendOtp();
        assertEquals("anand.k@clinic.test", session("d_email"));
        assertTrue(server.issuedOtps.containsKey("9800000101"));
    }

    @Test
    public void emptyRegistrationFieldIsRefused() {
        storeDoctor();
        RegisterActivity register = launch(RegisterActivity.class);
        register.registerNumber.setText("");
        click(register, R.id.buttonRGenerateOTP);
        assertEquals("Fill all the fields", ShadowToast.getTextOfLatestToast());
        // No OTP recorded: the empty field stops the request before it is sent.
        assertTrue(server.issuedOtps.isEmpty());
    }

    @Test
    public void issuedCodeEnrolsTheDoctorWhoThenCountsOnTheDashboard() {
        storeDoctor();
        sendOtp();
        VerifyotpActivity verify = launch(VerifyotpActivity.class);
        // The test reads the exact code the server issued for this mobile.
        type(verify, R.id.editTextVOtp, server.issuedOtps.get("9800000101"));
        click(verify, R.id.buttonValidateOTP);
        Intent thanks = nextScreen(verify, ThankYouActivity.class);
        assertTrue((thanks.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // Bh 51 showed 1 and 2 before; after one enrolment the second count reads 2 and the third
        // 1.
        waitFor(() -> dashboard.menuTwoCount.getText().toString().equals("2"));
        assertEquals("1", dashboard.menuThreeCount.getText().toString());
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() {
        storeDoctor();
        sendOtp();
        VerifyotpActivity verify = launch(VerifyotpActivity.class);
        // With the field empty the toast comes at once, with no wait needed.
        click(verify, R.id.buttonValidateOTP);
        assertEquals("Please fill the otp", ShadowToast.getTextOfLatestToast());
        String issued = server.issuedOtps.get("9800000101");
        // Picks a code that always differs from the issued one: 4321 if it was 1234, otherwise
        // 1234.
        type(verify, R.id.editTextVOtp, issued.equals("1234") ? "4321" : "1234");
        click(verify, R.id.buttonValidateOTP);
        // The rejection comes back from the server, so the toast is awaited.
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}

package app.activities;

import b.a.b.t;

import com.ixbeza.vocalforlocal.VerifyotpActivity;

public class OtpValidateErrorListener implements b.a.b.p.a_2 {
    public final VerifyotpActivity activity;

    @Override
    public void a(t error) {
        // Only the spinner is hidden. No message is shown, so the user can retry.
        this.activity.progressLayout.setVisibility(8);
        error.printStackTrace();
    }

    public OtpValidateErrorListener(VerifyotpActivity verifyotpActivity) {
        this.activity = verifyotpActivity;
    }
}

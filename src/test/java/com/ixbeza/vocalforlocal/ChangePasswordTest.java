/*
 * Checks password change: a zonal manager's new password, typed with surrounding spaces, later
 * logs in without them; a blank password is refused before any request.
 */
package com.ixbeza.vocalforlocal;

import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends AppTest {
    @Test
    public void zonalManagersNewPasswordThenLogsIn() {
        SessionPrefs.putString("zm_id", "71");
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        // The spaces are dropped before sending, since the later login with the bare password
        // succeeds.
        type(change, R.id.editTextCPassword, " fresh-zm ");
        click(change, R.id.buttonChangePassword);
        nextScreen(change, DashboardActivity.class);
        assertTrue(change.isFinishing());
        // Removed so the zm_id checked at the end can only come from the login reply.
        SessionPrefs.remove("zm_id");
        LoginActivity login = LoginTest.fillLogin("zm@vocal.test", "fresh-zm", 6);
        click(login, R.id.buttonLogin);
        nextScreen(login, DashboardActivity.class);
        assertEquals("71", session("zm_id"));
    }

    @Test
    public void emptyPasswordIsRefused() {
        SessionPrefs.putString("bh_id", "51");
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        type(change, R.id.editTextCPassword, "   ");
        click(change, R.id.buttonChangePassword);
        assertEquals("Please fill a password", ShadowToast.getTextOfLatestToast());
        // 8 is View.GONE: the progress layout never appeared, so no request was sent.
        assertEquals(8, change.progressLayout.getVisibility());
    }
}

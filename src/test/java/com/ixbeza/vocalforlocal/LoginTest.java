/*
 * Tests the login screen: fillLogin types credentials and picks a role from the spinner, and the
 * tests check a good login, a wrong password, validation before any request, and a network
 * failure.
 */
package com.ixbeza.vocalforlocal;

import com.reginald.editspinner.EditSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    static LoginActivity fillLogin(String email, String password, int rolePosition) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.editTextLEmail, email);
        type(login, R.id.editTextLPassword, password);
        // A negative position leaves the role untouched.
        if (rolePosition >= 0) {
            EditSpinner roles = login.findViewById(R.id.editTextSpinnerLLofinType);
            // As a tap: a disabled picker takes none.
            shadowOf(roles).checkedPerformClick();
            // The call returns true when an item was clicked; position 4 gives BH, and 6 is used
            // for the zonal manager.
            assertTrue(roles.b_4.performItemClick(rolePosition));
        }
        return login;
    }

    @Test
    public void pickedRoleLogsInAndOpensTheDashboard() {
        LoginActivity login = fillLogin("bh@vocal.test", "bh123", 4);
        assertEquals("BH", login.userTypeSpinner.getText().toString());
        click(login, R.id.buttonLogin);
        nextScreen(login, DashboardActivity.class);
        assertEquals("51", session("bh_id"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = fillLogin("bh@vocal.test", "nope", 4);
        click(login, R.id.buttonLogin);
        // The toast text is the server's message, arriving asynchronously.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(session("bh_id"));
    }

    @Test
    public void emptyFieldAndUnknownTypeAreRefusedBeforeAnyRequest() {
        LoginActivity login = fillLogin("bh@vocal.test", "", 4);
        click(login, R.id.buttonLogin);
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editTextLPassword, "bh123");
        // A type not among the spinner's entries is refused with its own message.
        login.userTypeSpinner.setText("Manager");
        click(login, R.id.buttonLogin);
        assertEquals("Please select a type", ShadowToast.getTextOfLatestToast());
        // View.GONE (8): neither refusal ever showed the progress layout.
        assertEquals(8, login.progressLayout.getVisibility());
    }

    @Test
    public void networkFailureShowsTheConnectionToast() {
        // Stopped before launch, so the login request meets a closed port and takes the error
        // path.
        server.stop();
        LoginActivity login = fillLogin("bh@vocal.test", "bh123", 4);
        click(login, R.id.buttonLogin);
        waitFor(() -> "Please check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        // The progress layout is hidden again after the failure.
        assertEquals(8, login.progressLayout.getVisibility());
    }
}

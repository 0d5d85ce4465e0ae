/*
 * Tests the login screen and logging out from the profile screen. typeLogin enters the account
 * with the given password, and auth() reads the stored session. The session stays null until a
 * sign-in succeeds and is null again after logging out.
 */
package com.privinix;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        // A wrong password shows the error dialog, stores no session and starts no screen.
        LoginActivity login = typeLogin("guess");
        dialogSaying("Invalid username or password");
        assertNull(auth());
        assertNull(shadowOf(login).getNextStartedActivity());

        HomeActivity home = signIn();
        // A successful sign-in starts HomeActivity with IsLogin set and stores the user ID "7" and
        // admin ID "3" that the other tests pass to queries.
        assertTrue(home.getIntent().getBooleanExtra("IsLogin", false));
        assertEquals("7", auth().getUser_ID());
        assertEquals("3", auth().getAdmin_ID());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        typeLogin("");
        dialogSaying("Please enter username and password");
        assertNull(auth());
    }

    @Test
    public void profileShowsTheUserAndLogOutReturnsToLogin() throws Exception {
        HomeActivity home = signIn();
        home.findViewById(R.id.btnUsrProfile).performClick();
        final UserProfileActivity profile = next(home, UserProfileActivity.class);
        // The test waits for the profile's dialog to close before reading the name and e-mail
        // fields it fills.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !profile.dialog.isShowing();
            }
        });
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.fname)).getText().toString());
        assertEquals("asha.rao@example.com", ((TextView) profile.findViewById(R.id.eid)).getText().toString());

        profile.findViewById(R.id.btnLogout).performClick();
        // Confirming the prompt returns to LoginActivity and clears the stored session.
        press(dialogSaying("Are you sure?"), DialogInterface.BUTTON_POSITIVE);
        next(profile, LoginActivity.class);
        assertNull(auth());
    }
}

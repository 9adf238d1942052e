/*
 * Exercises doctor selection on MainActivity: loading the list for a role, filtering names as text
 * is typed, filling the form from a picked doctor, storing the choice on submit, and refusing an
 * incomplete form.
 */
package com.ixbeza.vocalforlocal;

import android.os.Looper;

import app.config.ApiEndpoints;
import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoctorSelectionTest extends AppTest {
    @Test
    public void pickedDoctorFillsTheFormAndSubmitOpensTheShareScreen() {
        SessionPrefs.putString("bh_id", "51");
        MainActivity main = launch(MainActivity.class);
        // Bh 51 has two doctors in the stub data; filtering down to one name follows.
        waitFor(() -> main.doctors.size() == 2);
        main.doctorSpinner.setText("meera");
        waitFor(() -> main.doctorNames.equals(Collections.singletonList("Dr. Meera Das")));
        // A simulated second on the main looper lets the dropdown show before an item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(main.doctorSpinner.b_4.isShowing());
        main.doctorSpinner.b_4.performItemClick(0);
        // Qualification and speciality are set at once from the picked doctor; the region comes
        // later, hence the wait.
        assertEquals("MBBS", main.qualification_field.getText().toString());
        assertEquals("Pediatrician", main.specialty_field.getText().toString());
        waitFor(() -> main.region_field.getText().toString().equals("Thane West"));
        click(main, R.id.buttonSubmit);
        nextScreen(main, BHImageShareActivity.class);
        assertEquals("103", session("d_id"));
        assertEquals("Dr. Meera Das", session("d_name"));
        assertEquals("Thane West", session("d_region"));
        assertEquals("Pediatrician", session("d_speciality"));
    }

    @Test
    public void namesThatArriveAfterTypingBeganStayInTheFilter() {
        // No role id is stored here, so the list is loaded by hand below, after typing has already
        // started.
        MainActivity main = launch(MainActivity.class);
        Object unloaded = main.doctorNames;
        main.doctorSpinner.setText("d");
        // Typing replaces the names list object, so identity shows the filter ran.
        waitFor(() -> main.doctorNames != unloaded);
        main.loadDoctorList("51", "bh_id", ApiEndpoints.bhUrl);
        waitFor(() -> main.doctors.size() == 2);
        main.doctorSpinner.setText("meera");
        // The later list is filtered too, not just the one present when typing began.
        waitFor(() -> main.doctorNames.equals(Collections.singletonList("Dr. Meera Das")));
    }

    @Test
    public void asmGetsItsVacantTerritorysDoctorsOnlyWithAVacantBh() {
        SessionPrefs.putString("asm_id", "42");
        // The vacancy flag is stored directly here, in place of the dashboard reply that sets it.
        SessionPrefs.putString("has_vacant_bh", "1");
        MainActivity vacant = launch(MainActivity.class);
        waitFor(() -> vacant.doctors.size() == 1);
        assertEquals(Arrays.asList("Dr. Prakash More"), vacant.doctorNames);
        SessionPrefs.putString("has_vacant_bh", "0");
        MainActivity filled = launch(MainActivity.class);
        // With no vacancy the URL stays empty and the progress layout gone (View.GONE is 8), so no
        // request is made.
        assertEquals("", filled.doctor_list_url);
        assertEquals(8, filled.layout_progress.getVisibility());
    }

    @Test
    public void submitWithAnEmptyFieldIsRefused() {
        SessionPrefs.putString("bh_id", "51");
        MainActivity main = launch(MainActivity.class);
        // Setting the name text without picking a doctor leaves the other fields empty.
        main.doctorSpinner.setText("Dr. Anand Kulkarni");
        click(main, R.id.buttonSubmit);
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionPrefs.contains("d_id"));
    }
}

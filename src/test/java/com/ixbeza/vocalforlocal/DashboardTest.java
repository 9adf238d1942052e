/*
 * Drives the dashboard against the stub server for several roles: counts and rank badges from
 * replies, a refresh every thirty seconds, role-dependent buttons and rows, the update prompt, the
 * report link, the drawer and its navigation, and logout.
 */
package com.ixbeza.vocalforlocal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.activities.ShowRankTask;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {
    /**
     * Only the given key is added; tests that open a second dashboard remove the earlier role key
     * first, or both roles would stay in the session.
     */
    static DashboardActivity dashboardFor(String key, String id) {
        SessionPrefs.putString(key, id);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        waitFor(() -> dashboard.progressLayout.getVisibility() == View.GONE);
        return dashboard;
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void countsComeFromTheServerAndAreAskedForAgainThirtySecondsLater() {
        DashboardActivity dashboard = dashboardFor("bh_id", "51");
        waitFor(() -> dashboard.refreshRunnable != null);
        // Bh 51 reads 3, 1, 2 and 0 from the stub data; EnrolmentTest later sees the second and
        // third become 2 and 1 after one enrolment.
        assertEquals("3", text(dashboard.menuOneCount));
        assertEquals("1", text(dashboard.menuTwoCount));
        assertEquals("2", text(dashboard.menuThreeCount));
        assertEquals("0", text(dashboard.menuFourCount));
        Runnable first = dashboard.refreshRunnable;
        assertTrue(first instanceof ShowRankTask);
        // Thirty simulated seconds fire the delayed refresh; a new task appears once that request
        // answers, so identity, not content, shows a second round ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> dashboard.refreshRunnable != first);
        assertNotSame(first, dashboard.refreshRunnable);
    }

    @Test
    public void asmSeesInitiateOnlyWithAVacantBh() {
        DashboardActivity vacant = dashboardFor("asm_id", "42");
        // Asm 42 has a vacant BH in the stub data and asm 41 does not; the flag reaches the
        // session asynchronously, hence the wait.
        waitFor(() -> "1".equals(session("has_vacant_bh")));
        assertEquals(View.VISIBLE, vacant.initiateButton.getVisibility());
        SessionPrefs.remove("asm_id");
        DashboardActivity filled = dashboardFor("asm_id", "41");
        waitFor(() -> "0".equals(session("has_vacant_bh")));
        // INVISIBLE, not GONE: the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, filled.initiateButton.getVisibility());
    }

    /**
     * Native graphics mode, so drawn sees real pixels; in the default mode drawing paints nothing
     * and the shape checks would fail.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void badgesShowTheRanksTheServerComputed() {
        DashboardActivity dashboard = dashboardFor("bh_id", "53");
        // Waits on the national badge leaving 0; bh 53 then ranks 3 nationally and 1 in zone and
        // region.
        waitFor(() -> !text(dashboard.nationalCount).equals("0"));
        assertEquals("3", text(dashboard.nationalCount));
        assertEquals("1", text(dashboard.zonalCount));
        assertEquals("1", text(dashboard.regionalCount));
        assertEquals(View.VISIBLE, dashboard.rankingLayout.getVisibility());
        assertTrue(drawn(dashboard.nationalRankShape));
        assertTrue(drawn(dashboard.zonalRankShape));
        assertTrue(drawn(dashboard.regionalRankShape));
    }

    @Test
    public void gmAndHoHideTheRankingRow() {
        DashboardActivity gm = dashboardFor("gm_id", "1");
        // GM hides both the ranking row and the topper button; HO hides only the row.
        assertEquals(View.GONE, gm.rankingLayout.getVisibility());
        assertEquals(View.GONE, gm.topperButton.getVisibility());
        SessionPrefs.remove("gm_id");
        DashboardActivity ho = dashboardFor("ho_id", "61");
        assertEquals(View.GONE, ho.rankingLayout.getVisibility());
        assertEquals(View.VISIBLE, ho.topperButton.getVisibility());
    }

    @Test
    public void anOlderVersionAsksToUpdateAndYesOpensTheStorePage() {
        // Stored version 2.4 prompts; 2.5, in the next test, does not.
        SessionPrefs.putString("VERSION", "2.4");
        DashboardActivity dashboard = dashboardFor("bh_id", "51");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // Not cancelable, so back or an outside tap cannot dismiss the prompt.
        assertFalse(shadowOf(notice).isCancelable());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.ixbeza.vocalforlocal"));
    }

    @Test
    public void theCurrentVersionAsksNothing() {
        SessionPrefs.putString("VERSION", "2.5");
        dashboardFor("bh_id", "51");
        // Robolectric resets the latest-dialog record between tests, so null means this dashboard
        // showed none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void excelOpensTheRolesReportInChrome() {
        DashboardActivity dashboard = dashboardFor("asm_id", "41");
        click(dashboard, R.id.imageViewDExcel);
        Intent report = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.android.chrome", report.getPackage());
        // Dots in reportUrl are escaped to match literally; id is the asm id, type 4 goes with the
        // asm role, and t is any run of digits.
        assertTrue(report.getDataString().matches(ApiEndpoints.reportUrl.replace(".", "\\.") + "\\?id=41&type=4&t=\\d+"));
    }

    @Test
    public void menuTogglesTheDrawerWhoseItemsAndButtonsOpenTheirScreens() {
        DashboardActivity dashboard = dashboardFor("bh_id", "51");
        click(dashboard, R.id.imageViewDMenu);
        settle(dashboard);
        assertTrue(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        click(dashboard, R.id.imageViewDMenu);
        settle(dashboard);
        assertFalse(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Each nextScreen takes its intent off the queue, so every button below is checked against
        // the intent it started.
        dashboard.changePasswordView.performClick();
        nextScreen(dashboard, ChangePasswordActivity.class);
        click(dashboard, R.id.buttonDInitiateActivity);
        nextScreen(dashboard, MainActivity.class);
        click(dashboard, R.id.buttonDTopperActivity);
        nextScreen(dashboard, TopperActivity.class);
    }

    static void settle(DashboardActivity dashboard) {
        // Sixty 16 ms frames, about a second; computeScroll steps the drawer's slide each frame so
        // the open or close completes before isDrawerOpen is read.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            dashboard.drawerLayout.computeScroll();
        }
    }

    @Test
    public void logoutForgetsTheRoleCancelsTheRefreshAndReturnsToLogin() {
        DashboardActivity dashboard = dashboardFor("bh_id", "51");
        waitFor(() -> dashboard.refreshRunnable != null);
        dashboard.logoutView.performClick();
        // Logout clears bh_id at once and takes the pending refresh off the handler before the
        // login screen is checked.
        assertNull(session("bh_id"));
        assertFalse(dashboard.refreshHandler.hasCallbacks(dashboard.refreshRunnable));
        Intent login = nextScreen(dashboard, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(dashboard.isFinishing());
    }
}

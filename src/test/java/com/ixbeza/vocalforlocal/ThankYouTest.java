package com.ixbeza.vocalforlocal;

import android.content.Intent;
import android.webkit.WebView;

import app.config.ApiEndpoints;
import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThankYouTest extends AppTest {
    @Test
    public void certificatePageEndsInTheImageThatBothButtonsShare() throws Exception {
        SessionPrefs.putString("d_name", "Dr. Anand Kulkarni");
        ThankYouActivity thanks = launch(ThankYouActivity.class);
        click(thanks, R.id.fabTYwhatsappshare);
        assertEquals("Image not Found", ShadowToast.getTextOfLatestToast());

        WebView page = thanks.findViewById(R.id.webviewone);
        String requested = shadowOf(page).getLastLoadedUrl();
        assertEquals(ApiEndpoints.certificateUrl + "Dr.%20Anand%20Kulkarni", requested);
        // The WebView's own loading: follow the renderer's redirect, then tell the screen's client.
        HttpURLConnection renderer = (HttpURLConnection) new URL(requested).openConnection();
        renderer.setInstanceFollowRedirects(false);
        assertEquals(302, renderer.getResponseCode());
        String finalPage = renderer.getHeaderField("Location");
        assertTrue(finalPage.contains("final.php?data="));
        shadowOf(page).getWebViewClient().onPageFinished(page, finalPage);
        waitFor(() -> thanks.certificateView.getDrawable() != null);
        assertEquals(8, thanks.progressLayout.getVisibility());

        click(thanks, R.id.fabTYwhatsappshare);
        Intent chooser = shadowOf(thanks).getNextStartedActivity();
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        click(thanks, R.id.fabTYgmailshare);
        assertEquals("com.google.android.gm", ((Intent) shadowOf(thanks).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        click(thanks, R.id.imageViewTYNext);
        Intent dashboard = nextScreen(thanks, DashboardActivity.class);
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}

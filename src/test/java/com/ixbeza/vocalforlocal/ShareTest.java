/*
 * Follows the share screen: both share buttons wrap a targeted intent in a system chooser carrying
 * the same bundled image through the app's file provider, and the next buttons lead through the
 * image and pledge screens to registration.
 */
package com.ixbeza.vocalforlocal;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.config.SessionPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTest {
    @Test
    public void bundledImageGoesToWhatsappOrGmailAndTheImagesLeadToRegistration() {
        SessionPrefs.putString("d_email", "meera@clinic.test");
        // As on a device without Gmail or WhatsApp: only the system's chooser takes a share.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName system = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(system);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(system, chooserFilter);
        BHImageShareActivity share = launch(BHImageShareActivity.class);
        click(share, R.id.fabwhatsappshare);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The inner intent targets a fixed package and carries the image as EXTRA_STREAM.
        Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        Uri image = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app's package, so the image is served by its file provider from the
        // files folder checked below.
        assertEquals("com.ixbeza.vocalforlocal", image.getAuthority());
        assertTrue(new File(share.getFilesDir(), "BeVocalSupportVocal(porus).png").length() > 0);

        click(share, R.id.fabgmailshare);
        Intent gmail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", gmail.getPackage());
        // The recipient is the d_email stored at the top.
        assertArrayEquals(new String[]{"meera@clinic.test"}, gmail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Equal uris: the second share points at the same file as the first.
        assertEquals(image, gmail.getParcelableExtra(Intent.EXTRA_STREAM));

        click(share, R.id.imageViewBHISNext);
        nextScreen(share, BHImageTwoActivity.class);
        // nextScreen only reads the started intent, so each following screen is launched by hand.
        BHImageTwoActivity two = launch(BHImageTwoActivity.class);
        click(two, R.id.imageViewBHITNext);
        nextScreen(two, PledgeActivity.class);
        PledgeActivity pledge = launch(PledgeActivity.class);
        click(pledge, R.id.imageViewPledgeClick);
        nextScreen(pledge, RegisterActivity.class);
    }
}

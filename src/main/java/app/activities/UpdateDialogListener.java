/*
 * When the dialog is clicked, builds an ACTION_VIEW intent for the store details page of the
 * dashboard's own package and starts it from that dashboard activity.
 */
package app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixbeza.vocalforlocal.DashboardActivity;

public class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    /**
     * YES opens this app's page on the Play Store.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id comes from getPackageName at click time, so the page follows whatever package the
        // app runs as.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
        this.activity.startActivity(intent);
    }

    public UpdateDialogListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}

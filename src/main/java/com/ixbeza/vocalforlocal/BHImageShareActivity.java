/*
 * Shows a screen with a next image that opens BHImageTwoActivity, and two floating action buttons
 * that each share the same bundled PNG through an ACTION_SEND chooser. Both share handlers decode
 * R.drawable.shareimage and write it as a PNG under one fixed name in the app's internal files
 * directory. They then turn that file into a content URI through FileProvider with the authority
 * com.ixbeza.vocalforlocal, so the app's provider must use that authority and cover the files
 * directory. The two buttons write the same file path, so each press overwrites what the other
 * wrote. The email handler reads a saved address from SessionPrefs, which onCreate initialises
 * before any click can happen.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.config.SessionPrefs;
import app.config.VocalApplication;
import b.c.b.h.d_2;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BHImageShareActivity extends AppCompatActivity {

    public ImageView nextImage;
    public FloatingActionButton whatsappShareButton;
    public FloatingActionButton gmailShareButton;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_h_image_share);

        // The returned instance is discarded; the call is made only so that analytics is set up
        // with the application context when this screen starts.
        FirebaseAnalytics.getInstance(this.getApplicationContext());
        d_2.a().b(true);


        // Both static setups run on every create, so this screen works even when it is opened
        // directly; SessionPrefs must be initialised here before the email button can read
        // d_email.
        VocalApplication.setAppContext(this.getApplicationContext());
        SessionPrefs.init(this.getApplicationContext());
        nextImage  = (ImageView)findViewById(R.id.imageViewBHISNext);



        whatsappShareButton = (FloatingActionButton)findViewById(R.id.fabwhatsappshare);
        gmailShareButton = (FloatingActionButton)findViewById(R.id.fabgmailshare);
        FloatingActionMenu fabMenu = (FloatingActionMenu) findViewById(R.id.fabmenu);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays;
        // passing the same value as the mask changes only that flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BHImageShareActivity.this,BHImageTwoActivity.class);
                startActivity(intent);
            }
        });

        whatsappShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Write the bundled share image to internal storage so it can be shared via FileProvider
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shareimage);
                // The name is fixed, so each share replaces the previous file in getFilesDir
                // instead of adding another one.
                File file = new File(getApplicationContext().getFilesDir(), "BeVocalSupportVocal(porus).png");
                try {
                    OutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The read grant covers the URI carried by the intent, so the receiving app can
                // open the file without any storage permission of its own.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setPackage restricts the send to that single app package.
                shareIntent.setPackage("com.whatsapp");
                // getUriForFile throws IllegalArgumentException if the file's directory is not
                // listed in the provider paths for this authority.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.ixbeza.vocalforlocal", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Rosloy Telzox Be Vocal For Local Initiative");

                startActivity(Intent.createChooser(shareIntent,"send"));
            }
        });


        gmailShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shareimage);
                File file = new File(getApplicationContext().getFilesDir(), "BeVocalSupportVocal(porus).png");
                try {
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }

                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.ixbeza.vocalforlocal", file);

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Addressed to Gmail; the chooser tells the user when Gmail is not installed.
                emailIntent.setPackage("com.google.android.gm");
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);



                // EXTRA_EMAIL is added only when a d_email value is stored; otherwise no recipient
                // is set and the user enters one.
                if (SessionPrefs.contains("d_email")) {

                    String mailto = SessionPrefs.getString("d_email").toString();
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
                }
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Rosloy Telzox Be Vocal For Local Initiative");

                emailIntent.setType("image/png");

                BHImageShareActivity.this.startActivity(Intent.createChooser(emailIntent, "send"));

            }
        });
    }
}

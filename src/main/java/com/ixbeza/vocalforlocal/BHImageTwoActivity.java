/*
 * Shows a single image that opens PledgeActivity when tapped. Before that it runs the same
 * start-up steps as the other screens: the analytics instance, the d_2 call, the secure window
 * flag, and the static app context and SessionPrefs setup.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.config.SessionPrefs;
import app.config.VocalApplication;
import b.c.b.h.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class BHImageTwoActivity extends AppCompatActivity {

    public ImageView nextImage;
    @Override

    public void onCreate(Bundle SavedInstanceState){
        super.onCreate(SavedInstanceState);
        setContentView(R.layout.activity_b_h_image_two_activity);

        FirebaseAnalytics.getInstance(this.getApplicationContext());
        d_2.a().b(true);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        VocalApplication.setAppContext(this.getApplicationContext());
        SessionPrefs.init(this.getApplicationContext());

        nextImage = (ImageView)findViewById(R.id.imageViewBHITNext);
        // Each tap starts a new PledgeActivity on top of this one; this screen is not finished, so
        // Back returns here.
        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BHImageTwoActivity.this,PledgeActivity.class);
                startActivity(intent);
            }
        });



    }
}

/*
 * Shows the pledge screen with a tappable image that opens RegisterActivity, and a "click here"
 * text whose colour keeps pulsing between white and newc. Setup in onCreate mirrors the other
 * activities: analytics, secure window flag, app context, then SessionPrefs.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.SessionPrefs;
import app.config.VocalApplication;

import b.c.b.h.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PledgeActivity extends AppCompatActivity {

    public ImageView pledge_button;
    public TextView clickHere;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());

        d_2.a().b(true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());

        pledge_button = (ImageView)findViewById(R.id.imageViewPledgeClick);
        clickHere = (TextView)findViewById(R.id.textViewPledgeClickhere);


        // Setting click listeners.
        pledge_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The pledge screen is not finished, so Back returns to it from registration.
                Intent intent = new Intent(PledgeActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        // The text fades white to newc and back to white.
        ObjectAnimator colorFade = ObjectAnimator.ofInt(clickHere, "textColor", Color.WHITE, ContextCompat.getColor(this, R.color.newc), Color.WHITE);
        // Each pass takes 1500 ms. REVERSE with INFINITE repeats plays the white-newc-white sweep
        // forward and backward without end. ArgbEvaluator blends each colour channel separately,
        // where plain int interpolation of packed colours would produce stray hues.
        colorFade.setDuration(1500);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.setRepeatCount(ValueAnimator.INFINITE);
        colorFade.start();


    }

}

/*
 * Shows the splash layout, sends a GET for the version check to SplashResponseListener and
 * SplashErrorListener, and after 1500 ms opens SplashScreenTwoActivity and finishes. The timer
 * does not wait for the version request to complete.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.activities.SplashErrorListener;
import app.activities.SplashResponseListener;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;

import b.c.b.h.d_2;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashScreenActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());

        d_2.a().b(true);

        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());
        // Seconds since the epoch, sent as the t query parameter. The URL then changes every
        // second, so a cached response for an earlier URL is not reused.
        long time= System.currentTimeMillis()/1000;

        // Checking for latest version available. outputs are being checked via SplashErrorListener and SplashResponseListener.
        StringRequest request = new StringRequest(Request.Method.GET, ApiEndpoints.versionUrl+ "?t="+time, new SplashResponseListener(this), new SplashErrorListener(this));

        VocalApplication.getRequestQueue().add(request);
        // Runs after 1500 ms whether or not the version request has answered.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {

                Intent intent = new Intent(SplashScreenActivity.this,SplashScreenTwoActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back never returns to it.
                finish();

            };
        }, 1500);


    }
}

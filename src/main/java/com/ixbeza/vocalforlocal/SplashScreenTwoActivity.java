/*
 * Shows a splash layout for 1.5 seconds, then opens one of two screens depending on what the
 * session preferences hold. onCreate first sets up analytics, the application context and
 * SessionPrefs, because the delayed task reads SessionPrefs and must find it ready. If any of the
 * seven role id keys is stored, the next screen is the dashboard; otherwise it is login.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.config.SessionPrefs;
import app.config.VocalApplication;

import b.c.b.h.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashScreenTwoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_two);
        FirebaseAnalytics.getInstance(getApplicationContext());
        d_2.a().b(true);
        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The no-argument Handler is bound to the calling thread's looper, which is the main
        // thread in onCreate, so run() executes on the UI thread 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Intent intent;
                // Keys are tested in this order and the first match wins, but every role key leads
                // to DashboardActivity, so only whether any one of them is present matters.
                if(SessionPrefs.contains ("bh_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else if(SessionPrefs.contains("gm_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else if(SessionPrefs.contains("sm_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else if(SessionPrefs.contains("asm_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else if(SessionPrefs.contains("rsm_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else if(SessionPrefs.contains("ho_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else if(SessionPrefs.contains("zm_id")) {
                    intent = new Intent(SplashScreenTwoActivity.this, DashboardActivity.class);
                }else{
                    intent = new Intent(SplashScreenTwoActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                // Finishing the splash removes it from the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        }, 1500L);
    }
}

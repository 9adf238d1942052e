package app.activities;

import b.a.b.t;

import com.ixbeza.vocalforlocal.SplashScreenActivity;

public class SplashErrorListener implements b.a.b.p.a_2 {
    @Override
    public void a(t error) {
    }

    public SplashErrorListener(SplashScreenActivity splashScreenActivity) {
    }
}

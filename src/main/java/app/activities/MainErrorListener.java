package app.activities;

import b.a.b.t;

import com.ixbeza.vocalforlocal.MainActivity;

public class MainErrorListener implements b.a.b.p.a_2 {
    @Override
    public void a(t error) {
        error.printStackTrace();
    }

    public MainErrorListener(MainActivity mainActivity) {
    }
}

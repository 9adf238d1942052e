package com.ixbeza.vocalforlocal;

import com.android.volley.Response;

/**
 * The dashboard response listener. It keeps the activity and the four arguments of
 * requestDashboard, so that ShowRankTask can run the same request again.
 */
public abstract class DashboardUpdate implements Response.Listener<String> {
    public final DashboardActivity activity;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public DashboardUpdate(DashboardActivity activity, String first, String second, String third, String fourth) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

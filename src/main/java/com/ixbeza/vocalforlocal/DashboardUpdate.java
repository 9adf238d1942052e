/*
 * Abstract listener: onResponse is left to subclasses, which read the final fields captured here;
 * since they never change, a rerun always repeats the first request's user id, action, URL and
 * key.
 */
package com.ixbeza.vocalforlocal;

import com.android.volley.Response;

/**
 * The dashboard response listener. It keeps the activity and the four arguments of
 * requestDashboard, so that ShowRankTask can run the same request again.
 */
public abstract class DashboardUpdate implements Response.Listener<String> {
    public final DashboardActivity activity;
    public final String userId;
    public final String action;
    public final String url;
    public final String userKey;

    /**
     * Argument order matches the field order above.
     */
    public DashboardUpdate(DashboardActivity activity, String userId, String action, String url, String userKey) {
        this.activity = activity;
        this.userId = userId;
        this.action = action;
        this.url = url;
        this.userKey = userKey;
    }
}

/*
 * A Runnable that refreshes the dashboard using the activity, user id, action, url and user key
 * held by its DashboardUpdate.
 */
package app.activities;

import com.ixbeza.vocalforlocal.DashboardActivity;
import com.ixbeza.vocalforlocal.DashboardUpdate;

public class ShowRankTask implements Runnable {
    public final DashboardUpdate parent;

    public ShowRankTask(DashboardUpdate dashboardUpdate) {
        this.parent = dashboardUpdate;
    }

    @Override
    public void run() {
        // The fields are read at run time, not at construction, so later changes to the parent are
        // picked up.
        DashboardActivity.refreshDashboard(this.parent.activity, this.parent.userId, this.parent.action, this.parent.url, this.parent.userKey);
    }
}

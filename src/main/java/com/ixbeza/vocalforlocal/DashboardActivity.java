/*
 * Shows a field user's dashboard counts and, for some roles, their national, regional and zonal
 * ranks. The role comes from whichever id key the session preferences hold. onCreate wires the
 * views and the navigation drawer, then for the first matching role key posts a dashboard request
 * and, for bh, sm, asm, rsm and zm, a ranking request, both as form POSTs through the shared
 * Volley queue. The responses fill the count and rank text views. A successful dashboard response
 * schedules a delayed runnable, kept in refreshRunnable so logout can cancel it, while excelIcon
 * opens a report URL built from the same role id and a numeric type code.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import b.c.b.h.d_2;

import app.activities.ShowRankTask;
import app.activities.UpdateDialogListener;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.github.florent37.shapeofview.ShapeOfView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView changePasswordView, logoutView, nationalCount, regionalCount, zonalCount, nationalRankText;
    public TextView menuOneCount, menuTwoCount, menuThreeCount, menuFourCount;
    public ShapeOfView nationalRankShape, regionalRankShape, zonalRankShape;
    public ImageView menuIcon, excelIcon;
    public LinearLayout rankingLayout, doctorsLayout;
    public Button topperButton, initiateButton;
    public RelativeLayout progressLayout;
    public String bhFilter;
    /**
     * Sent as the action form field; the same role URL serves both the dashboard and the ranking
     * request, and only this value tells them apart.
     */
    public String dashboardAction = "get_dashboard";
    public String rankingAction = "get_ranking";

    /**
     * Created with no looper argument on the main thread in onCreate, so runnables posted to it
     * run on the UI thread and may touch views.
     */
    public Handler refreshHandler;
    /**
     * Stays null until the first successful dashboard response; afterwards it holds only the most
     * recently posted runnable.
     */
    public Runnable refreshRunnable;
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The returned instance is discarded; only the call itself takes effect.
        FirebaseAnalytics.getInstance(getApplicationContext());
        d_2.a().b(true);
        // FLAG_SECURE keeps this window out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Runs before every SessionPrefs lookup and every request made later in this class.
        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());


        doctorsLayout = findViewById(R.id.linearLayoutDoctors);
        rankingLayout = findViewById(R.id.linearLayoutDRanking);
        TextView menuOneText = findViewById(R.id.textViewDMenuOneText);
        TextView menuTwoText = findViewById(R.id.textViewDMenuTwoText);
        TextView menuThreeText = findViewById(R.id.textViewDMenuOneText);
        TextView menuFourText = findViewById(R.id.textViewDMenuFourText);
        menuOneCount = findViewById(R.id.textViewDMenuOneCount);
        menuTwoCount = findViewById(R.id.textViewDMenuTwoCount);
        menuThreeCount = findViewById(R.id.textViewDMenuThreeCount);
        menuFourCount = findViewById(R.id.textViewDMenuFourCount);
        nationalCount = findViewById(R.id.textViewDMenuNationalCount);
        regionalCount = findViewById(R.id.textViewDMenuRegionalCount);
        zonalCount = findViewById(R.id.textViewDMenuZonalCount);
        nationalRankText = findViewById(R.id.textViewNationalRankText);
        nationalRankShape = findViewById(R.id.shapeOfViewNationalRank);
        regionalRankShape = findViewById(R.id.shapeOfViewRegionalRank);
        zonalRankShape = findViewById(R.id.shapeOfViewZonalRank);
        menuIcon = findViewById(R.id.imageViewDMenu);
        excelIcon = findViewById(R.id.imageViewDExcel);
        progressLayout = findViewById(R.id.relativeLayoutProgressDashboard);
        drawerLayout = findViewById(R.id.dashboard_drawerlayout);
        navigationView = findViewById(R.id.nav_view_dashboard);
        initiateButton = findViewById(R.id.buttonDInitiateActivity);
        topperButton = findViewById(R.id.buttonDTopperActivity);

        refreshHandler = new Handler();

        webView = findViewById(R.id.webViewDashboard);

        // With no VERSION key nothing is shown; any stored value other than the literal compared
        // raises the notice. The dialog is not cancelable, so back or outside taps cannot dismiss
        // it, and its only button is YES, handled by UpdateDialogListener.
        if(SessionPrefs.contains("VERSION")) {
            String version = SessionPrefs.getString("VERSION");
            if (!version.equals("2.5")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setCancelable(false);

                alert.setTitle("Notice");
                alert.setMessage("New version updated on Play Store. Do you want to update app? ");

                alert.setPositiveButton("YES", new UpdateDialogListener(this));

                // Show alert
                alert.show();
            }
        }


        // JavaScript, DOM storage, databases, geolocation and file access are switched on before
        // any page is loaded into this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, stored under the app's private cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);


        // Every geolocation prompt is granted at once; the false retain flag means the grant is
        // not remembered, so each later request is granted again here.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }
        });

        // A plain WebViewClient makes navigations load inside this WebView instead of being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());






        // syncState aligns the toggle's indicator with whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        View headerView = navigationView.getHeaderView(0);  // root view of the navigation header
        changePasswordView = headerView.findViewById(R.id.textViewDMenuChangePassword);
        logoutView = headerView.findViewById(R.id.textViewDMenuLogout);

        changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        // Uses the first role key present, in the order bh 5, gm 1, sm 2, asm 4, rsm 3, zm 7, ho
        // 6. These are the same type codes LoginActivity assigns to each role. This order tests zm
        // before ho, whereas onCreate and logout test ho first. With no key present it returns, so
        // the "0" defaults never reach a URL.
        excelIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                String id = "0";
                String type = "0";
                if (SessionPrefs.contains("bh_id")) {
                    id = SessionPrefs.getString("bh_id").toString();
                    type = "5";
                    openReportInChrome(DashboardActivity.this, id, type);
                } else if (SessionPrefs.contains("gm_id")) {
                    id = SessionPrefs.getString("gm_id").toString();
                    type = "1";
                    openReportInChrome(DashboardActivity.this, id, type);
                } else if (SessionPrefs.contains("sm_id")) {
                    id = SessionPrefs.getString("sm_id").toString();
                    type = "2";
                    openReportInChrome(DashboardActivity.this, id, type);
                } else if (SessionPrefs.contains("asm_id")) {
                    id = SessionPrefs.getString("asm_id").toString();
                    type = "4";
                    openReportInChrome(DashboardActivity.this, id, type);
                } else if (SessionPrefs.contains("rsm_id")) {
                    id = SessionPrefs.getString("rsm_id").toString();
                    type = "3";
                    openReportInChrome(DashboardActivity.this, id, type);
                } else if (SessionPrefs.contains("zm_id")) {
                    id = SessionPrefs.getString("zm_id").toString();
                    type = "7";
                    openReportInChrome(DashboardActivity.this, id, type);
                } else if (SessionPrefs.contains("ho_id")) {
                    id = SessionPrefs.getString("ho_id").toString();
                    type = "6";
                    openReportInChrome(DashboardActivity.this, id, type);
                }
                else
                    {
                        return;
                    }


            }
        });

        // Only a bh session starts with the initiate button shown; an asm dashboard response may
        // show it later. INVISIBLE keeps its layout space either way.
        if (SessionPrefs.contains("bh_id"))
            initiateButton.setVisibility(View.VISIBLE);
        else
            initiateButton.setVisibility(View.INVISIBLE);

        initiateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bhFilter = "0";
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        topperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, TopperActivity.class);
                startActivity(intent);
            }
        });

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the first role key found, in this order; any other role keys stay
                // in the preferences.
                if(SessionPrefs.contains("bh_id"))
                    SessionPrefs.remove("bh_id");
                else if(SessionPrefs.contains("gm_id"))
                    SessionPrefs.remove("gm_id");
                else if(SessionPrefs.contains("sm_id"))
                    SessionPrefs.remove("sm_id");
                else if(SessionPrefs.contains("asm_id"))
                    SessionPrefs.remove("asm_id");
                else if(SessionPrefs.contains("rsm_id"))
                    SessionPrefs.remove("rsm_id");
                else if(SessionPrefs.contains("ho_id"))
                    SessionPrefs.remove("ho_id");
                else if(SessionPrefs.contains("zm_id"))
                    SessionPrefs.remove("zm_id");
                // Without this, a runnable already posted would still run up to 30 seconds later,
                // after this activity has finished.
                refreshHandler.removeCallbacks(refreshRunnable);
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                // If a LoginActivity is already in the task, the activities above it are cleared;
                // finish() closes this one in any case.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // The menu icon toggles the start-side drawer, closing it when open and opening it
        // otherwise.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        doctorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Picks the first role key present. bh and asm show all three rank shapes, rsm shows zonal
        // and national, and sm and zm show national only. gm and ho send no ranking request and
        // hide the ranking layout. The topper button is hidden for gm alone.
        if (SessionPrefs.contains("bh_id")) {

            String bhId = SessionPrefs.getString("bh_id").toString();
            String bhUrl = ApiEndpoints.bhUrl;
            String bhKey = "bh_id";
            requestDashboard(bhId, dashboardAction, bhUrl, bhKey);
            requestRanking(bhId, rankingAction, bhUrl, bhKey);
            rankingLayout.setVisibility(View.VISIBLE);
            zonalRankShape.setVisibility(View.VISIBLE);
            regionalRankShape.setVisibility(View.VISIBLE);
            nationalRankShape.setVisibility(View.VISIBLE);
            topperButton.setVisibility(View.VISIBLE);

        } else if (SessionPrefs.contains("gm_id")) {

            String gmId = SessionPrefs.getString("gm_id").toString();
            String gmUrl = ApiEndpoints.gmUrl;
            String gmKey = "gm_id";
            requestDashboard(gmId, dashboardAction, gmUrl, gmKey);
            // GONE, unlike INVISIBLE, removes the layout from measurement, so the views below it
            // move up.
            rankingLayout.setVisibility(View.GONE);
            topperButton.setVisibility(View.GONE);

        } else if (SessionPrefs.contains("sm_id")) {

            String smId = SessionPrefs.getString("sm_id").toString();
            String smUrl = ApiEndpoints.smUrl;
            String smKey = "sm_id";
            requestDashboard(smId, dashboardAction, smUrl, smKey);
            requestRanking(smId, rankingAction, smUrl, smKey);
            rankingLayout.setVisibility(View.VISIBLE);
            zonalRankShape.setVisibility(View.GONE);
            regionalRankShape.setVisibility(View.GONE);
            nationalRankShape.setVisibility(View.VISIBLE);
            topperButton.setVisibility(View.VISIBLE);

        } else if (SessionPrefs.contains("asm_id")) {

            String asmId = SessionPrefs.getString("asm_id").toString();
            String asmUrl = ApiEndpoints.asmUrl;
            String asmKey = "asm_id";
            requestDashboard(asmId, dashboardAction, asmUrl, asmKey);
            requestRanking(asmId, rankingAction, asmUrl, asmKey);
            rankingLayout.setVisibility(View.VISIBLE);
            zonalRankShape.setVisibility(View.VISIBLE);
            regionalRankShape.setVisibility(View.VISIBLE);
            nationalRankShape.setVisibility(View.VISIBLE);
            topperButton.setVisibility(View.VISIBLE);

        } else if (SessionPrefs.contains("rsm_id")) {

            String rsmId = SessionPrefs.getString("rsm_id").toString();
            String rsmUrl = ApiEndpoints.rsmUrl;
            String rsmKey = "rsm_id";
            requestDashboard(rsmId, dashboardAction, rsmUrl, rsmKey);
            requestRanking(rsmId, rankingAction, rsmUrl, rsmKey);
            rankingLayout.setVisibility(View.VISIBLE);
            zonalRankShape.setVisibility(View.VISIBLE);
            regionalRankShape.setVisibility(View.GONE);
            nationalRankShape.setVisibility(View.VISIBLE);
            topperButton.setVisibility(View.VISIBLE);

        } else if (SessionPrefs.contains("ho_id")) {

            String hoId = SessionPrefs.getString("ho_id").toString();
            String hoUrl = ApiEndpoints.hoUrl;
            String hoKey = "ho_id";
            requestDashboard(hoId, dashboardAction, hoUrl, hoKey);
            // ho keeps the topper button, though its ranking layout is hidden as for gm.
            rankingLayout.setVisibility(View.GONE);
            topperButton.setVisibility(View.VISIBLE);

        } else if (SessionPrefs.contains("zm_id")) {

            String zmId = SessionPrefs.getString("zm_id").toString();
            String zmUrl = ApiEndpoints.zmUrl;
            String zmKey = "zm_id";
            requestDashboard(zmId, dashboardAction, zmUrl, zmKey);
            requestRanking(zmId, rankingAction, zmUrl, zmKey);
            rankingLayout.setVisibility(View.VISIBLE);
            zonalRankShape.setVisibility(View.GONE);
            regionalRankShape.setVisibility(View.GONE);
            nationalRankShape.setVisibility(View.VISIBLE);
            topperButton.setVisibility(View.VISIBLE);
        }


    }

    // Static helper that runs the dashboard request on the given activity.
    public static void refreshDashboard(DashboardActivity activity, String userId, String action,
                                        String url, String userKey) {
        activity.requestDashboard(userId, action, url, userKey);
    }

    /**
     * Shows the shared progress overlay, then posts userKey=userId and action as form fields to
     * url. The listener parses the four doctor counts and, on success, schedules the delayed
     * ShowRankTask. The result arrives later on the main thread, not as a return value.
     */
    public final void requestDashboard(final String userId, final String action,
                                  String url, final String userKey) {

        progressLayout.setVisibility(View.VISIBLE);

        // The listener extends DashboardUpdate, built from the same request arguments, with
        // onResponse overridden here.
        StringRequest request = new StringRequest(Request.Method.POST, url, new DashboardUpdate(this, userId, action, url, userKey) {
            @Override
            public void onResponse(String response) {
                progressLayout.setVisibility(View.GONE);
                Log.i("jdoe", "Dashboard Response=>" + response);

                try {

                    JSONObject responseObject = new JSONObject(response);
                    // A missing success key throws JSONException, caught below. Android's
                    // getString turns a numeric 1 into "1", so either form matches.
                    String check = responseObject.getString("success");
                    if (check.equals("1")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        String menuOne = dataObject.getString("assign_doctors");
                        String menuTwo = dataObject.getString("enroll_doctors");
                        String menuThree = dataObject.getString("pending_doctors");
                        String menuFour = dataObject.getString("all_signed_doctors");

                        // Only asm responses carry has_vacant_bh; the value is stored in both
                        // branches. "0" hides the initiate button and any other value shows it, so
                        // an asm can gain the button that onCreate hid.
                        if (userKey.equals("asm_id")) {

                            String bhVacant = dataObject.getString("has_vacant_bh");

                            if (bhVacant.equals("0")) {
                                SessionPrefs.putString("has_vacant_bh", bhVacant);
                                initiateButton.setVisibility(View.INVISIBLE);
                            } else {
                                SessionPrefs.putString("has_vacant_bh", bhVacant);
                                initiateButton.setVisibility(View.VISIBLE);
                            }

                        }

                        // All four keys are read before any text changes, so a missing key leaves
                        // every count at its old text.
                        menuOneCount.setText(menuOne);
                        menuTwoCount.setText(menuTwo);
                        menuThreeCount.setText(menuThree);
                        menuFourCount.setText(menuFour);


                        // this here is the response listener (a DashboardUpdate), not the activity.
                        refreshRunnable = new ShowRankTask(this);

                        // 30000 ms is 30 seconds. Each successful response replaces
                        // refreshRunnable, so logout can remove only the latest one.
                        refreshHandler.postDelayed(refreshRunnable, 30000);

                    } else {
                        // A failure response without a message key throws JSONException, and
                        // nothing is toasted.
                        String responseMessage = responseObject.getString("message");
                        Toast.makeText(DashboardActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the overlay is hidden and the counts keep their previous
                    // text.
                    progressLayout.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on network or HTTP errors; whatever the cause, the same connection toast is
                // shown.
                progressLayout.setVisibility(View.GONE);
                error.printStackTrace();
                Toast.makeText(DashboardActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends these as a URL-encoded POST body, for example
                // bh_id=<id>&action=get_dashboard for a bh session.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(userKey, userId);
                params.put("action", action);

                return params;
            }
        };

        // Volley delivers both callbacks on the main thread, which is why they can update views
        // directly.
        VocalApplication.getRequestQueue().add(request);
    }

    /**
     * Shares progressLayout with requestDashboard. Both requests start together for ranking roles,
     * so whichever answers first hides the overlay.
     */
    public final void requestRanking(final String userId, final String action,
                                String url, final String userKey) {

        progressLayout.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressLayout.setVisibility(View.GONE);
                Log.i("jdoe", "Ranking Response=>" + response);

                String national, regional, zonal;

                try {

                    JSONObject responseObject = new JSONObject(response);
                    String check = responseObject.getString("success");

                    // Unlike the dashboard request, a success value other than "1" is ignored with
                    // no toast.
                    if (check.equals("1")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");


                        // rsm reads zonal and national, zm and sm read national only with the
                        // shorter label, and the remaining callers, bh and asm, read all three.
                        // Each branch reads its keys before setting text, so a missing key changes
                        // nothing.
                        if (userKey.equals("rsm_id")) {

                            zonal = dataObject.getString("zonal");
                            national = dataObject.getString("national");
                            nationalCount.setText(national);
                            zonalCount.setText(zonal);
                            nationalRankText.setText("My Rank National");

                        } else if (userKey.equals("zm_id") || userKey.equals("sm_id")) {

                            national = dataObject.getString("national");
                            nationalCount.setText(national);
                            nationalRankText.setText("My Rank");

                        } else {

                            national = dataObject.getString("national");
                            zonal = dataObject.getString("zonal");
                            regional = dataObject.getString("regional");
                            regionalCount.setText(regional);
                            nationalCount.setText(national);
                            zonalCount.setText(zonal);
                            nationalRankText.setText("My Rank National");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                error.printStackTrace();
                Toast.makeText(DashboardActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(userKey, userId);
                params.put("action", action);

                return params;
            }
        };

        VocalApplication.getRequestQueue().add(request);
    }


    /**
     * Builds reportUrl?id=<id>&type=<type>&t=<random> and opens it as a VIEW intent limited to the
     * Chrome package.
     */
    public static void openReportInChrome(final DashboardActivity dashboardActivity,final String id,final String type) {
        Random rand = new Random();
        // nextInt(9999) yields 0 to 9998. It gives repeated opens a differing t value, though
        // equal values remain possible.
        final int t = rand.nextInt(9999);
        // For example, id 42, type 5 and t 1234 give reportUrl + "?id=42&type=5&t=1234"; id and
        // type are not URL-encoded.
        String reporturl  = ApiEndpoints.reportUrl+"?id="+id+"&type="+type+"&t="+t;
        Log.i("jdoe","reporturl=>"+reporturl);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reporturl));
        // NEW_TASK starts the browser activity in its own task instead of stacking it on the
        // dashboard's.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.android.chrome");
        dashboardActivity.startActivity(mapIntent);
    }
}

/*
 * Shows ranked leaderboards ("toppers") for the signed-in user and picks the layout from whichever
 * role ID key is found first in SessionPrefs. Tab clicks set currentType and the mode flags.
 * Section header clicks, and tab clicks for the "ho_id" role, call loadToppers. loadToppers posts
 * the stored ID to the role's endpoint and appends the parsed rows to the one shared toppers list.
 * Each load clears that list and wraps it in a fresh RankAdapter, and the response callback then
 * notifies whatever toppersAdapter holds at that moment. currentType is sent as masterKey and the
 * section name as leagueKey, and together they choose which array in the reply is read.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;
import app.models.RankEntry;
import app.ranks.RankAdapter;

import b.c.b.h.d_2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.github.florent37.shapeofview.ShapeOfView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopperActivity extends AppCompatActivity {
    /**
     * Holds the role tabs (bhTab, asmTab, rsmTab, selfTab, zsmTab). It is hidden entirely for the
     * "bh_id" role.
     */
    public LinearLayout typesLayout;
    public TextView bhTab,asmTab,rsmTab,selfTab,zsmTab,firstTopperText;
    public RecyclerView nationalList,zonalList,regionalList,teamList;
    public ShapeOfView nationalHeader,zonalHeader,regionalHeader,teamHeader;
    public ImageView nationalArrow,zonalArrow,regionalArrow,teamArrow;
    /**
     * These four flags make the headers work as an accordion. Each header click reads its own flag
     * to decide between collapsing and loading, and expanding one section sets the other three
     * flags to false.
     */
    public boolean nationalExpanded=false,zonalExpanded=false,regionalExpanded=false,teamExpanded=false;
    /**
     * One list is shared by every section. Each load clears it and then appends rows
     * asynchronously, so only the most recently requested section ever shows data.
     */
    public ArrayList<RankEntry> toppers;
    public RankAdapter toppersAdapter;
    /**
     * selectedId, selectedIdKey and typeParam are fixed once in onCreate from the role, and every
     * request reuses them. currentType changes with the tab and is sent as masterKey. defaultType
     * stays the role's own type so the self tab can restore it. For the "bh_id" role, currentType
     * and defaultType stay empty.
     */
    public String selectedId = "",selectedIdKey="",typeParam = "",leagueAction = "get_premier_league",currentType="",defaultType="";
    /**
     * hoMode makes parsed rows carry the literal "101" in place of the reply's "average" field.
     * zmSmMode, and selfMode for zm/sm roles, make loadToppers read the "zone" field and label
     * rows "Zone".
     */
    public boolean hoMode=false,asmMode,rsmMode,selfMode,zmSmMode=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topper);
        FirebaseAnalytics.getInstance(getApplicationContext());
        d_2.a().b(true);
        // FLAG_SECURE makes Android treat the window as secure content, which blocks screenshots
        // and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Both of these must run before the SessionPrefs lookups below, and VocalApplication must
        // be set up before loadToppers uses its request queue.
        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());
        nationalList = findViewById(R.id.recyclerViewTNational);
        nationalHeader = findViewById(R.id.shapeOfViewTNationalTopper);
        nationalArrow = findViewById(R.id.imageViewTNationalDropDown);
        zonalList = findViewById(R.id.recyclerViewTZonal);
        zonalHeader = findViewById(R.id.shapeOfViewTZonalTopper);
        zonalArrow = findViewById(R.id.imageViewTZonalDropDown);
        regionalList = findViewById(R.id.recyclerViewTRegional);
        regionalHeader = findViewById(R.id.shapeOfViewTRegionalTopper);
        regionalArrow = findViewById(R.id.imageViewTRegionalDropDown);
        teamList = findViewById(R.id.recyclerViewTTeamTopper);
        teamHeader = findViewById(R.id.shapeOfViewTTeamTopper);
        teamArrow = findViewById(R.id.imageViewTTeamDropDown);
        typesLayout = findViewById(R.id.linearLayoutTopperTypes);
        bhTab = findViewById(R.id.textViewTBHsTab);
        asmTab = findViewById(R.id.textViewTASMsTab);
        rsmTab = findViewById(R.id.textViewTRSMsTab);
        selfTab = findViewById(R.id.textViewTSelfTab);
        zsmTab = findViewById(R.id.textViewTZSMsTab);
        firstTopperText = findViewById(R.id.textViewTFirstTopper);
        TextView lastTopperText = findViewById(R.id.textViewTLastTopper);

        // Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
        // attached to two lists at the same time.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getApplicationContext());
        nationalList.setLayoutManager(mLayoutManager);
        nationalList.setHasFixedSize(false);
        zonalList.setLayoutManager(mLayoutManager1);
        zonalList.setHasFixedSize(false);
        regionalList.setLayoutManager(mLayoutManager2);
        regionalList.setHasFixedSize(false);
        teamList.setLayoutManager(mLayoutManager3);
        teamList.setHasFixedSize(false);

        // Only the first matching key in this if/else chain sets the role, in the order bh, asm,
        // rsm, sm/zm, ho. For example, a session holding both "asm_id" and "ho_id" is treated as
        // ASM.
        toppers = new ArrayList<>();
        if (SessionPrefs.contains("bh_id")){
            // The BH role gets no tabs and no currentType. Its loads read data[leagueKey]
            // directly, as the branch in loadToppers shows.
            typesLayout.setVisibility(View.GONE);
            selectedId = SessionPrefs.getString("bh_id").toString();
            selectedIdKey = "bh_id";
            typeParam = ApiEndpoints.bhUrl;
        }else if (SessionPrefs.contains("asm_id")){
            // For ASM, only the BH and Self tabs are shown, and Self starts highlighted because
            // selfMode is true.
            currentType = "asm";
            defaultType = "asm";
            selectedId = SessionPrefs.getString("asm_id").toString();
            selectedIdKey = "asm_id";
            typeParam = ApiEndpoints.asmUrl;
            hoMode = false;
            selfMode = true;

            typesLayout.setVisibility(View.VISIBLE);
            bhTab.setVisibility(View.VISIBLE);
            asmTab.setVisibility(View.GONE);
            rsmTab.setVisibility(View.GONE);
            selfTab.setVisibility(View.VISIBLE);
            zsmTab.setVisibility(View.GONE);
            bhTab.setBackgroundColor(Color.WHITE);
            bhTab.setTextColor(getResources().getColor(R.color.grey));
            selfTab.setBackgroundResource(R.drawable.greengradientcorner);
            selfTab.setTextColor(Color.WHITE);
        }
        else if (SessionPrefs.contains("rsm_id")){
            // For RSM, the BH, ASM and Self tabs are shown. Tab colours come from the shared reset
            // further down and the layout defaults.
            currentType = "rsm";
            defaultType = "rsm";
            selectedId = SessionPrefs.getString("rsm_id").toString();
            selectedIdKey = "rsm_id";
            typeParam = ApiEndpoints.rsmUrl;
            hoMode = false;
            selfMode = true;

            typesLayout.setVisibility(View.VISIBLE);
            bhTab.setVisibility(View.VISIBLE);
            asmTab.setVisibility(View.VISIBLE);
            rsmTab.setVisibility(View.GONE);
            selfTab.setVisibility(View.VISIBLE);
            zsmTab.setVisibility(View.GONE);
        }
        else if (SessionPrefs.contains("sm_id") || SessionPrefs.contains("zm_id")){
            // "zm_id" wins over "sm_id" when both are present. Each of the five derived values
            // tests it separately, so all five agree.
            currentType = SessionPrefs.contains("zm_id")?"zm":"sm";
            defaultType = SessionPrefs.contains("zm_id")?"zm":"sm";
            selectedId = SessionPrefs.contains("zm_id") ? SessionPrefs.getString("zm_id").toString() : SessionPrefs.getString("sm_id").toString();
            selectedIdKey = SessionPrefs.contains("zm_id") ? "zm_id" : "sm_id";
            typeParam = SessionPrefs.contains("zm_id") ? ApiEndpoints.zmUrl : ApiEndpoints.smUrl;
            hoMode = false;
            selfMode = true;

            typesLayout.setVisibility(View.VISIBLE);
            bhTab.setVisibility(View.VISIBLE);
            asmTab.setVisibility(View.VISIBLE);
            rsmTab.setVisibility(View.VISIBLE);
            selfTab.setVisibility(View.VISIBLE);
            zsmTab.setVisibility(View.GONE);
            bhTab.setBackgroundColor(Color.WHITE);
            bhTab.setTextColor(getResources().getColor(R.color.grey));
            selfTab.setBackgroundResource(R.drawable.greengradientcorner);
            selfTab.setTextColor(Color.WHITE);
        }
        else if (SessionPrefs.contains("ho_id")){
            // For HO, the Self tab is hidden and BH starts highlighted with hoMode true, so rows
            // show "101" in place of an average.
            currentType = "ho";
            defaultType = "ho";
            selectedId = SessionPrefs.getString("ho_id").toString();
            selectedIdKey = "ho_id";
            typeParam = ApiEndpoints.hoUrl;
            hoMode = true;
            selfMode = false;
            bhTab.setBackgroundResource(R.drawable.greengradientcorner);
            bhTab.setTextColor(Color.WHITE);

            typesLayout.setVisibility(View.VISIBLE);
            bhTab.setVisibility(View.VISIBLE);
            asmTab.setVisibility(View.VISIBLE);
            rsmTab.setVisibility(View.VISIBLE);
            selfTab.setVisibility(View.GONE);
            zsmTab.setVisibility(View.VISIBLE);

            // HO has no section headers (they are hidden below), so its list is loaded straight
            // into nationalList using masterKey "bh". The adapter is assigned right after the
            // call, and Volley delivers the reply on the main thread later, so toppersAdapter is
            // already set when the callback uses it.
            toppers.clear();
            nationalList.setVisibility(View.VISIBLE);
            loadToppers(selectedId, leagueAction, typeParam, selectedIdKey, "regional", "bh");
            toppersAdapter = new RankAdapter(toppers, getApplicationContext());
            nationalList.setAdapter(toppersAdapter);
        }
        // Picks which section headers are visible for the role, using the same priority order as
        // above. The BH role matches none of these branches, so its headers keep their layout
        // defaults.
        if (SessionPrefs.contains("asm_id")){
            teamHeader.setVisibility(View.GONE);
            regionalHeader.setVisibility(View.VISIBLE);
            zonalHeader.setVisibility(View.VISIBLE);
            nationalHeader.setVisibility(View.VISIBLE);
            firstTopperText.setText("National Toppers");
        }
        else if (SessionPrefs.contains("rsm_id")){
            regionalHeader.setVisibility(View.GONE);
            teamHeader.setVisibility(View.GONE);
            zonalHeader.setVisibility(View.VISIBLE);
            nationalHeader.setVisibility(View.VISIBLE);
            firstTopperText.setText("All India Toppers");
        }
        else if (SessionPrefs.contains("zm_id") || SessionPrefs.contains("sm_id")){
            regionalHeader.setVisibility(View.GONE);
            teamHeader.setVisibility(View.GONE);
            zonalHeader.setVisibility(View.GONE);
            nationalHeader.setVisibility(View.VISIBLE);
            firstTopperText.setText("All India Toppers");
        }
        else if (SessionPrefs.contains("ho_id")){
            regionalHeader.setVisibility(View.GONE);
            teamHeader.setVisibility(View.GONE);
            zonalHeader.setVisibility(View.GONE);
            nationalHeader.setVisibility(View.GONE);

        }
        // ASM and RSM tabs start unselected for every role. The role branches above highlight BH
        // or Self where needed.
        asmTab.setBackgroundColor(Color.WHITE);
        asmTab.setTextColor(getResources().getColor(R.color.grey));
        rsmTab.setBackgroundColor(Color.WHITE);
        rsmTab.setTextColor(getResources().getColor(R.color.grey));
        bhTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentType = "bh";
                hoMode = true;
                asmMode = false;
                rsmMode = false;
                selfMode = false;
                zmSmMode = false;
                bhTab.setBackgroundResource(R.drawable.greengradientcorner);
                bhTab.setTextColor(Color.WHITE);
                selfTab.setBackgroundColor(Color.WHITE);
                selfTab.setTextColor(getResources().getColor(R.color.grey));
                asmTab.setBackgroundColor(Color.WHITE);
                asmTab.setTextColor(getResources().getColor(R.color.grey));
                rsmTab.setBackgroundColor(Color.WHITE);
                rsmTab.setTextColor(getResources().getColor(R.color.grey));
                zsmTab.setBackgroundColor(Color.WHITE);
                zsmTab.setTextColor(getResources().getColor(R.color.grey));

                // HO reloads in place because it shows only nationalList, with no header to
                // expand.
                if (SessionPrefs.contains("ho_id")){
                    toppers.clear();
                    nationalList.setVisibility(View.VISIBLE);
                    loadToppers(selectedId, leagueAction, typeParam, selectedIdKey, "regional", currentType);
                    toppersAdapter = new RankAdapter(toppers, getApplicationContext());
                    nationalList.setAdapter(toppersAdapter);
                }else {
                    teamHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("National Toppers");
                    regionalHeader.setVisibility(View.VISIBLE);
                    // teamHeader is set visible twice. Only the resulting VISIBLE state matters.
                    teamHeader.setVisibility(View.VISIBLE);
                    zonalHeader.setVisibility(View.VISIBLE);
                    nationalHeader.setVisibility(View.VISIBLE);

                    // Collapsing every section here keeps the arrows and expanded flags in step
                    // with what is on screen after the tab switch.
                    nationalArrow.setRotation(0);
                    nationalList.setVisibility(View.GONE);
                    nationalExpanded = false;
                    zonalArrow.setRotation(0);
                    zonalList.setVisibility(View.GONE);
                    zonalExpanded = false;
                    regionalArrow.setRotation(0);
                    regionalList.setVisibility(View.GONE);
                    regionalExpanded = false;
                    teamArrow.setRotation(0);
                    teamList.setVisibility(View.GONE);
                    teamExpanded = false;
                }

            }
        });
        selfTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentType = defaultType;
                hoMode = false;
                asmMode = false;
                rsmMode = false;
                selfMode = true;
                zmSmMode = false;
                if (SessionPrefs.contains("asm_id")){
                    teamHeader.setVisibility(View.GONE);
                    regionalHeader.setVisibility(View.VISIBLE);
                    zonalHeader.setVisibility(View.VISIBLE);
                    nationalHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("National Toppers");
                }
                else if (SessionPrefs.contains("rsm_id")){
                    regionalHeader.setVisibility(View.GONE);
                    teamHeader.setVisibility(View.GONE);
                    zonalHeader.setVisibility(View.VISIBLE);
                    nationalHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("All India Toppers");
                }
                else if (SessionPrefs.contains("zm_id") || SessionPrefs.contains("sm_id")){
                    regionalHeader.setVisibility(View.GONE);
                    teamHeader.setVisibility(View.GONE);
                    zonalHeader.setVisibility(View.GONE);
                    nationalHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("All India Toppers");
                }
                bhTab.setBackgroundColor(Color.WHITE);
                bhTab.setTextColor(getResources().getColor(R.color.grey));
                selfTab.setBackgroundResource(R.drawable.greengradientcorner);
                selfTab.setTextColor(Color.WHITE);
                asmTab.setBackgroundColor(Color.WHITE);
                asmTab.setTextColor(getResources().getColor(R.color.grey));
                rsmTab.setBackgroundColor(Color.WHITE);
                rsmTab.setTextColor(getResources().getColor(R.color.grey));
                zsmTab.setBackgroundColor(Color.WHITE);
                zsmTab.setTextColor(getResources().getColor(R.color.grey));

                // Any open section is collapsed because its rows were fetched with the previous
                // currentType.
                nationalArrow.setRotation(0);
                nationalList.setVisibility(View.GONE);
                nationalExpanded = false;
                zonalArrow.setRotation(0);
                zonalList.setVisibility(View.GONE);
                zonalExpanded = false;
                regionalArrow.setRotation(0);
                regionalList.setVisibility(View.GONE);
                regionalExpanded = false;
                teamArrow.setRotation(0);
                teamList.setVisibility(View.GONE);
                teamExpanded = false;
            }
        });
        asmTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentType = "asm";
                firstTopperText.setText("National Toppers");
                hoMode = false;
                asmMode = true;
                rsmMode = false;
                selfMode = false;
                zmSmMode = false;
                teamHeader.setVisibility(View.GONE);
                asmTab.setBackgroundResource(R.drawable.greengradientcorner);
                asmTab.setTextColor(Color.WHITE);
                bhTab.setBackgroundColor(Color.WHITE);
                bhTab.setTextColor(getResources().getColor(R.color.grey));
                selfTab.setBackgroundColor(Color.WHITE);
                selfTab.setTextColor(getResources().getColor(R.color.grey));
                rsmTab.setBackgroundColor(Color.WHITE);
                rsmTab.setTextColor(getResources().getColor(R.color.grey));
                zsmTab.setBackgroundColor(Color.WHITE);
                zsmTab.setTextColor(getResources().getColor(R.color.grey));

                // An RSM user looking at ASM data gets the regional, zonal and national headers
                // under the "All India Toppers" label. ZM/SM users get the same headers labelled
                // "National Toppers".
                if (SessionPrefs.contains("rsm_id")){
                    regionalHeader.setVisibility(View.VISIBLE);
                    teamHeader.setVisibility(View.GONE);
                    zonalHeader.setVisibility(View.VISIBLE);
                    nationalHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("All India Toppers");
                }
                else if (SessionPrefs.contains("zm_id") || SessionPrefs.contains("sm_id")){
                    regionalHeader.setVisibility(View.VISIBLE);
                    teamHeader.setVisibility(View.GONE);
                    zonalHeader.setVisibility(View.VISIBLE);
                    nationalHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("National Toppers");
                }
                else if (SessionPrefs.contains("ho_id")){
                    toppers.clear();
                    nationalList.setVisibility(View.VISIBLE);
                    loadToppers(selectedId, leagueAction, typeParam, selectedIdKey, "regional", currentType);
                    toppersAdapter = new RankAdapter(toppers, getApplicationContext());
                    nationalList.setAdapter(toppersAdapter);
                    return;
                }

                nationalArrow.setRotation(0);
                nationalList.setVisibility(View.GONE);
                nationalExpanded = false;
                zonalArrow.setRotation(0);
                zonalList.setVisibility(View.GONE);
                zonalExpanded = false;
                regionalArrow.setRotation(0);
                regionalList.setVisibility(View.GONE);
                regionalExpanded = false;
                teamArrow.setRotation(0);
                teamList.setVisibility(View.GONE);
                teamExpanded = false;
            }
        });
        rsmTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentType = "rsm";
                firstTopperText.setText("National Toppers");
                hoMode = false;
                asmMode = false;
                rsmMode = true;
                selfMode = false;
                zmSmMode = false;
                teamHeader.setVisibility(View.GONE);
                rsmTab.setBackgroundResource(R.drawable.greengradientcorner);
                rsmTab.setTextColor(Color.WHITE);
                bhTab.setBackgroundColor(Color.WHITE);
                bhTab.setTextColor(getResources().getColor(R.color.grey));
                selfTab.setBackgroundColor(Color.WHITE);
                selfTab.setTextColor(getResources().getColor(R.color.grey));
                asmTab.setBackgroundColor(Color.WHITE);
                asmTab.setTextColor(getResources().getColor(R.color.grey));
                zsmTab.setBackgroundColor(Color.WHITE);
                zsmTab.setTextColor(getResources().getColor(R.color.grey));
                // ZM/SM users see only the zonal and national headers for RSM data. The RSM role
                // itself hides this tab, so it has no branch here.
                if (SessionPrefs.contains("zm_id") || SessionPrefs.contains("sm_id")){
                    regionalHeader.setVisibility(View.GONE);
                    teamHeader.setVisibility(View.GONE);
                    zonalHeader.setVisibility(View.VISIBLE);
                    nationalHeader.setVisibility(View.VISIBLE);
                    firstTopperText.setText("All India Toppers");
                }
                else if (SessionPrefs.contains("ho_id")){
                    toppers.clear();
                    nationalList.setVisibility(View.VISIBLE);
                    loadToppers(selectedId, leagueAction, typeParam, selectedIdKey, "regional", currentType);
                    toppersAdapter = new RankAdapter(toppers, getApplicationContext());
                    nationalList.setAdapter(toppersAdapter);
                    return;
                }

                nationalArrow.setRotation(0);
                nationalList.setVisibility(View.GONE);
                nationalExpanded = false;
                zonalArrow.setRotation(0);
                zonalList.setVisibility(View.GONE);
                zonalExpanded = false;
                regionalArrow.setRotation(0);
                regionalList.setVisibility(View.GONE);
                regionalExpanded = false;
                teamArrow.setRotation(0);
                teamList.setVisibility(View.GONE);
                teamExpanded = false;
            }
        });
        zsmTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentType = "zm_sm";
                zmSmMode = true;
                hoMode = false;
                asmMode = false;
                rsmMode = false;
                selfMode = false;
                zsmTab.setBackgroundResource(R.drawable.greengradientcorner);
                zsmTab.setTextColor(Color.WHITE);
                rsmTab.setBackgroundColor(Color.WHITE);
                rsmTab.setTextColor(getResources().getColor(R.color.grey));
                bhTab.setBackgroundColor(Color.WHITE);
                bhTab.setTextColor(getResources().getColor(R.color.grey));
                selfTab.setBackgroundColor(Color.WHITE);
                selfTab.setTextColor(getResources().getColor(R.color.grey));
                asmTab.setBackgroundColor(Color.WHITE);
                asmTab.setTextColor(getResources().getColor(R.color.grey));

                if (SessionPrefs.contains("ho_id")){
                    toppers.clear();
                    nationalList.setVisibility(View.VISIBLE);
                    loadToppers(selectedId, leagueAction, typeParam, selectedIdKey, "regional", currentType);
                    toppersAdapter = new RankAdapter(toppers, getApplicationContext());
                    nationalList.setAdapter(toppersAdapter);
                }
            }
        });
        // When the national section is open, a click just collapses it. Otherwise the other three
        // sections collapse, the list is cleared and a load for leagueKey "national" starts. The
        // arrow turns 180 degrees and a new adapter over toppers is attached to nationalList.
        nationalHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nationalExpanded){
                    nationalArrow.setRotation(0);
                    nationalList.setVisibility(View.GONE);
                    nationalExpanded = false;
                }else {
                    zonalArrow.setRotation(0);
                    zonalList.setVisibility(View.GONE);
                    zonalExpanded = false;
                    regionalArrow.setRotation(0);
                    regionalList.setVisibility(View.GONE);
                    regionalExpanded = false;
                    teamArrow.setRotation(0);
                    teamList.setVisibility(View.GONE);
                    teamExpanded = false;

                    // Clearing must happen before the load because loadToppers only appends.
                    // Without it, rows from the previous section would stay above the new ones.
                    toppers.clear();
                    loadToppers(selectedId,leagueAction,typeParam,selectedIdKey,"national",currentType);

                    nationalArrow.setRotation(180);
                    nationalList.setVisibility(View.VISIBLE);
                    nationalExpanded = true;
                    // A new adapter is created on each expand, and this field is what the response
                    // callback notifies. A reply for an older section that was cancelled never
                    // reaches it.
                    toppersAdapter = new RankAdapter(toppers,getApplicationContext());
                    nationalList.setAdapter(toppersAdapter);
                }
            }
        });
        // Same accordion logic as the national header, with leagueKey "zonal", shown in zonalList.
        zonalHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zonalExpanded){
                    zonalArrow.setRotation(0);
                    zonalList.setVisibility(View.GONE);
                    zonalExpanded = false;
                }else {
                    nationalArrow.setRotation(0);
                    nationalList.setVisibility(View.GONE);
                    nationalExpanded = false;
                    regionalArrow.setRotation(0);
                    regionalList.setVisibility(View.GONE);
                    regionalExpanded = false;
                    teamArrow.setRotation(0);
                    teamList.setVisibility(View.GONE);
                    teamExpanded = false;

                    toppers.clear();
                    loadToppers(selectedId,leagueAction,typeParam,selectedIdKey,"zonal",currentType);

                    zonalArrow.setRotation(180);
                    zonalList.setVisibility(View.VISIBLE);
                    zonalExpanded = true;
                    toppersAdapter = new RankAdapter(toppers,getApplicationContext());
                    zonalList.setAdapter(toppersAdapter);
                }
            }
        });
        // Same accordion logic, with leagueKey "regional", shown in regionalList.
        regionalHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (regionalExpanded){
                    regionalArrow.setRotation(0);
                    regionalList.setVisibility(View.GONE);
                    regionalExpanded = false;
                }else {
                    nationalArrow.setRotation(0);
                    nationalList.setVisibility(View.GONE);
                    nationalExpanded = false;
                    zonalArrow.setRotation(0);
                    zonalList.setVisibility(View.GONE);
                    zonalExpanded = false;
                    teamArrow.setRotation(0);
                    teamList.setVisibility(View.GONE);
                    teamExpanded = false;

                    toppers.clear();
                    loadToppers(selectedId,leagueAction,typeParam,selectedIdKey,"regional",currentType);

                    regionalArrow.setRotation(180);
                    regionalList.setVisibility(View.VISIBLE);
                    regionalExpanded = true;
                    toppersAdapter = new RankAdapter(toppers,getApplicationContext());
                    regionalList.setAdapter(toppersAdapter);
                }
            }
        });
        // Same accordion logic, with leagueKey "team", shown in teamList.
        teamHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (teamExpanded){
                    teamArrow.setRotation(0);
                    teamList.setVisibility(View.GONE);
                    teamExpanded = false;
                }else {
                    nationalArrow.setRotation(0);
                    nationalList.setVisibility(View.GONE);
                    nationalExpanded = false;
                    regionalArrow.setRotation(0);
                    regionalList.setVisibility(View.GONE);
                    regionalExpanded = false;
                    zonalArrow.setRotation(0);
                    zonalList.setVisibility(View.GONE);
                    zonalExpanded = false;

                    toppers.clear();
                    loadToppers(selectedId,leagueAction,typeParam,selectedIdKey,"team",currentType);

                    teamArrow.setRotation(180);
                    teamList.setVisibility(View.VISIBLE);
                    teamExpanded = true;
                    toppersAdapter = new RankAdapter(toppers,getApplicationContext());
                    teamList.setAdapter(toppersAdapter);
                }
            }
        });
    }

    /**
     * Fetches one leaderboard and appends its rows to the shared toppers list. selectId is sent
     * under the key idName together with action. leagueKey and masterKey only choose where in the
     * "data" object the array is read, and which of them applies depends on the stored role, not
     * on the caller. Rows are appended, so callers clear toppers first; a request still waiting for
     * its reply is cancelled.
     */
    public final void loadToppers(final String selectId, final String action, String apiUrl, final String idName, final String leagueKey, final String masterKey){
        // Sends a form-encoded POST to apiUrl. Volley runs it off the main thread and calls the
        // listeners below on the main thread, so the view updates in them are allowed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("vic","Dashboard Response=>"+response);
                        try {
                            JSONObject object= new JSONObject(response);
                            // "success" is read with getString, so a numeric 1 or the string "1"
                            // both pass. Any other value shows the server's "message" as a toast,
                            // and no rows are added.
                            if (object.getString("success").equals("1")){
                                JSONObject topperObject = object.getJSONObject("data");
                                // The reply's layout depends on the stored role, not on the
                                // arguments. BH reads data[leagueKey], HO reads data[masterKey],
                                // and every other role reads data[masterKey][leagueKey].
                                if (SessionPrefs.contains("bh_id")){
                                    JSONArray topperArray = topperObject.getJSONArray(leagueKey);
                                    for (int i=0;i<topperArray.length();i++){
                                        JSONObject obj = topperArray.getJSONObject(i);
                                        // Rank labels come from list position, not from the reply.
                                        // Index 0 becomes "1st rank" and index 4 becomes "5th
                                        // rank".
                                        String rankEnds = rankSuffix(i+1);
                                        // BH rows always use category "Region" and the fixed value
                                        // "101".
                                        toppers.add(new RankEntry((i+1)+rankEnds,obj.getString("name"),obj.getString("hq"),obj.getString("region"),obj.getString("counts"),"Region","101"));
                                    }
                                }
                                else if (SessionPrefs.contains("ho_id")){
                                    JSONArray topperArray;
                                    String category = "Region";
                                    String regionText = "region";
                                    // Both branches read data[masterKey]. zmSmMode changes only
                                    // the field read for location ("zone" instead of "region") and
                                    // the category label.
                                    if (zmSmMode){
                                        topperArray = topperObject.getJSONArray(masterKey);
                                        category = "Zone";
                                        regionText = "zone";
                                    }else {
                                        topperArray = topperObject.getJSONArray(masterKey);
                                    }
                                    for (int i=0;i<topperArray.length();i++){
                                        String rankEnds = rankSuffix(i+1);
                                        JSONObject obj = topperArray.getJSONObject(i);
                                        // When hoMode is on, the row gets "101" and "average" is
                                        // not read. When it is off, each entry must have
                                        // "average", or a JSONException ends the parse.
                                        String q = hoMode?"101":obj.getString("average");
                                        toppers.add(new RankEntry((i+1)+rankEnds,obj.getString("name"),obj.getString("hq"),obj.getString(regionText),obj.getString("counts"),category,q));
                                    }
                                }
                                else {
                                    JSONArray topperArray;
                                    String category = "Region";
                                    String regionText = "region";
                                    // For ZM/SM users viewing their own type, rows read "zone" and
                                    // are labelled "Zone". Any other tab reads "region" from the
                                    // same nested array.
                                    if ((SessionPrefs.contains("zm_id") && selfMode) || (SessionPrefs.contains("sm_id") && selfMode)){
                                        topperArray = topperObject.getJSONObject(masterKey).getJSONArray(leagueKey);
                                        category = "Zone";
                                        regionText = "zone";
                                    }else {
                                        topperArray = topperObject.getJSONObject(masterKey).getJSONArray(leagueKey);
                                    }
                                  for (int i=0;i<topperArray.length();i++){
                                        String rankEnds = rankSuffix(i+1);
                                        JSONObject obj = topperArray.getJSONObject(i);
                                        String q = hoMode?"101":obj.getString("average");
                                        toppers.add(new RankEntry((i+1)+rankEnds,obj.getString("name"),obj.getString("hq"),obj.getString(regionText),obj.getString("counts"),category,q));
                                    }
                                }
                                // Notifies the adapter held in toppersAdapter at reply time, which
                                // is the one most recently attached by a header or tab click.
                                toppersAdapter.notifyDataSetChanged();
                            }
                            else {
                                Toast.makeText(TopperActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing key or malformed JSON stops the loop here. Rows appended
                            // before the failing entry stay in toppers, and notifyDataSetChanged
                            // is not reached.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure gives the same connectivity toast, whether it was a
                        // timeout, a server error or no network.
                        error.printStackTrace();
                        Toast.makeText(TopperActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put(idName,selectId);
                params.put("action",action);
                return params;
            }
        };
        // Pending requests tagged with this activity are cancelled before the new one is tagged
        // and queued. A slow reply from an earlier section therefore cannot append into the list
        // just cleared. Doing this in the reverse order would cancel the new request too.
        VocalApplication.getRequestQueue().cancelAll(TopperActivity.this);
        stringRequest.setTag(TopperActivity.this);
        VocalApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Only 1, 2 and 3 get their own suffixes. Any other value, such as 4 or 12, gets "th rank".
     * The result is added after the number, so 2 becomes "2nd rank".
     */
    public String rankSuffix(int i){
        String s = "th rank";
        if (i==1)
            s = "st rank";
        else if(i==2)
            s = "nd rank";
        else if(i==3)
            s = "rd rank";
        return s;
    }
}

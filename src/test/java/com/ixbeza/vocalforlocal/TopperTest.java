package com.ixbeza.vocalforlocal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.SessionPrefs;
import app.models.RankEntry;
import app.ranks.RankAdapter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopperTest extends AppTest {
    static void waitForRows(RecyclerView list, int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    static RankAdapter.RankViewHolder row(RecyclerView list, int position) {
        return (RankAdapter.RankViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static void assertRow(RankEntry row, String heading, String name, String count, String perBh) {
        assertEquals(heading, row.heading);
        assertEquals(name, row.name);
        assertEquals(count, row.count);
        assertEquals(perBh, row.countPerBh);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openingASectionListsTheToppersTheServerRanked() {
        SessionPrefs.putString("asm_id", "41");
        TopperActivity toppers = launch(TopperActivity.class);
        assertEquals(View.VISIBLE, toppers.selfTab.getVisibility());
        assertEquals(View.GONE, toppers.asmTab.getVisibility());
        assertTrue(drawn(toppers.nationalHeader));
        assertTrue(drawn(toppers.zonalHeader));
        assertTrue(drawn(toppers.regionalHeader));
        // The zonal section is left for the national one before its reply comes.
        toppers.zonalHeader.performClick();
        toppers.nationalHeader.performClick();
        waitForRows(toppers.nationalList, 3);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(3, toppers.toppers.size());
        assertRow(toppers.toppers.get(0), "1st rank", "Anil Sawant", "3", "1.5");
        assertRow(toppers.toppers.get(1), "2nd rank", "Asha Pillai", "1", "1.0");
        assertRow(toppers.toppers.get(2), "3rd rank", "Amit Kapoor", "0", "0.0");
        RankAdapter.RankViewHolder first = row(toppers.nationalList, 0);
        assertEquals("Anil Sawant", first.rankNameText.getText().toString());
        assertEquals("Region", first.tRankRegion.getText().toString());
        assertEquals(View.VISIBLE, first.countPerBh.getVisibility());
    }

    @Test
    public void bhTabRowsCarry101AndHideThePerBhColumn() {
        SessionPrefs.putString("asm_id", "41");
        TopperActivity toppers = launch(TopperActivity.class);
        toppers.bhTab.performClick();
        toppers.nationalHeader.performClick();
        waitForRows(toppers.nationalList, 4);
        assertRow(toppers.toppers.get(0), "1st rank", "Bharat Naik", "2", "101");
        assertEquals("4th rank", toppers.toppers.get(3).heading);
        assertEquals(View.GONE, row(toppers.nationalList, 0).countPerBh.getVisibility());
        assertEquals(View.GONE, row(toppers.nationalList, 0).countPerBhText.getVisibility());
    }

    @Test
    public void headOfficeTabsLoadAtOnceAndZoneRowsForZmsAndSms() {
        SessionPrefs.putString("ho_id", "61");
        TopperActivity toppers = launch(TopperActivity.class);
        assertEquals(View.GONE, toppers.nationalHeader.getVisibility());
        waitForRows(toppers.nationalList, 4);
        assertEquals("101", toppers.toppers.get(0).countPerBh);
        toppers.zsmTab.performClick();
        waitForRows(toppers.nationalList, 2);
        RankEntry first = toppers.toppers.get(0);
        assertRow(first, "1st rank", "Zoya Mirza", "4", "2.0");
        assertEquals("Zone", first.tRankRegion);
        assertEquals("West", first.region);
    }
}

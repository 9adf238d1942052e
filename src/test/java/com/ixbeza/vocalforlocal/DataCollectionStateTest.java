/*
 * Checks the three layers that decide DataCollectionState's enabled flag: a value stored in the
 * preferences named for the app beats manifest meta-data, which beats the default of true.
 */
package com.ixbeza.vocalforlocal;

import android.content.Context;
import android.os.Bundle;

import app.analytics.DataCollectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionStateTest {
    static final String KEY = "firebase_data_collection_default_enabled";

    static boolean flag(Context context) {
        // A new instance per call, so each read sees the current manifest and preferences rather
        // than an earlier result.
        return new DataCollectionState(context, "vocal", null).enabled.get();
    }

    @Test
    public void storedChoiceBeatsTheManifestWhichBeatsTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(flag(context));
        Bundle metaData = new Bundle();
        metaData.putBoolean(KEY, false);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(flag(context));
        // commit writes synchronously, so the next constructor reads true; the preferences file
        // name ends with the name that flag passes.
        context.getSharedPreferences("com.google.firebase.common.prefs:vocal", 0).edit().putBoolean(KEY, true).commit();
        assertTrue(flag(context));
    }
}

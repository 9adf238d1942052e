package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the on/off data collection flag for one persistence key. The flag is read once, at
 * construction.
 */
public class DataCollectionState {
    public final Context appContext;
    public final AtomicBoolean enabled;
    public final SharedPreferences prefs;

    public DataCollectionState(Context context, String persistenceKey, Publisher publisher) {
        Context storageContext;
        // Below API 24, or when the context already uses device-protected storage, the given
        // context is kept. Otherwise the device-protected storage context is used.
        if (Build.VERSION.SDK_INT < 24 || ContextCompat.isDeviceProtectedStorage(context)) {
            storageContext = context;
        } else {
            storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.appContext = storageContext;
        // The preferences come from the passed context, not from appContext, with one file per
        // persistence key.
        this.prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        boolean collectionEnabled = true;
        // A stored choice beats the manifest value. If neither exists, collection defaults to
        // true.
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            collectionEnabled = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // no stored choice yet: fall back to the manifest meta-data, if any
            try {
                PackageManager packageManager = this.appContext.getPackageManager();
                if (packageManager != null) {
                    // Without GET_META_DATA, metaData would be null.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        collectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.enabled = new AtomicBoolean(collectionEnabled);
    }
}

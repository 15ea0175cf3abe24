/*
 * Filters a list of app beans down to those with a non-zero stored click count and orders them by
 * the beans' own comparison. Counts live in the "click_app" preferences, keyed by package name,
 * and recordClick adds one to them. loadSortedApps must run first: it keeps the source list so
 * refresh can recompute, and refresh refills the same result list object that loadSortedApps
 * returned.
 */
package com.message.messe.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.message.messe.bean.FirstMessengerAppBean;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppSorter {

    private List<FirstMessengerAppBean> sourceApps;

    private List<FirstMessengerAppBean> results;

    public List<FirstMessengerAppBean> loadSortedApps(Context context, List<FirstMessengerAppBean> appList) {
        sourceApps = appList;
        results = new LinkedList<FirstMessengerAppBean>();
        collectClickedApps(context);
        return results;
    }

    // Keeps only apps that were clicked at least once, sorted.
    private void collectClickedApps(Context context) {
        results.clear();
        Log.v("xq_yui", "size: " + sourceApps.size());
        for (FirstMessengerAppBean app : sourceApps) {
            // Example: stored counts of 3, 0 and 1 keep the first and third apps, each tagged with
            // its count before the sort.
            long clickCount = getClickCount(context, app.getPackageName());
            if (clickCount != 0) {
                Log.v("xq_yui", app.getAppName() + "  ||  " + clickCount);
                app.setClickCount(clickCount);
                results.add(app);
            }
        }
        Collections.sort(results);
    }

    public void refresh(Context context) {
        if (sourceApps != null) {
            collectClickedApps(context);
        }
    }

    // Click counts are stored per package name in the "click_app" preferences.
    public static void recordClick(Context context, String packageName) {
        SharedPreferences preferences = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
        long count = getClickCount(context, packageName);
        preferences.edit().putLong(packageName, count + 1).apply();
    }

    /**
     * Missing keys read as 0, which is how apps that were never clicked drop out of the results.
     */
    private static long getClickCount(Context context, String packageName) {
        SharedPreferences preferences = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
        return preferences.getLong(packageName, 0);
    }
}

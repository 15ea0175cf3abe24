/*
 * Stand-in for the maker's ad SDK, which no registry serves: it shows no ad. It keeps the two
 * things the app relies on: the load time recorded for the pages' reload rule, and opening the app
 * that was tapped.
 */
package com.ctupys.sokun.uzi.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows no ad; records now under "changed_native_times", which the pages' onResume compare
     * with AdConfig.getNativeRefreshSeconds().
     */
    public void loadNativeAd(Activity activity, RelativeLayout container, int place) {
        activity.getSharedPreferences("twice_big_changed_native", Context.MODE_PRIVATE).edit()
                .putLong("changed_native_times", System.currentTimeMillis()).apply();
    }

    /**
     * Shows no ad; opens the tapped app by its launch intent, if it has one.
     */
    public void onAppClick(Context context, int place, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}

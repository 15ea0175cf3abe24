/*
 * Tests the app grid page and the click ordering against Robolectric's package manager. Three
 * packages with launcher activities are installed before each test. The page is expected to list
 * only the two messengers, in order, and a tap is expected to both count the click and start the
 * app. The second test drives AppSorter directly with counts from recordClick.
 */
package com.message.messe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.message.messe.acticity.MainActivity;
import com.message.messe.app.AppSorter;
import com.message.messe.bean.FirstMessengerAppBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        install("com.whatsapp", "WhatsApp");
        install("org.telegram.messenger", "Telegram");
        install("com.example.notes", "Notes");
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The MAIN/LAUNCHER filter gives the package a launch intent. onAppClick starts the app
        // only when getLaunchIntentForPackage returns one.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void showsInstalledMessengersAndOpensTheTappedOne() throws Exception {
        // Waiting for 2 apps means the service's scan has found both messengers before the
        // activity is built. The row count below then shows that Notes is left out.
        MainActivity activity = Host.startMain(0, 2).get();
        RecyclerView grid = activity.findViewById(R.id.rv_app_list);

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("WhatsApp", name(grid, 0));
        assertEquals("Telegram", name(grid, 1));

        // Position 1 is Telegram. The row must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Click counts are kept per package name in the "click_app" preferences, with 0 when
        // absent.
        assertEquals(1, context.getSharedPreferences("click_app", 0).getLong("org.telegram.messenger", 0));
        assertEquals("org.telegram.messenger", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    /**
     * Reads a laid-out row's label. A row that is not laid out gives a null holder, and the call
     * then throws a NullPointerException.
     */
    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name))
                .getText().toString();
    }

    @Test
    public void sortsClickedAppsByClicksAndRefreshesInPlace() {
        FirstMessengerAppBean whatsapp = FirstMessengerAppBean.fromPackage(context, "com.whatsapp");
        FirstMessengerAppBean telegram = FirstMessengerAppBean.fromPackage(context, "org.telegram.messenger");
        FirstMessengerAppBean notes = FirstMessengerAppBean.fromPackage(context, "com.example.notes");
        AppSorter.recordClick(context, "com.whatsapp");
        AppSorter.recordClick(context, "org.telegram.messenger");
        AppSorter.recordClick(context, "org.telegram.messenger");
        AppSorter sorter = new AppSorter();

        // Clicks are Telegram 2, WhatsApp 1 and Notes 0. Only apps with clicks are expected, most
        // clicks first, as in FirstMessengerAppBean.compareTo, which compares the other bean's
        // count with this one's.
        List<FirstMessengerAppBean> sorted = sorter.loadSortedApps(context, Arrays.asList(whatsapp, telegram, notes));
        assertEquals(Arrays.asList(telegram, whatsapp), sorted);

        // WhatsApp now has 3 clicks against Telegram's 2.
        AppSorter.recordClick(context, "com.whatsapp");
        AppSorter.recordClick(context, "com.whatsapp");
        sorter.refresh(context);
        // The same list object is checked again, so refresh must re-read the counts and re-sort
        // that list in place.
        assertEquals(Arrays.asList(whatsapp, telegram), sorted);
    }
}

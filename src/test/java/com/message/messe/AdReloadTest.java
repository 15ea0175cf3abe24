/*
 * Checks the native-ad reload rule on the sites page. After a resume, a new load time is expected
 * only when the stored one is older than AdConfig's 60-second interval.
 */
package com.message.messe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.message.messe.acticity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdReloadTest {

    @Test
    public void resumeReloadsTheAdOnlyAfterTheInterval() throws Exception {
        ActivityController<MainActivity> controller = Host.startMain(1, 0);
        SharedPreferences prefer = controller.get().getSharedPreferences("twice_big_changed_native", Context.MODE_PRIVATE);
        // The time loadNativeAd stored while the page was first set up.
        long loaded = prefer.getLong("changed_native_times", 0);

        // 61 s before that load is past the 60 s interval, so the resume should load again and
        // overwrite the value.
        long old = loaded - 61000;
        prefer.edit().putLong("changed_native_times", old).commit();
        controller.pause().resume();
        assertNotEquals(old, prefer.getLong("changed_native_times", 0));

        // 10 s back is within the interval, so the value must stay as written.
        long recent = loaded - 10000;
        prefer.edit().putLong("changed_native_times", recent).commit();
        controller.pause().resume();
        assertEquals(recent, prefer.getLong("changed_native_times", 0));
    }
}

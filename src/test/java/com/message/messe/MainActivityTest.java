/*
 * Checks that starting the main screen puts all three pages' views in the layout and requests
 * READ_SMS, which this test never grants.
 */
package com.message.messe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.message.messe.acticity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThreePagesAndAsksForSms() throws Exception {
        MainActivity activity = Host.startMain(2, 0).get();

        assertNotNull(activity.findViewById(R.id.rv_app_list));
        assertNotNull(activity.findViewById(R.id.gv));
        assertNotNull(activity.findViewById(R.id.sms_listview));
        // This reads the last permission request, the one made in onCreate. That request happens
        // only at API 23 or later.
        assertEquals(Manifest.permission.READ_SMS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}

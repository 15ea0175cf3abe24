/*
 * Tests the messages page against an SMS provider that Robolectric registers under the "sms"
 * authority, backed by an in-memory SQLite table. Three messages are inserted out of date order.
 * With READ_SMS granted, the list is expected newest first, and a tap should open an SMSTO compose
 * intent for that sender. Without the permission, or with no provider to answer, the list is
 * expected to get no adapter.
 */
package com.message.messe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.message.messe.acticity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsPageTest {

    /** The host's SMS provider, "content://sms/", over an in-memory table. */
    public static class SmsProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that lives only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // With _id as integer primary key, SQLite numbers the rows 1, 2 and 3 in insert order.
            db.execSQL("create table sms (_id integer primary key, address text, person text, body text, date integer, type integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored. Every query goes to the one table with the caller's projection,
            // filter and sort order, so the newest-first order checked below must come from the
            // sortOrder the page passes.
            return db.query("sms", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("sms", null, values);
            // Returns the given URI, not a row URI; no caller here reads the result.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            // Only query and insert do any work. The remaining operations return null or 0 rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void addMessages() {
        SmsProvider provider = Robolectric.setupContentProvider(SmsProvider.class, "sms");
        // The dates go in as 1000, 3000, 2000. The list can only show 3000, 2000, 1000 if the page
        // sorts by date.
        message(provider, "+15550001", "oldest", 1000);
        message(provider, "+15550003", "newest", 3000);
        message(provider, "+15550002", "middle", 2000);
    }

    private static void message(SmsProvider provider, String address, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        provider.insert(Uri.parse("content://sms/"), values);
    }

    @Test
    public void listsMessagesNewestFirstAndComposesToTheTappedSender() throws Exception {
        addMessages();
        // The permission is granted before start so the page's check passes when it first builds
        // the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        MainActivity activity = Host.startMain(2, 0).get();
        ListView list = activity.findViewById(R.id.sms_listview);

        assertEquals(3, list.getAdapter().getCount());
        String[][] expected = {{"+15550003", "newest"}, {"+15550002", "middle"}, {"+15550001", "oldest"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_body)).getText().toString());
        }

        // Position 1 is the middle message, so the compose intent should address +15550002.
        list.performItemClick(null, 1, 1);
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("smsto:+15550002", compose.getDataString());
    }

    @Test
    public void staysEmptyWithoutPermission() throws Exception {
        addMessages();
        MainActivity activity = Host.startMain(2, 0).get();
        ListView list = activity.findViewById(R.id.sms_listview);

        // There is no adapter at all, not an empty one: the page is expected to skip setting it
        // when READ_SMS is missing.
        assertNull(list.getAdapter());
    }

    @Test
    public void staysEmptyWhenNoProviderGivesACursor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        MainActivity activity = Host.startMain(2, 0).get();
        assertNull(((ListView) activity.findViewById(R.id.sms_listview)).getAdapter());
    }
}

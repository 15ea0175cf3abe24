/*
 * Lists the device's text messages, newest first, as address and body, and opens a compose screen
 * for an address when its row is tapped. Messages are read only when READ_SMS is already granted,
 * or always on versions before runtime permissions; no permission is requested here. A native ad
 * container on the same page is filled at creation and reloaded on resume after a configured
 * interval.
 */
package com.message.messe.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ctupys.sokun.uzi.ads.AdConfig;
import com.ctupys.sokun.uzi.ads.AdManager;
import com.message.messe.R;
import com.message.messe.app.SmsMessage;
import com.message.messe.base.BaseFragment;
import com.message.messe.base.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmsFragment extends BaseFragment {

    private MessageListAdapter adapter;

    private RelativeLayout adContainer;

    /**
     * Cleared at the start of each load, so a repeated load replaces rather than appends; the
     * click handler reads rows from it by position.
     */
    private List<SmsMessage> messages = new ArrayList<>();

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.messenger_main, container, false);

        listView = (ListView) view.findViewById(R.id.sms_listview);

        // Must run after listView is found, because the load fills it, and before the ad call,
        // because it assigns adContainer.
        setupViews(view);
        AdManager.getInstance().loadNativeAd(getActivity(), adContainer, 0);
        return view;
    }

    private void setupViews(View view) {
        adContainer = (RelativeLayout) view.findViewById(R.id.page_three);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the permission is denied, nothing loads and the list view stays without an
            // adapter.
            int requestResult = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_SMS);
            if (requestResult == PackageManager.PERMISSION_GRANTED) {
                loadSms();
            }
        } else {
            loadSms();
        }
    }

    private void loadSms() {
        messages.clear();
        SmsMessage smsMessage;
        String SMS_URI_ALL = "content://sms/";

        ContentResolver cr = getContext()
                .getContentResolver();

        // Only the address and body columns are read from each row; the others are requested but
        // unused.
        String[] projection = new String[]{"_id", "address", "person",
                "body", "date", "type"};
        Uri uri = Uri.parse(SMS_URI_ALL);
        String sortOrder = "date desc";
        Cursor cur = cr.query(uri, projection, null, null, sortOrder); // 获取手机内部短信
        // No cursor without a provider or access: the list stays empty, as without the permission.
        if (cur == null) {
            return;
        }
        // One SmsMessage per row in provider order, so the list keeps the date-descending order.
        while (cur.moveToNext()) {
            int phoneNumberColumn = cur.getColumnIndex("address");
            int smsbodyColumn = cur.getColumnIndex("body");
            smsMessage = new SmsMessage();
            smsMessage.setAddress(cur.getString(phoneNumberColumn));
            smsMessage.setBody(cur.getString(smsbodyColumn));
            messages.add(smsMessage);
        }
        // Closed once every row is copied, since the adapter works from the copied list rather
        // than the cursor.
        cur.close();
        adapter = new MessageListAdapter(messages, getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The smsto scheme with ACTION_SENDTO asks a messaging app to start a message to
                // that address.
                Uri uri = Uri.parse("smsto:" + messages.get(position).getAddress());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefer = getActivity().getSharedPreferences(
                "twice_big_changed_native", Context.MODE_PRIVATE);
        // Same timestamp test as the other pages: zero means no reload.
        Long record = prefer.getLong("changed_native_times", 0);
        // Reload once the configured interval (in seconds) has passed
        if (record != 0
                && System.currentTimeMillis() - record > Integer.valueOf(AdConfig.getNativeRefreshSeconds()) * 1000) {
            // Any exception from the reload is swallowed so a failed ad reload does not break
            // resuming the page.
            try {
                AdManager.getInstance().loadNativeAd(getActivity(), adContainer, 0);
            } catch (Exception e) {

            }
        }
    }
}

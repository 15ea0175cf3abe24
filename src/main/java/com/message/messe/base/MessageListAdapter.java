/*
 * Backs a ListView of SmsMessage items. getCount and getItem index the list passed in, and the
 * item id is the position. getView reuses a recycled row when given one and fills its address and
 * body views from the message at that position.
 */
package com.message.messe.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.message.messe.R;
import com.message.messe.app.SmsMessage;

import java.util.List;

/**
 * One row a text message: the sender's address over the body.
 */
public class MessageListAdapter extends BaseAdapter {

    private List<SmsMessage> messages;

    private Context context;

    public MessageListAdapter(List<SmsMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a message if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled. A recycled row already has both text
        // views, and they are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sms, parent, false);
        }
        SmsMessage message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(message.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_body)).setText(message.getBody());
        return convertView;
    }
}

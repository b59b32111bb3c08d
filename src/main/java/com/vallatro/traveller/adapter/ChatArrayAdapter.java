/*
 * Renders chat messages as two kinds of row, chosen per message by its sender: the caller's layout
 * for messages from "User" and type_message_left for all others. Rows are recycled separately for
 * each view type, with a ViewHolder cached in the row's tag, and each bind sets the message text
 * and a reformatted creation date.
 */
package com.vallatro.traveller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vallatro.traveller.DTO.ChatMessage;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.utilities.Utils;

import java.util.List;

/**
 * Chat bubbles: the user's own messages (sender "User") use the layout passed in, on the right;
 * the other party's use type_message_left.
 */
public class ChatArrayAdapter extends ArrayAdapter<ChatMessage> {

    private int rightLayout;

    public ChatArrayAdapter(Context context, int textViewResourceId, List<ChatMessage> objects) {
        super(context, textViewResourceId, objects);
        rightLayout = textViewResourceId;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle left and right rows separately, so a recycled view
        // always has the layout its type needs.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the right-hand layout; any other sender, including null, gives type 1.
        return "User".equals(getItem(position).getSender()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only when inflating, because a recycled convertView already
            // matches this position's type.
            int layout = getItemViewType(position) == 0 ? rightLayout : R.layout.type_message_left;
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessage chatMessage = getItem(position);
        holder.message.setText(chatMessage.getMessage());
        holder.date.setText(Utils.changeDateOriginalFormatWithNewTime(chatMessage.getCreateddate()));
        return convertView;
    }

    class ViewHolder {
        TextView message;
        TextView date;

        ViewHolder(View v) {
            message = (TextView) v.findViewById(R.id.message_text);
            date = (TextView) v.findViewById(R.id.message_date);
            message.setTypeface(((CentralApp) getContext().getApplicationContext()).getRobotoLight());
            date.setTypeface(((CentralApp) getContext().getApplicationContext()).getRobotoLight());
        }
    }
}

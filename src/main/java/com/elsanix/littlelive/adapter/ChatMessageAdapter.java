/*
 * Backs a chat list view with a caller-supplied message list that the adapter edits in place.
 * refreshData replaces the contents, addMsgToBottom appends, and updateMessage swaps in a newer
 * copy by id, each followed by notifyDataSetChanged. getView reuses one row layout and picks the
 * side by comparing the sender's name with the Gotye login user. It then shows only the view that
 * fits the message type. The hosting SendMessageUI supplies the id of the message now playing and
 * is the context for the voice click listener.
 */
package com.elsanix.littlelive.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.message.SendMessageUI;
import com.elsanix.littlelive.utils.GotyeVoicePlayClickPlayListener;
import com.elsanix.littlelive.utils.chat.GetSpannableString;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The messages of a Gotye chat, oldest first: the user's own on the right, the peer's on the left.
 * Text shows its expressions, an image its picture and a voice message its length; a tap on a
 * voice message plays it. The media of a received message is fetched when its row is first shown.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Serves both as the inflater's context and as the source of getPlayingId, which marks the
     * voice message that is playing.
     */
    private final SendMessageUI activity;
    /**
     * This is the caller's list itself, not a copy, so the clearing and changes made by the
     * mutators below also show in the caller's list.
     */
    private final List<GotyeMessage> list;

    public ChatMessageAdapter(SendMessageUI activity, List<GotyeMessage> list) {
        this.activity = activity;
        this.list = list;
    }

    /** Shows these messages instead (none for null). */
    public void refreshData(List<GotyeMessage> messages) {
        // Clearing first means a null argument leaves the list empty rather than unchanged.
        list.clear();
        if (messages != null) {
            list.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public void addMsgToBottom(GotyeMessage message) {
        list.add(message);
        notifyDataSetChanged();
    }

    /** Puts the newer copy of a listed message (the same id) in its place. */
    public void updateMessage(GotyeMessage message) {
        // The loop does not stop at the first match; if no entry has the id, nothing changes, but
        // the view is still refreshed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == message.getId()) {
                list.set(i, message);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Delegates unchanged to updateMessage.
     */
    public void updateChatMessage(GotyeMessage message) {
        updateMessage(message);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /** The message at this index, or null outside the list. */
    @Override
    public Object getItem(int position) {
        // Any index below 0 or at or past the size gives null instead of an
        // IndexOutOfBoundsException.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different message after refreshData
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when the list view passes no old row. A reused row still has its earlier
        // state, which is why every visibility, background and text below is set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.chat_message_item, parent, false);
        }
        GotyeMessage message = list.get(position);
        GotyeUser me = GotyeAPI.getInstance().getLoginUser();
        // A row counts as the user's own only when there is a login user and the names match; with
        // no login user, every message shows on the left.
        boolean mine = me != null && me.getName().equals(message.getSender().getName());
        ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        TextView name = (TextView) convertView.findViewById(R.id.tv_chat_message_name);
        TextView text = (TextView) convertView.findViewById(R.id.tv_chat_message_text);
        ImageView img = (ImageView) convertView.findViewById(R.id.iv_chat_message_img);
        TextView voice = (TextView) convertView.findViewById(R.id.tv_chat_message_voice);
        name.setText(mine ? "我" : message.getSender().getName());
        int bubble = mine ? R.color.msg_bubble_right : R.color.msg_bubble_left;
        text.setBackgroundResource(bubble);
        voice.setBackgroundResource(bubble);
        // Only the one of these three views that matches the text, image or audio type is made
        // visible.
        text.setVisibility(message.getType() == GotyeMessageType.GotyeMessageTypeText ? View.VISIBLE : View.GONE);
        img.setVisibility(message.getType() == GotyeMessageType.GotyeMessageTypeImage ? View.VISIBLE : View.GONE);
        voice.setVisibility(message.getType() == GotyeMessageType.GotyeMessageTypeAudio ? View.VISIBLE : View.GONE);
        // A media object with no local path is not downloaded yet; the download is requested again
        // each time such a row is bound, until a path is set.
        if (message.getMedia() != null && message.getMedia().getPath() == null) {
            GotyeAPI.getInstance().downloadMediaInMessage(message);
        }
        if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
            text.setText(GetSpannableString.getSpan().getSpannable(message.getText()));
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
            String path = message.getMedia().getPath();
            ImageLoader.getInstance().displayImage(path == null ? null : "file://" + path, img);
        } else {
            boolean playing = activity.getPlayingId() == message.getId();
            // Integer division: a duration of 2500 shows as 2" and, while that message plays, as ▶
            // 2".
            voice.setText((playing ? "▶ " : "") + message.getDuration() / 1000 + "\"");
            // A new listener is made on each bind, so a reused row plays its current message.
            voice.setOnClickListener(new GotyeVoicePlayClickPlayListener(message, activity));
        }
        return convertView;
    }
}

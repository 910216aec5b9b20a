/*
 * Renders one Easemob chat conversation as a list. Messages whose sender equals the session user
 * get the right-side layout, and all others get the left-side one. The host screen supplies the
 * conversation, list view, activity and avatar URLs through the setters, then calls refresh.
 * refresh copies the messages into the inherited array, scrolls the list, and acknowledges the
 * newest incoming message as read on a background thread. Each ViewHolder shows a time header and
 * a text, image or voice body. Tapping an image opens a viewer over every image in the
 * conversation; tapping a voice bubble plays it through the shared player, with the READ and
 * PLAYING message attributes as per-message state shared by all rows.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.utils.VoiceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ChatImgBean;
import com.elsanix.littlelive.ui.message.ChatInfoUI;
import com.elsanix.littlelive.ui.showimg.ShowImgUI;
import com.elsanix.littlelive.utils.MyConfig;
import com.elsanix.littlelive.utils.chat.ChatConfig;
import com.elsanix.littlelive.utils.chat.GetSpannableString;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChatInfoAdapter<T extends EMMessage> extends BaseListAdapter<T> {
    /**
     * Source of the rows; its full message list is copied again on every refresh, so refresh needs
     * it set first.
     */
    private EMConversation conversation;
    /**
     * 接收语音
     */
    private int[] left = {R.drawable.chatfrom_voice_playing_f1,
            R.drawable.chatfrom_voice_playing_f2,
            R.drawable.chatfrom_voice_playing_f3};
    /**
     * 发出语音
     */
    private int[] right = {R.drawable.chatto_voice_playing_f1,
            R.drawable.chatto_voice_playing_f2,
            R.drawable.chatto_voice_playing_f3};
    /**
     * Returned by getActivity; refresh casts it to ChatInfoUI, so the host must be that screen.
     */
    private FragmentActivity activity;
    /**
     * Scrolled by refresh after each reload, so it must be set before refresh runs.
     */
    private ListView listView;
    /**
     * One player shared by all voice rows; each new playback resets it and replaces whatever was
     * loaded before.
     */
    private MediaPlayer myPlayer;
    /**
     * Assigned in refresh and in prepareData; getViewId reads it before any holder exists, so
     * refresh must have run once before the list draws rows.
     */
    MyApplication application;
    /**
     * userIco is drawn beside the session user's own messages and toUserIco beside the other
     * party's.
     */
    private String userIco, toUserIco, title, url;

    /**
     * When true, a refresh without an explicit index jumps to the newest message; the host can
     * clear it to keep the current scroll position.
     */
    private boolean last = true;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setMyPlayer(MediaPlayer myPlayer) {
        this.myPlayer = myPlayer;
    }

    public void setUserIco(String userIco) {
        this.userIco = userIco;
    }

    public void setToUserIco(String toUserIco) {
        this.toUserIco = toUserIco;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Passes -1 as "no explicit position", which hands the scrolling choice to the last flag.
     */
    public void refresh() {
        refresh(-1);
    }

    /**
     * Posts the reload to the MUtils handler so the array swap, notifyDataSetChanged and the
     * scroll run together in one step.
     */
    public void refresh(final int idx) {
        application = (MyApplication) ((ChatInfoUI) getActivity()).getApplication();
        MUtils.getMUtils().getHandler().post(new Runnable() {

            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // Replaces tArr, the array inherited from BaseListAdapter, with a fresh snapshot
                // of the conversation; the cast assumes every message is a T.
                tArr = (T[]) conversation.getAllMessages().toArray(new EMMessage[conversation.getAllMessages().size()]);
                notifyDataSetChanged();
                // refresh(5) selects row 5 whatever last says; refresh() with last true and 20
                // messages selects row 19.
                if (idx != -1) {
                    listView.setSelection(idx);
                } else {
                    if (isLast()) {
                        listView.setSelection(getCount() - 1);
                    }
                }
                // Only the newest message is checked and acknowledged, and only when someone else
                // sent it; an empty conversation skips this.
                if (tArr.length > 0) {
                    EMMessage bean = tArr[tArr.length - 1];
                    if (!application.getChatSession().getUser().equals(bean.getFrom())) {
                        ackMessageRead(bean);
                    }
                }
            }
        });
    }

    /**
     * Sends the read receipt on a new thread; an EaseMobException is only printed and never
     * retried.
     */
    private void ackMessageRead(final EMMessage bean) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    EMChatManager.getInstance().ackMessageRead(bean.getFrom(), bean.getMsgId());
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The layout from getViewId decides whether the holder inflates the left or right bubble.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Own messages (sender equals session user) use the right layout; every other sender uses
        // the left one.
        return application.getChatSession().getUser().equals(bean.getFrom()) ? R.layout.chat_info_right_item : R.layout.chat_info_left_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        /**
         * Frame counter for the voice animation, taken modulo 3 as an index into left or right; it
         * is never reset, so a new playback continues from the frame it stopped at.
         */
        private int voiceNum;
        private TextView tv_chat_info_round, tv_chat_info_read, tv_chat_info_time, tv_chat_info_msg;
        private ImageView iv_chat_info_ico, iv_chat_info_msg, iv_chat_info_voice;
        private RelativeLayout rl_chat_info_voice;
        private TextView tv_chat_info_voice;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            tv_chat_info_round = (TextView) findViewById(R.id.tv_chat_info_round);
            tv_chat_info_read = (TextView) findViewById(R.id.tv_chat_info_read);
            tv_chat_info_time = (TextView) findViewById(R.id.tv_chat_info_time);
            tv_chat_info_msg = (TextView) findViewById(R.id.tv_chat_info_msg);
            iv_chat_info_ico = (ImageView) findViewById(R.id.iv_chat_info_ico);
            iv_chat_info_msg = (ImageView) findViewById(R.id.iv_chat_info_msg);
            iv_chat_info_voice = (ImageView) findViewById(R.id.iv_chat_info_voice);
            rl_chat_info_voice = (RelativeLayout) findViewById(R.id.rl_chat_info_voice);
            tv_chat_info_voice = (TextView) findViewById(R.id.tv_chat_info_voice);
        }

        @Override
        protected void prepareData() {
            // Re-resolves the application from the holder's context, which must be a ChatInfoUI.
            application = (MyApplication) ((ChatInfoUI) context).getApplication();
            // The time header is hidden when the previous message is less than 30 minutes
            // (1,800,000 ms) older. A gap of 20 minutes (1,200,000 ms) hides it, a gap of 31
            // minutes shows it, and row 0 always shows it.
            if (position > 0 && bean.getMsgTime() - getItem(position - 1).getMsgTime() < 30 * 60 * 1000) {
                tv_chat_info_time.setVisibility(View.GONE);
            } else {
                tv_chat_info_time.setVisibility(View.VISIBLE);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(bean.getMsgTime());
                // Calendar months start at 0, hence the +1; all fields are zero-padded to two
                // digits in the form MM-dd HH:mm.
                String month = String.format("%02d", c.get(Calendar.MONTH) + 1);
                String date = String.format("%02d", c.get(Calendar.DATE));
                String hour = String.format("%02d", c.get(Calendar.HOUR_OF_DAY));
                String minute = String.format("%02d", c.get(Calendar.MINUTE));

                tv_chat_info_time.setText(month + "-" + date + " " + hour + ":" + minute);
            }
            // Every optional view starts hidden so that only the views of this message's type,
            // re-shown in the branches below, end up visible.
            tv_chat_info_round.setVisibility(View.GONE);
            tv_chat_info_msg.setVisibility(View.GONE);
            iv_chat_info_msg.setVisibility(View.GONE);
            iv_chat_info_voice.setVisibility(View.GONE);
            rl_chat_info_voice.setVisibility(View.GONE);
            tv_chat_info_voice.setVisibility(View.GONE);

            // The delivery marker can only appear on the last row, and only once the SDK has set
            // isDelivered.
            if (position + 1 == getCount()) {
                tv_chat_info_read.setVisibility(bean.isDelivered ? View.VISIBLE : View.GONE);
            } else {
                tv_chat_info_read.setVisibility(View.GONE);
            }

            if (application.getChatSession().getUser().equals(bean.getFrom())) {
                ImageLoader.getInstance().displayImage(userIco, iv_chat_info_ico, MyConfig.optionsRound);
            } else {
                ImageLoader.getInstance().displayImage(toUserIco, iv_chat_info_ico, MyConfig.optionsRound);
            }

            iv_chat_info_ico.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            // Text goes through GetSpannableString, which turns the raw string into the spannable
            // that is displayed.
            if (bean.getType() == EMMessage.Type.TXT) {
                TextMessageBody txtBody = (TextMessageBody) bean.getBody();
                tv_chat_info_msg.setText(GetSpannableString.getSpan().getSpannable(txtBody.getMessage())
                );
                tv_chat_info_msg.setVisibility(View.VISIBLE);
                tv_chat_info_msg.setOnLongClickListener(new View.OnLongClickListener() {


                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
            } else if (bean.getType() == EMMessage.Type.IMAGE) {
                ImageMessageBody imgBody = (ImageMessageBody) bean.getBody();
                if (application.getChatSession().getUser().equals(bean.getFrom())) {
                    ImageLoader.getInstance().displayImage("file:///" + imgBody.getLocalUrl(), iv_chat_info_msg);
                } else {
                    ImageLoader.getInstance().displayImage(imgBody.getRemoteUrl(), iv_chat_info_msg);
                }
                iv_chat_info_msg.setVisibility(View.VISIBLE);
            } else if (bean.getType() == EMMessage.Type.VOICE) {
                VoiceMessageBody voiceBody = (VoiceMessageBody) bean.getBody();
                // Length followed by a double-quote mark, so a 12-second clip reads 12".
                tv_chat_info_voice.setText(voiceBody.getLength() + "\"");

                tv_chat_info_voice.setVisibility(View.VISIBLE);
                rl_chat_info_voice.setVisibility(View.VISIBLE);
                iv_chat_info_voice.setVisibility(View.VISIBLE);

                // The bubble grows linearly with clip length: with dm100 at 100 px and dm003 at 3
                // px, a 10-second clip gives 130 px. The cast below requires the bubble's parent
                // to be a LinearLayout in both layouts.
                int width = Utils.getUtils().getDimen(R.dimen.dm100) + voiceBody.getLength() * Utils.getUtils().getDimen(R.dimen.dm003);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_chat_info_voice.getLayoutParams();
                params.width = width;
                rl_chat_info_voice.setLayoutParams(params);
                // An unread dot appears only on incoming voice messages whose READ attribute is
                // missing or empty.
                if (!application.getChatSession().getUser().equals(bean.getFrom()) && "".equals(bean.getStringAttribute(ChatConfig.READ, ""))) {
                    tv_chat_info_round.setVisibility(View.VISIBLE);
                }
            }

            // Attached on every row, but the image view is visible only on image rows, so only
            // those can be tapped.
            iv_chat_info_msg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Gathers every image message in list order and records the tapped row's index
                    // within that subset. With rows text, image, voice, image, tapping row 3 gives
                    // a list of 2 and idx 1.
                    int idx = 0;
                    List<ChatImgBean> list = new ArrayList<ChatImgBean>();
                    for (int i = 0; i < getCount(); i++) {
                        EMMessage emm = getItem(i);
                        if (emm.getType() == EMMessage.Type.IMAGE) {
                            ChatImgBean imgBean = new ChatImgBean();
                            ImageMessageBody imgBody = (ImageMessageBody) emm.getBody();
                            if (application.getChatSession().getUser().equals(emm.getFrom())) {
                                imgBean.setImg(imgBody.getLocalUrl());
                            } else {
                                imgBean.setImg(imgBody.getRemoteUrl());
                            }
                            list.add(imgBean);
                            if (i == position) {
                                idx = list.size() - 1;
                            }
                        }
                    }
                    Intent intent = new Intent(getActivity(), ShowImgUI.class);
                    // The "list" and "idx" extra keys must match what ShowImgUI reads; ArrayList
                    // is Serializable, so the list can travel in the Intent.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("idx", idx);
                    getActivity().startActivity(intent);
                }
            });
            rl_chat_info_voice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping marks the message READ in its attributes and hides the unread dot
                    // straight away.
                    bean.setAttribute(ChatConfig.READ, "READ");
                    tv_chat_info_round.setVisibility(View.GONE);
                    if (VoiceUtils.getVoiceUtils().getNowVoiceNum() < 6) {
                        VoiceUtils.getVoiceUtils().setNowVoiceNum(6);
                    }
                    // Playback starts only when this message is not already marked playing, so
                    // tapping a bubble that is playing does nothing.
                    if (TextUtils.isEmpty(bean.getStringAttribute(ChatConfig.PLAYING, null))) {
                        // Clears PLAYING on every message first, so any other bubble's animation
                        // loop sees the change on its next tick and stops.
                        for (int i = 0; i < getCount(); i++) {
                            getItem(i).setAttribute(ChatConfig.PLAYING, "");
                        }
                        bean.setAttribute(ChatConfig.PLAYING, "1");
                        // Animation loop: every 500 ms, while PLAYING is "1", it reposts itself
                        // and shows the next of the three frames. Once the flag is cleared it
                        // leaves frame index 2 on screen and stops posting.
                        MUtils.getMUtils().getHandler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if ("1".equals(bean.getStringAttribute(ChatConfig.PLAYING, ""))) {
                                    MUtils.getMUtils().getHandler().postDelayed(this, 500);
                                    if (application.getChatSession().getUser().equals(bean.getFrom())) {
                                        iv_chat_info_voice.setImageResource(right[voiceNum % 3]);
                                    } else {
                                        iv_chat_info_voice.setImageResource(left[voiceNum % 3]);
                                    }
                                    voiceNum++;
                                } else {
                                    if (application.getChatSession().getUser().equals(bean.getFrom())) {
                                        iv_chat_info_voice.setImageResource(right[2]);
                                    } else {
                                        iv_chat_info_voice.setImageResource(left[2]);
                                    }
                                }
                            }
                        }, 500);
                        try {
                            // The reset is needed because the shared player may still hold the
                            // previous clip, and setDataSource requires the idle state.
                            myPlayer.reset();
                            VoiceMessageBody voiceBody = (VoiceMessageBody) bean.getBody();
                            myPlayer.setDataSource(voiceBody.getLocalUrl());
                            if (myPlayer.isPlaying()) {
                                myPlayer.pause();
                            }
                            myPlayer.prepare();
                            myPlayer.start();
                            // Completion and error both clear PLAYING, which ends the animation
                            // loop at its next tick and lets the bubble be played again.
                            myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    bean.setAttribute(ChatConfig.PLAYING, "");
                                }
                            });
                            myPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    bean.setAttribute(ChatConfig.PLAYING, "");
                                    // Returning false makes MediaPlayer also call the completion
                                    // listener after an error.
                                    return false;
                                }
                            });
                        } catch (IllegalArgumentException e) {
                            // Any setup or playback failure clears PLAYING, so the animation stops
                            // and a later tap can try again.
                            e.printStackTrace();
                            bean.setAttribute(ChatConfig.PLAYING, "");
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            bean.setAttribute(ChatConfig.PLAYING, "");
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            bean.setAttribute(ChatConfig.PLAYING, "");
                        } catch (IOException e) {
                            e.printStackTrace();
                            bean.setAttribute(ChatConfig.PLAYING, "");
                        }
                    }
                }
            });
        }
    }
}

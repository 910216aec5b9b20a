/*
 * addGift and showGift both call next, which fills the container from the front of the queue until
 * it holds MAX views. Each item's delayed removal calls next again, so gifts appear in arrival
 * order at most MAX at a time. Gifts added before showGift wait. The container's child count is
 * the only record of what is showing.
 */
package com.elsanix.littlelive.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.MessageGift;
import com.elsanix.littlelive.utils.MyConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

/**
 * 直播间普通礼物的展示：addGift 的礼物排队，showGift 之后在容器里逐条显示
 * （送礼人头像、昵称、礼物名和图片），同时最多 MAX 条，每条停留 SHOW_TIME 后移除，再显示下一条
 */
public class GiftShowManager {
    /**
     * Free slots are counted as container children, so any other view in the container takes one.
     */
    private static final int MAX = 2;
    private static final long SHOW_TIME = 3000;

    private final Context context;
    private final LinearLayout container;
    private final LinkedList<MessageGift> waiting = new LinkedList<MessageGift>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays true once set; nothing here sets it back.
     */
    private boolean showing;

    public GiftShowManager(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    public void showGift() {
        showing = true;
        next();
    }

    public void addGift(MessageGift messageGift) {
        waiting.add(messageGift);
        next();
    }

    private void next() {
        // For example, with three gifts queued, showGift shows two. The third appears SHOW_TIME
        // (3000 ms) later, when the first is removed.
        while (showing && !waiting.isEmpty() && container.getChildCount() < MAX) {
            show(waiting.removeFirst());
        }
    }

    private void show(MessageGift gift) {
        final View item = LayoutInflater.from(context).inflate(R.layout.gift_show_item, container, false);
        ((TextView) item.findViewById(R.id.tv_gift_show_name)).setText(gift.getUserName());
        ((TextView) item.findViewById(R.id.tv_gift_show_gift)).setText("送出" + gift.getGiftName());
        ImageLoader.getInstance().displayImage(gift.getUserHeadImg(),
                (ImageView) item.findViewById(R.id.iv_gift_show_head), MyConfig.optionsRound);
        ImageLoader.getInstance().displayImage(gift.getGifUrl(),
                (ImageView) item.findViewById(R.id.iv_gift_show_img));
        container.addView(item);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing first frees the slot that next checks; calling next before it would
                // find the container still full.
                container.removeView(item);
                next();
            }
        }, SHOW_TIME);
    }
}

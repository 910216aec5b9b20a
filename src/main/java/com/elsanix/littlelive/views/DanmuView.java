/*
 * add and startPlay both call next, which gives queued messages to free lines in order from 0 to
 * LINES-1. Each shown item marks its line busy, frees it a third of DURATION later, and removes
 * itself after DURATION. One shared move runnable repositions every child from the start time kept
 * in its tag. It is posted when the first child appears and reposts itself while any child
 * remains. All timing goes through the main-looper handler.
 */
package com.elsanix.littlelive.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.MessageText;
import com.elsanix.littlelive.utils.MyConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

/**
 * 视频弹幕：add 的弹幕排队，startPlay 之后逐条从右向左飘过画面，分 LINES 行；
 * 一行里前一条走出三分之一后下一条进入，走完即移除（repeat 为 true 时重新排队）。
 * 飘动由 handler 每 STEP 毫秒移一步
 */
public class DanmuView extends RelativeLayout {
    /**
     * LINES sizes busy; DURATION is the full crossing time in ms and STEP the frame interval in
     * ms.
     */
    private static final int LINES = 3;
    private static final long DURATION = 6000;
    private static final long STEP = 30;

    private final LinkedList<MessageText> waiting = new LinkedList<MessageText>();
    private final boolean[] busy = new boolean[LINES];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private boolean repeat;

    public DanmuView(Context context) {
        super(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startPlay(boolean repeat) {
        this.repeat = repeat;
        playing = true;
        next();
    }

    public void add(MessageText messageText) {
        waiting.add(messageText);
        next();
    }

    private void next() {
        // Stops as soon as the queue is empty or playing is false, so messages added before
        // startPlay wait in order.
        for (int line = 0; playing && line < LINES && !waiting.isEmpty(); line++) {
            if (!busy[line]) {
                show(waiting.removeFirst(), line);
            }
        }
    }

    private void show(final MessageText messageText, final int line) {
        busy[line] = true;
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.live_barrage_item, this, false);
        ((TextView) item.findViewById(R.id.tv_barrage_name)).setText(messageText.getUserName() + ":");
        ((TextView) item.findViewById(R.id.tv_barrage_content)).setText(messageText.getText());
        ImageLoader.getInstance().displayImage(messageText.getUserHeadImg(),
                (ImageView) item.findViewById(R.id.iv_barrage_img), MyConfig.optionsRound);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Line n sits n danmu_line heights below the top.
        params.topMargin = line * getResources().getDimensionPixelSize(R.dimen.danmu_line);
        addView(item, params);
        // Starts just beyond the right edge, matching done = 0 in move.
        item.setTranslationX(width());
        // move reads this back as a Long to work out how far along the item is.
        item.setTag(SystemClock.uptimeMillis());
        // A single child means move had stopped (it stops when no children remain), so it must be
        // restarted. Later items join the loop already running.
        if (getChildCount() == 1) {
            handler.postDelayed(move, STEP);
        }
        // After DURATION/3 (2000 ms) the item is at width/3, so the line can take the next message
        // without overlap at the start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy[line] = false;
                next();
            }
        }, DURATION / 3);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(item);
                // A repeated message goes to the back of the queue, behind anything still waiting.
                if (repeat) {
                    add(messageText);
                }
            }
        }, DURATION);
    }

    private int width() {
        // Before layout getWidth() is 0, so the screen width stands in.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** Moves each item from the right edge to one width past the left edge over DURATION. */
    private final Runnable move = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            for (int i = 0; i < getChildCount(); i++) {
                View item = getChildAt(i);
                float done = Math.min(1f, (now - (Long) item.getTag()) / (float) DURATION);
                // Translation runs from +width to -width. For example, 3000 ms in gives done 0.5
                // and translation 0, and done is capped at 1, so a late frame never pushes past
                // -width.
                item.setTranslationX(width() * (1 - 2 * done));
            }
            if (getChildCount() > 0) {
                handler.postDelayed(this, STEP);
            }
        }
    };
}

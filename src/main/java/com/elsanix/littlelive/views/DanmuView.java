package com.elsanix.littlelive.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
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
 * 一行里前一条走出三分之一后下一条进入，走完即移除（repeat 为 true 时重新排队）
 */
public class DanmuView extends RelativeLayout {
    private static final int LINES = 3;
    private static final long DURATION = 6000;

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
        params.topMargin = line * getResources().getDimensionPixelSize(R.dimen.danmu_line);
        addView(item, params);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        item.setTranslationX(width);
        item.animate().translationX(-width).setDuration(DURATION)
                .setInterpolator(new LinearInterpolator()).start();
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
                if (repeat) {
                    add(messageText);
                }
            }
        }, DURATION);
    }
}

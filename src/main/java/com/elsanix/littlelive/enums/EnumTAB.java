/*
 * Each constant binds a tab label to the Activity class shown for it; declaration order is what
 * values() and ordinal() return, so moving or inserting a constant changes tab positions.
 */
package com.elsanix.littlelive.enums;

import android.app.Activity;

import com.elsanix.littlelive.ui.dynamic.DynamicUI;
import com.elsanix.littlelive.ui.home.HomeUI;
import com.elsanix.littlelive.ui.live.LiveUI;
import com.elsanix.littlelive.ui.message.MessageUI;
import com.elsanix.littlelive.ui.vip.VipUI;

/**
 * The tabs of TabUI, in their order; the first is the one TabUI opens on.
 */
public enum EnumTAB {
    HOME("首页", HomeUI.class),
    DYNAMIC("动态", DynamicUI.class),
    LIVE("直播", LiveUI.class),
    MESSAGE("消息", MessageUI.class),
    VIP("我的", VipUI.class);

    private final String title;
    /**
     * Bounded to Activity subclasses so the class can be passed straight to an Intent.
     */
    private final Class<? extends Activity> clazz;

    EnumTAB(String title, Class<? extends Activity> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }
}

// Stand-in for the sharing / sign-in SDK's entry point: init and platform lookup by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static volatile Context context;

    private ShareSDK() {
    }

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The platform with that NAME, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        Context ctx = context;
        if (ctx == null) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat(ctx);
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(ctx);
        }
        if (QQ.NAME.equals(name)) {
            return new QQ(ctx);
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(ctx);
        }
        return null;
    }
}

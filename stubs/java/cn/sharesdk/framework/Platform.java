// Stand-in for the sharing / sign-in SDK's platform: signs in as this device's stable account and "shares" locally.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * No outside service is reached. authorize() signs in as this device's account on the platform:
 * a user id and a union id made once per platform and kept in SharedPreferences, so the same
 * device always gets the same ids. showUser() reports that account (action 8), share() reports
 * the share as done. Results reach the PlatformActionListener on the main thread.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    static final String PREFS = "sharesdk_standin";

    /** What to share: the fields set by the caller. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(params);
        }
    }

    private final SharedPreferences prefs;
    private final PlatformDb db;
    private volatile PlatformActionListener listener;

    protected Platform(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        db = new PlatformDb(prefs, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /** The platform can be used on this device. */
    public boolean isValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.get(PlatformDb.TOKEN) != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn();
        complete(ACTION_AUTHORIZING, null);
    }

    public void showUser(String account) {
        if (!isAuthValid()) {
            signIn();
        }
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("icon", db.getUserIcon());
        complete(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        if (params == null) {
            final PlatformActionListener l = listener;
            if (l != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("no share params"));
                    }
                });
            }
            return;
        }
        complete(ACTION_SHARE, params.toMap());
    }

    private synchronized void signIn() {
        String id = deviceId("id");
        db.put(PlatformDb.USER_ID, id);
        db.put("unionid", deviceId("unionid"));
        db.put(PlatformDb.USER_NAME, getName() + "_" + id.substring(0, 6));
        db.put(PlatformDb.USER_ICON, "");
        db.put(PlatformDb.TOKEN, UUID.randomUUID().toString());
    }

    /** An id made once for this platform on this device. */
    private String deviceId(String kind) {
        String key = "device." + getName() + "." + kind;
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, result);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

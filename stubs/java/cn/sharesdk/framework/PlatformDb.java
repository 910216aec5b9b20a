// Stand-in for the sharing / sign-in SDK's per-platform account store, kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.SharedPreferences;

import java.util.Map;

/** The signed-in account of one platform: user id, name, icon, token and extra fields such as "unionid". */
public class PlatformDb {
    static final String USER_ID = "userID";
    static final String USER_NAME = "nickname";
    static final String USER_ICON = "icon";
    static final String TOKEN = "token";

    private final SharedPreferences prefs;
    private final String prefix;

    PlatformDb(SharedPreferences prefs, String platformName) {
        this.prefs = prefs;
        this.prefix = "db." + platformName + ".";
    }

    public String get(String key) {
        return prefs.getString(prefix + key, null);
    }

    void put(String key, String value) {
        prefs.edit().putString(prefix + key, value).commit();
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public String getUserIcon() {
        return get(USER_ICON);
    }

    void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}

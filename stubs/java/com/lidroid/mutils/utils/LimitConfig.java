// Stand-in for the private helper library's LimitConfig: whether the SMS-code countdown runs.
package com.lidroid.mutils.utils;

public class LimitConfig {
    private static LimitConfig limitConfig;
    private boolean limit = true;

    public static LimitConfig getLimitConfig() {
        if (limitConfig == null) {
            limitConfig = new LimitConfig();
        }
        return limitConfig;
    }

    /** True (the default): a code button counts down before it can be pressed again. */
    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }
}

// Stand-in for the WeChat SDK's API factory; payments answer unpaid unless a test switches them to paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private static volatile boolean paidForTesting;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context, appId);
    }

    /** For tests only: whether a complete pay request ends paid (errCode 0). Default false: cancelled (-2). */
    public static void setPaidForTesting(boolean paid) {
        paidForTesting = paid;
    }

    static boolean isPaidForTesting() {
        return paidForTesting;
    }
}

// Stand-in for the Alipay SDK's pay task; answers unpaid unless a test switches it to paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay app or service is here, so nothing gets paid: payV2 answers resultStatus "6001"
 * (not paid), or "4000" for an empty order. Only a test can switch the answer to "9000"
 * (setPaidForTesting). The map has the keys resultStatus, result and memo.
 */
public class PayTask {
    private static volatile boolean paidForTesting;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether a non-empty order ends paid ("9000"). Default false. */
    public static void setPaidForTesting(boolean paid) {
        paidForTesting = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "empty order");
        } else if (paidForTesting) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "not paid");
        }
        return result;
    }
}

// Stand-in for the WeChat SDK's API: registers app ids and answers pay requests through the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * No WeChat app is here, so nothing gets paid: a pay request for a registered app id with every
 * field filled is answered errCode -2 (not paid), one with missing fields -1. Only a test can
 * switch the answer to 0 (WXAPIFactory.setPaidForTesting). The answer is handed back the way the
 * WeChat app would: by starting <package>.wxapi.WXPayEntryActivity, whose handleIntent() call
 * passes it to onResp().
 */
class WXApi implements IWXAPI {
    private static final Set<String> registered = new CopyOnWriteArraySet<String>();

    private static final String EXTRA_TYPE = "wxstandin.type";
    private static final String EXTRA_ERR_CODE = "wxstandin.errCode";
    private static final String EXTRA_ERR_STR = "wxstandin.errStr";
    private static final String EXTRA_TRANSACTION = "wxstandin.transaction";
    private static final String EXTRA_PREPAY_ID = "wxstandin.prepayId";
    private static final String EXTRA_EXT_DATA = "wxstandin.extData";

    private final Context context;
    private String appId;

    WXApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        appId = id;
        registered.add(id);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        PayReq pay = (PayReq) req;
        if (pay.appId == null || !registered.contains(pay.appId)) {
            return false;
        }
        boolean complete = !TextUtils.isEmpty(pay.partnerId) && !TextUtils.isEmpty(pay.prepayId)
                && !TextUtils.isEmpty(pay.nonceStr) && !TextUtils.isEmpty(pay.timeStamp)
                && !TextUtils.isEmpty(pay.packageValue) && !TextUtils.isEmpty(pay.sign);
        int errCode;
        String errStr;
        if (!complete) {
            errCode = -1;
            errStr = "incomplete pay request";
        } else if (WXAPIFactory.isPaidForTesting()) {
            errCode = 0;
            errStr = null;
        } else {
            errCode = -2;
            errStr = "not paid";
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_ERR_STR, errStr);
        intent.putExtra(EXTRA_TRANSACTION, pay.transaction);
        intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
        intent.putExtra(EXTRA_EXT_DATA, pay.extData);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null
                || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}

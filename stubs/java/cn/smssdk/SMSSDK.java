// Stand-in for the SMS verification SDK: makes random codes, keeps them in an in-process inbox and checks them.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getVerificationCode "texts" a random 4-digit code to the phone: it is kept per phone number
 * and can be read with lastCode(phone), as from the phone's inbox. submitVerificationCode checks
 * it (a matched code is used up). Every registered EventHandler gets each result on the main
 * thread: RESULT_COMPLETE with the event, or RESULT_ERROR with a Throwable whose message is JSON
 * with a "detail" text.
 */
public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> inbox = new ConcurrentHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler onSend) {
        if (phone == null || !phone.matches("\\d{5,20}")) {
            fail(EVENT_GET_VERIFICATION_CODE, "手机号码格式不正确");
            return;
        }
        if (onSend != null && onSend.onSendMessage(country, phone)) {
            return;
        }
        inbox.put(phone, String.format("%04d", random.nextInt(10000)));
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent = phone == null ? null : inbox.get(phone);
        if (sent == null) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, "请先获取验证码");
            return;
        }
        if (code == null || !sent.equals(code.trim())) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, "验证码错误");
            return;
        }
        inbox.remove(phone, sent);
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    /** The last code sent to phone and not yet used, or null: what the phone's inbox shows. */
    public static String lastCode(String phone) {
        return phone == null ? null : inbox.get(phone);
    }

    private static void fail(int event, String detail) {
        deliver(event, RESULT_ERROR, new Throwable("{\"detail\":\"" + detail + "\"}"));
    }

    private static void deliver(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}

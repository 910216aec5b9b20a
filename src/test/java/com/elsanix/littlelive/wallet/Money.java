package com.elsanix.littlelive.wallet;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.beans.UsersBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Funds;
import server.Server;

/** Helpers of the wallet and settings tests: accounts, paid orders, popups, the server's store. */
final class Money {
    private Money() {
    }

    /** Registers an account and signs it in as LoginUI does; returns its c. */
    static String signIn(String mobile) throws Exception {
        JSONObject data = api("register", "mobile", mobile, "password", "secret1");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setC(data.getString("c"));
        app.setUserId(data.getString("userId"));
        app.setMobile(mobile);
        refresh(data.getString("c"));
        return data.getString("c");
    }

    static String userId() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getUserId_2();
    }

    /** Caches the account's user bean as the me tab does (userInformationForStudio). */
    static UsersBean refresh(String c) throws Exception {
        UsersBean bean = JSON.parseObject(api("userInformationForStudio", "c", c).toJSONString(), UsersBean.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).setUsersBean(bean);
        return bean;
    }

    /** A recharge option bought and paid, as only a test can have it paid. */
    static void paid(Server server, String c, String optionId) throws Exception {
        Funds.pay(server, api("userRecharge", "c", c, "amt", "", "dealType", "1", "rechargeId", optionId, "channel", "2")
                .getString("transNo"));
    }

    /** The data of a server call made as another client would. */
    static JSONObject api(String name, String... params) throws Exception {
        return JSON.parseObject(post(name, params)).getJSONObject("data");
    }

    /** A page as a WebView would load it. */
    static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static String post(String name, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:7777/x/" + name + ".do")
                .post(form.build()).build()).execute().body().string();
    }

    /** A field of the server's in-memory store. */
    @SuppressWarnings("unchecked")
    static <T> T store(Server server, String name) throws Exception {
        Field f = Server.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Field g = store.getClass().getDeclaredField(name);
        g.setAccessible(true);
        return (T) g.get(store);
    }

    /** The view of that id in the newest popup window of the activity, or null when none shows it. */
    static View popup(Activity activity, int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null && views.get(i) != activity.getWindow().getDecorView()) {
                return v;
            }
        }
        return null;
    }
}

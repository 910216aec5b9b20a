package com.elsanix.littlelive;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.beans.ExpBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Funds;
import server.Server;
import com.easemob.chat.EMChatServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh server stand-in on the port the app's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(7777);
        EMChatServer.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers come in on it). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for that toast; once seen it is cleared, so a later wait needs a new one. */
    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName("com.elsanix.littlelive", cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that activity started last, as Android would. */
    protected static <T extends Activity> T next(Activity activity, Class<T> expected) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps a cell of the expression pager's first page (0 is "[微笑]", 20 the delete key). */
    protected static void pickFace(Activity screen, int cell) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_expression);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.gv_expression);
            if ("[微笑]".equals(((ExpBean) grid.getAdapter().getItem(0)).getTag())) {
                grid.getChildAt(cell).performClick();
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Calls the server as another client would, and returns its data. */
    protected static JSONObject api(String name, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:7777/x/" + name + ".do").post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return JSON.parseObject(body).getJSONObject("data");
    }

    /** Signs up an account on the server and returns its data (c, userId). */
    protected static JSONObject register(String mobile, String password) throws Exception {
        return api("register", "mobile", mobile, "password", password);
    }

    /** Buys 淇币 for yuan 元 on c's account: an Alipay order that only a test can have paid. */
    protected void pay(String c, String yuan) throws Exception {
        Funds.pay(server, api("userRecharge", "c", c, "channel", "2", "dealType", "2", "amt", yuan).getString("transNo"));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** What a screen shows: the texts and hints of its visible views, in order. */
    protected static String shows(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (t != null && t.length() > 0) {
                out.append(" [").append(t).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

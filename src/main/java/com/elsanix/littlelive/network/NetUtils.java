/*
 * Posts requests through one shared OkHttpClient and turns the JSON reply into the type the
 * callback declares. send builds the request and enqueues it; a network failure or any reply goes
 * to deliver, which switches to the handler, closes the progress dialog and checks status; only
 * status 1 reaches success, which picks a decoding from the callback's type argument.
 */
package com.elsanix.littlelive.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.beans.BaseBean;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.ReqParams;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the requests of NetworkUtils off the main thread and hands the answer back on it. The
 * server wraps every answer as {"status":1,"msg":..,"data":..}; status 0 carries the reason in msg.
 */
public class NetUtils {
    private static NetUtils netUtils;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created on first call and reused, so every request shares one client and its connection
     * pool.
     */
    public static NetUtils getNetUtils() {
        if (netUtils == null) {
            netUtils = new NetUtils();
        }
        return netUtils;
    }

    public <T> void send(String url, ReqParams params, final HttpBack<T> back) {
        Request.Builder builder = new Request.Builder().url(url).post(body(params));
        for (Map.Entry<String, String> head : params.getHeads().entrySet()) {
            // Headers with an empty name are skipped because OkHttp rejects an empty header name.
            if (!head.getKey().isEmpty()) {
                builder.addHeader(head.getKey(), head.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("NetUtils", e.toString());
                deliver(back, null, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP code, so an error page that is not JSON falls
                // back to the server-error text.
                deliver(back, response.body().string(), "服务器异常");
            }
        });
    }

    private RequestBody body(ReqParams params) {
        // With no files the parameters go as URL-encoded form fields; any file switches the whole
        // body to multipart.
        if (params.getFiles().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.getParams().entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.getParams().entrySet()) {
            multi.addFormDataPart(p.getKey(), p.getValue());
        }
        for (Map.Entry<String, List<File>> f : params.getFiles().entrySet()) {
            // Each file under a key becomes its own part with that key as name, e.g. key "img"
            // with two files gives two parts both named img.
            for (File file : f.getValue()) {
                multi.addFormDataPart(f.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return multi.build();
    }

    private <T> void deliver(final HttpBack<T> back, final String body, final String error) {
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Dismissed before either callback runs, on success and failure alike, so
                // callbacks need not close it.
                Utils.getUtils().dismissProgressDialog();
                JSONObject result;
                // A body that is not a JSON object throws here and is then handled like a network
                // failure, using the error text passed in.
                try {
                    result = body == null ? null : JSON.parseObject(body);
                } catch (RuntimeException e) {
                    result = null;
                }
                // getIntValue gives 0 for a missing status, so such a reply fails; e.g.
                // {"status":0,"msg":"busy"} calls onFailure with "busy", and a missing msg passes
                // null.
                if (result == null || result.getIntValue("status") != 1) {
                    back.onFailure("", result == null ? error : result.getString("msg"));
                    return;
                }
                success(back, body, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void success(HttpBack<T> back, String body, JSONObject result) {
        // T is read from the callback's anonymous subclass, so back must be created as new
        // HttpBack<Foo>() {...}; otherwise the superclass is not parameterised and the cast
        // throws.
        Type type = ((ParameterizedType) back.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            back.onSuccess((T) body);
        } else if (type == BaseBean.class) {
            BaseBean bean = new BaseBean();
            bean.setData(result.getString("data"));
            back.onSuccess((T) bean);
        } else if (result.get("data") instanceof List) {
            back.onSuccess(JSON.parseArray(result.getString("data"), (Class<T>) type));
        } else {
            back.onSuccess((T) JSON.parseObject(result.getString("data"), type));
        }
    }
}

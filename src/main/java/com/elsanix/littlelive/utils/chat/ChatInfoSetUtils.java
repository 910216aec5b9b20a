/*
 * Keeps per-id chat settings beans in memory, loaded from the JSON array stored under
 * ChatConfig.CHATINFOSET when an instance is built. getBean hands out the live bean for an id,
 * creating an empty one if needed, and callers change it in place. Nothing reaches storage until
 * save() serializes every bean in the map.
 */
package com.elsanix.littlelive.utils.chat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.elsanix.littlelive.beans.ChatInfoSetBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  关于配置
 */
public class ChatInfoSetUtils {

    private Map<String, ChatInfoSetBean> map = new HashMap<>();

    private static ChatInfoSetUtils chatInfoSetUtils;

    public ChatInfoSetUtils() {
        String json = MUtils.getMUtils().getShared(ChatConfig.CHATINFOSET);
        if (!TextUtils.isEmpty(json)) {
            // When two entries share an id, the later one replaces the earlier in the map.
            List<ChatInfoSetBean> list = JSONObject.parseArray(json, ChatInfoSetBean.class);
            for (ChatInfoSetBean bean : list) {
                map.put(bean.getId(), bean);
            }
        }
    }

    public static ChatInfoSetUtils getChatInfoSetUtils() {
        if (chatInfoSetUtils == null) {
            chatInfoSetUtils = new ChatInfoSetUtils();
        }
        return chatInfoSetUtils;
    }

    public ChatInfoSetBean getBean(String id) {
        ChatInfoSetBean infoSetBean = map.get(id);
        // The new bean is put in the map, so asking again for the same id returns it, and save()
        // writes it even if it was never changed.
        if (infoSetBean == null) {
            infoSetBean = new ChatInfoSetBean();
            infoSetBean.setId(id);
            map.put(infoSetBean.getId(), infoSetBean);
        }
        return infoSetBean;
    }

    public void save() {
        List<ChatInfoSetBean> list = new ArrayList<>();
        // Iterates in HashMap order, so the saved array's order can differ from the loaded one.
        for (Map.Entry<String, ChatInfoSetBean> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        String json = JSONObject.toJSONString(list);
        MUtils.getMUtils().setShared(ChatConfig.CHATINFOSET, json);
    }
}

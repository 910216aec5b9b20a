/*
 * Turns a chat message into a SpannableString in which every bracketed tag found in ExpUtils' map
 * is covered by an image span of that face, leaving the text unchanged. getSpannable scans the
 * message left to right, one tag candidate at a time. getSpan() hands out one shared instance.
 */
package com.elsanix.littlelive.utils.chat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lidroid.mutils.MUtils;
import com.elsanix.littlelive.beans.ExpBean;

import java.util.HashMap;
import java.util.Map;

/**
 *  获取包含表情的span
 */
public class GetSpannableString {

    private Map<String, SpannableString> map = new HashMap<>();

    private static GetSpannableString span;

    public static GetSpannableString getSpan() {
        if (span == null) {
            span = new GetSpannableString();
        }
        return span;
    }

    public SpannableString getSpannable(String msg) {
        // A string already held in map for msg is returned as is; otherwise a new one is built
        // here.
        SpannableString ss = map.get(msg);
        if (ss == null) {
            ss = new SpannableString(msg);
            String temp = msg;
            // 当前剩余文本在原文中的偏移
            int start = 0;
            // The loop stops once no "[" is left or no "]" follows the first remaining "[".
            while (temp.indexOf("[") != -1 && temp.indexOf("]", temp.indexOf("[")) != -1) {
                // The tag is the "]" after the first "[" and the last "[" before that "]", so stray
                // brackets ("a]b[c[微笑]") don't hide it.
                int close = temp.indexOf("]", temp.indexOf("["));
                int open = temp.lastIndexOf("[", close);
                // start keeps offsets in msg, not in temp. For "ab[微笑]c", open is 2, so the span
                // covers 2 to 6; start then becomes 6 and temp becomes "c".
                start += open;
                String tag = temp.substring(open, close + 1);
                ExpBean expBean = ExpUtils.getExpUtils().getMap().get(tag);
                // Unknown tags such as "[abc]" get no span, but the scan still moves past them.
                if (ExpUtils.getExpUtils().getMap().get(tag) != null) {
                    ImageSpan imageSpan = new ImageSpan(MUtils.getMUtils().getApplication(), expBean.getBitmap());
                    ss.setSpan(imageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start += tag.length();
                temp = temp.substring(close + 1);
            }
        }
        return ss;
    }
}

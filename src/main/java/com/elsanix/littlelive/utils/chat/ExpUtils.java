/*
 * Builds the fixed table of 90 chat faces, each pairing an id, a drawable and a bracketed tag.
 * From that table it derives two views: a map from tag to face for lookups while rendering or
 * deleting text, and pages of 20 faces plus a delete key for a face picker. getExpUtils() creates
 * one shared instance lazily, and GetSpannableString uses it. typeExp writes into an EditText: a
 * face becomes its tag text covered by an image span, and the delete key removes either a whole
 * trailing tag or one character.
 */
package com.elsanix.littlelive.utils.chat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ExpArrBean;
import com.elsanix.littlelive.beans.ExpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情工具类
 */
public class ExpUtils {

    /**
     * Faces in id order; ids 1 to 90 match the drawable numbers.
     */
    private List<ExpBean> list = new ArrayList<>();
    /**
     * Keyed by tag text such as "[微笑]". It holds only the 90 real faces, not the padding blanks or
     * the [BACK] key, because it is filled before the pages are built.
     */
    private Map<String, ExpBean> map = new HashMap<>();
    /**
     * Picker pages of exactly 21 entries each: 20 face slots and then the delete key.
     */
    private List<ExpArrBean> listArr = new ArrayList<>();

    private static ExpUtils expUtils;

    public ExpUtils() {
        Log.e("ExpUtils");
        list.add(new ExpBean(1, R.drawable.expression01, "[微笑]"));
        list.add(new ExpBean(2, R.drawable.expression02, "[撇嘴]"));
        list.add(new ExpBean(3, R.drawable.expression03, "[色]"));
        list.add(new ExpBean(4, R.drawable.expression04, "[发呆]"));
        list.add(new ExpBean(5, R.drawable.expression05, "[得意]"));
        list.add(new ExpBean(6, R.drawable.expression06, "[流泪]"));
        list.add(new ExpBean(7, R.drawable.expression07, "[害羞]"));
        list.add(new ExpBean(8, R.drawable.expression08, "[闭嘴]"));
        list.add(new ExpBean(9, R.drawable.expression09, "[睡]"));
        list.add(new ExpBean(10, R.drawable.expression10, "[大哭]"));
        list.add(new ExpBean(11, R.drawable.expression11, "[尴尬]"));
        list.add(new ExpBean(12, R.drawable.expression12, "[发怒]"));
        list.add(new ExpBean(13, R.drawable.expression13, "[调皮]"));
        list.add(new ExpBean(14, R.drawable.expression14, "[呲牙]"));
        list.add(new ExpBean(15, R.drawable.expression15, "[惊讶]"));
        list.add(new ExpBean(16, R.drawable.expression16, "[难过]"));
        list.add(new ExpBean(17, R.drawable.expression17, "[酷]"));
        list.add(new ExpBean(18, R.drawable.expression18, "[冷汗]"));
        list.add(new ExpBean(19, R.drawable.expression19, "[抓狂]"));
        list.add(new ExpBean(20, R.drawable.expression20, "[吐]"));
        list.add(new ExpBean(21, R.drawable.expression21, "[偷笑]"));
        list.add(new ExpBean(22, R.drawable.expression22, "[愉快]"));
        list.add(new ExpBean(23, R.drawable.expression23, "[白眼]"));
        list.add(new ExpBean(24, R.drawable.expression24, "[傲慢]"));
        list.add(new ExpBean(25, R.drawable.expression25, "[饥饿]"));
        list.add(new ExpBean(26, R.drawable.expression26, "[困]"));
        list.add(new ExpBean(27, R.drawable.expression27, "[惊恐]"));
        list.add(new ExpBean(28, R.drawable.expression28, "[流汗]"));
        list.add(new ExpBean(29, R.drawable.expression29, "[憨笑]"));
        list.add(new ExpBean(30, R.drawable.expression30, "[悠闲]"));
        list.add(new ExpBean(31, R.drawable.expression31, "[奋斗]"));
        list.add(new ExpBean(32, R.drawable.expression32, "[咒骂]"));
        list.add(new ExpBean(33, R.drawable.expression33, "[疑问]"));
        list.add(new ExpBean(34, R.drawable.expression34, "[嘘]"));
        list.add(new ExpBean(35, R.drawable.expression35, "[晕]"));
        list.add(new ExpBean(36, R.drawable.expression36, "[疯了]"));
        list.add(new ExpBean(37, R.drawable.expression37, "[衰]"));
        list.add(new ExpBean(38, R.drawable.expression38, "[骷髅]"));
        list.add(new ExpBean(39, R.drawable.expression39, "[敲打]"));
        list.add(new ExpBean(40, R.drawable.expression40, "[再见]"));
        list.add(new ExpBean(41, R.drawable.expression41, "[擦汗]"));
        list.add(new ExpBean(42, R.drawable.expression42, "[抠鼻]"));
        list.add(new ExpBean(43, R.drawable.expression43, "[鼓掌]"));
        list.add(new ExpBean(44, R.drawable.expression44, "[糗大了]"));
        list.add(new ExpBean(45, R.drawable.expression45, "[坏笑]"));
        list.add(new ExpBean(46, R.drawable.expression46, "[左哼哼]"));
        list.add(new ExpBean(47, R.drawable.expression47, "[右哼哼]"));
        list.add(new ExpBean(48, R.drawable.expression48, "[哈欠]"));
        list.add(new ExpBean(49, R.drawable.expression49, "[鄙视]"));
        list.add(new ExpBean(50, R.drawable.expression50, "[委屈]"));
        list.add(new ExpBean(51, R.drawable.expression51, "[快哭了]"));
        list.add(new ExpBean(52, R.drawable.expression52, "[阴险]"));
        list.add(new ExpBean(53, R.drawable.expression53, "[亲亲]"));
        list.add(new ExpBean(54, R.drawable.expression54, "[吓]"));
        list.add(new ExpBean(55, R.drawable.expression55, "[可怜]"));
        list.add(new ExpBean(56, R.drawable.expression56, "[菜刀]"));
        list.add(new ExpBean(57, R.drawable.expression57, "[西瓜]"));
        list.add(new ExpBean(58, R.drawable.expression58, "[啤酒]"));
        list.add(new ExpBean(59, R.drawable.expression59, "[篮球]"));
        list.add(new ExpBean(60, R.drawable.expression60, "[乒乓]"));
        list.add(new ExpBean(61, R.drawable.expression61, "[咖啡]"));
        list.add(new ExpBean(62, R.drawable.expression62, "[饭]"));
        list.add(new ExpBean(63, R.drawable.expression63, "[猪头]"));
        list.add(new ExpBean(64, R.drawable.expression64, "[玫瑰]"));
        list.add(new ExpBean(65, R.drawable.expression65, "[凋谢]"));
        list.add(new ExpBean(66, R.drawable.expression66, "[嘴唇]"));
        list.add(new ExpBean(67, R.drawable.expression67, "[爱心]"));
        list.add(new ExpBean(68, R.drawable.expression68, "[心碎]"));
        list.add(new ExpBean(69, R.drawable.expression69, "[蛋糕]"));
        list.add(new ExpBean(70, R.drawable.expression70, "[闪电]"));
        list.add(new ExpBean(71, R.drawable.expression71, "[炸弹]"));
        list.add(new ExpBean(72, R.drawable.expression72, "[刀]"));
        list.add(new ExpBean(73, R.drawable.expression73, "[足球]"));
        list.add(new ExpBean(74, R.drawable.expression74, "[瓢虫]"));
        list.add(new ExpBean(75, R.drawable.expression75, "[便便]"));
        list.add(new ExpBean(76, R.drawable.expression76, "[月亮]"));
        list.add(new ExpBean(77, R.drawable.expression77, "[太阳]"));
        list.add(new ExpBean(78, R.drawable.expression78, "[礼物]"));
        list.add(new ExpBean(79, R.drawable.expression79, "[拥抱]"));
        list.add(new ExpBean(80, R.drawable.expression80, "[强]"));
        list.add(new ExpBean(81, R.drawable.expression81, "[弱]"));
        list.add(new ExpBean(82, R.drawable.expression82, "[握手]"));
        list.add(new ExpBean(83, R.drawable.expression83, "[胜利]"));
        list.add(new ExpBean(84, R.drawable.expression84, "[抱拳]"));
        list.add(new ExpBean(85, R.drawable.expression85, "[勾引]"));
        list.add(new ExpBean(86, R.drawable.expression86, "[拳头]"));
        list.add(new ExpBean(87, R.drawable.expression87, "[差劲]"));
        list.add(new ExpBean(88, R.drawable.expression88, "[爱你]"));
        list.add(new ExpBean(89, R.drawable.expression89, "[NO]"));
        list.add(new ExpBean(90, R.drawable.expression90, "[OK]"));

        for (int i = 0; i < list.size(); i++) {
            map.put(list.get(i).getTag(), list.get(i));
        }

        // With 90 faces the pages start at 0, 20, 40, 60 and 80. The first four take 20 faces
        // each, and the page at 80 takes faces 81 to 90 and is padded.
        for (int i = 0; i < list.size(); i=i+20) {
            ExpArrBean expArrBean = new ExpArrBean();
            List<ExpBean> listTem=new ArrayList<>();
            // The strict less-than also sends a page that ends exactly at the list's end into the
            // else branch; there the padding loop adds nothing.
            if(i+20<list.size()){
                listTem.addAll(list.subList(i, i + 20));
            }else {
                listTem.addAll(list.subList(i, list.size()));
                // Blanks have id 0, drawable 0 and an empty tag, filling every page up to 20 slots
                // before the delete key; for the last page here that is 10 blanks.
                while (listTem.size()<20){
                    listTem.add(new ExpBean(0,0,""));
                }
            }
            // Each page gets the delete key in its last slot; id -1 is what typeExp checks for.
            listTem.add(new ExpBean(-1,R.drawable.expression00,"[BACK]"));
            expArrBean.setList(listTem);
            listArr.add(expArrBean);
        }
    }

    public static ExpUtils getExpUtils() {
        if (expUtils == null) {
            expUtils = new ExpUtils();
        }
        return expUtils;
    }

    public List<ExpBean> getList() {
        return list;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes reach every user of the shared
     * instance.
     */
    public List<ExpArrBean> getListArr() {
        return listArr;
    }

    public Map<String, ExpBean> getMap() {
        return map;
    }

    /**
     * Puts a tapped face into input. Id -1 acts as the delete key: a trailing expression tag is
     * removed whole, otherwise one character is removed.
     */
    public void typeExp(EditText input, ExpBean bean) {
        if (bean.getId() == -1) {
            String str = input.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                // Example: "hi[微笑]" ends with "]", and the last "[" starts "[微笑]", which is in the
                // map, so 4 characters are cut and "hi" is left. For "a[x]" the tag is unknown, so
                // only the "]" is cut.
                if (str.indexOf("[") != -1 && str.lastIndexOf("]") == str.length() - 1) {
                    str = str.substring(str.lastIndexOf("["));
                    if (map.get(str) != null) {
                        input.setText(input.getText().subSequence(0, input.getText().length() - str.length()));
                        return;
                    }
                }
                // Also reached when the text has no "[" or doesn't end with "]"; empty text is
                // left alone.
                input.setText(input.getText().subSequence(0, input.getText().length() - 1));
            }
        } else {
            // The tag text stays in the input and the image span only covers it. That way
            // toString() still yields the tag when it is sent.
            ImageSpan imageSpan = new ImageSpan(MUtils.getMUtils().getApplication(), bean.getBitmap());
            SpannableString spannableString = new SpannableString(bean.getTag());
            spannableString.setSpan(imageSpan, 0, bean.getTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append() adds the tag at the end of the text, not at the cursor.
            input.append(spannableString);
        }
    }
}

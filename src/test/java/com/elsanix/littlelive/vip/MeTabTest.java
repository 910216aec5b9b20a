package com.elsanix.littlelive.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.beans.RecommendZhuboBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.set.VipSetUI;
import com.elsanix.littlelive.ui.vip.RecommendUI;
import com.elsanix.littlelive.ui.vip.VipAccountUI;
import com.elsanix.littlelive.ui.vip.VipApproveUI;
import com.elsanix.littlelive.ui.vip.VipContributeUI;
import com.elsanix.littlelive.ui.vip.VipExchangeUI;
import com.elsanix.littlelive.ui.vip.VipFocusUI;
import com.elsanix.littlelive.ui.vip.VipRecommendLiveUI;
import com.elsanix.littlelive.ui.vip.VipUI;
import com.elsanix.littlelive.ui.vip.Fragment.VipIncomeUI;
import com.elsanix.littlelive.ui.web.WebUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (VipUI) and the recommended anchors. */
public class MeTabTest extends TestBase {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private JSONObject signIn(String mobile) throws Exception {
        JSONObject me = register(mobile, "secret1");
        app.setC(me.getString("c"));
        app.setUserId(me.getString("userId"));
        app.setUsersBean(api("userInformationForStudio", "c", me.getString("c")).toJavaObject(UsersBean.class));
        return me;
    }

    private static String opens(Activity from, int id) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        String cls = intent.getComponent().getClassName();
        return WebUI.class.getName().equals(cls) ? intent.getStringExtra("url") : cls;
    }

    @Test
    public void meShowsTheProfileCopiesTheNumberChangesTheSignAndOpensEachRow() throws Exception {
        JSONObject me = signIn("13200000000");
        String c = me.getString("c");
        ActivityController<VipUI> screen = Robolectric.buildActivity(VipUI.class).setup();
        VipUI vip = screen.get();
        String nick = app.getUsersBean().getUser().getNick();
        await(() -> text(vip, R.id.tv_vip_name).equals(nick));
        assertEquals("未认证", text(vip, R.id.tv_vip_factVerified));
        assertEquals(app.getUsersBean().getUser().getNo(), text(vip, R.id.tv_vip_no));

        click(vip, R.id.tv_copy);
        awaitToast("复制成功");

        click(vip, R.id.tv_changeSignature);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.btn_pop_set_submit).performClick();
        awaitToast("请输入您要修改的个性签名");
        ((EditText) pop.getContentView().findViewById(R.id.ed_pop_set_Personalized)).setText("今天也要开心");
        pop.getContentView().findViewById(R.id.btn_pop_set_submit).performClick();
        await(() -> "今天也要开心".equals(api("userInformationForStudio", "c", c).getJSONObject("user").getString("sign")));
        assertEquals("今天也要开心", text(vip, R.id.tv_changeSignature));

        api("updateUserInfo", "c", c, "nick", "新名字");
        screen.pause().resume();
        await(() -> text(vip, R.id.tv_vip_name).equals("新名字"));

        assertEquals(VipAccountUI.class.getName(), opens(vip, R.id.rl_Account));
        assertEquals(VipExchangeUI.class.getName(), opens(vip, R.id.rl_Withdraw));
        assertEquals(VipIncomeUI.class.getName(), opens(vip, R.id.rl_Income));
        assertEquals(VipApproveUI.class.getName(), opens(vip, R.id.rl_approve));
        assertEquals(RecommendUI.class.getName(), opens(vip, R.id.rl_releaseZhubo));
        assertEquals(VipSetUI.class.getName(), opens(vip, R.id.btn_vip));
        assertTrue(opens(vip, R.id.ll_vip_guanzhu).contains("focusList.do?c=" + c));
        assertTrue(opens(vip, R.id.ll_vip_fans).contains("fansList.do?c=" + c));
        assertTrue(opens(vip, R.id.rl_myDynamic).contains("dynamicList.do?c=" + c));
        assertTrue(opens(vip, R.id.rl).contains("contributionList.do?userId=" + me.getString("userId")));
    }

    @SuppressWarnings("unchecked")
    private static List<RecommendZhuboBean> rows(RecommendUI ui) throws Exception {
        Field f = RecommendUI.class.getDeclaredField("recomList");
        f.setAccessible(true);
        return (List<RecommendZhuboBean>) f.get(ui);
    }

    private static String order(String c) throws Exception {
        JSONArray list = api("recommendList", "c", c).getJSONArray("recommendList");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            out.append(list.getJSONObject(i).getString("id")).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void recommendedAnchorsArePickedFromFollowsReorderedAndDeleted() throws Exception {
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = register("1320000001" + i, "secret1").getString("userId");
        }
        String c = signIn("13200000020").getString("c");
        for (String id : ids) {
            api("userFocus", "c", c, "id", id, "type", "1");
        }
        VipFocusUI focus = start(VipFocusUI.class);
        ListView follows = (ListView) focus.findViewById(R.id.lv_vip_fouse);
        await(() -> follows.getAdapter().getCount() == 3);
        click(focus, R.id.tv_title_right);
        awaitToast("请选择要推荐的主播");
        for (int i = 0; i < 3; i++) {
            follows.performItemClick(null, i, i);
        }
        click(focus, R.id.tv_title_right);
        awaitToast("推荐成功");
        assertTrue(focus.isFinishing());

        RecommendUI recommend = start(RecommendUI.class);
        await(() -> rows(recommend) != null && rows(recommend).size() == 3);
        String before = order(c);
        List<RecommendZhuboBean> rows = rows(recommend);
        recommend.onDragViewStart(0);
        rows.add(2, rows.remove(0));
        recommend.onDragViewDown(2);
        String[] was = before.split(" ");
        await(() -> order(c).equals(was[1] + " " + was[2] + " " + was[0]));

        recommend.onItemDelete(null, 1);
        awaitToast("取消推荐成功");
        assertEquals(2, rows(recommend).size());
        assertEquals(was[1] + " " + was[0], order(c));

        VipRecommendLiveUI live = start(VipRecommendLiveUI.class);
        await(() -> shows(live).contains(rows.get(0).getNick()));
    }

    @Test
    public void contributionScreenLoadsItsPage() throws Exception {
        signIn("13200000030");
        VipContributeUI ui = start(VipContributeUI.class);
        assertTrue(shadowOf((android.webkit.WebView) ui.findViewById(R.id.myWebView)).getLastLoadedUrl().contains("contributionList.do"));
    }
}

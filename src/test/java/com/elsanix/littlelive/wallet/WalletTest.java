/*
 * Tests the wallet screens against the local test server: recharge through both pay channels,
 * withdrawal of ice cream, paged income records, anchor verification, and two popups. Accounts,
 * paid orders and gifts are set up through the Money helpers and raw API calls before a screen
 * starts. The screen is then polled with await until its server answers arrive. PayTask's test
 * flag decides whether the channel reports payment success. It is turned on by only one test, and
 * unpaid resets it after each test so later tests see failed payments. Server state is read back
 * through Money.store and refresh, so each assertion checks both the screen and the server.
 */
package com.elsanix.littlelive.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.pop.PopDeleteDatas;
import com.elsanix.littlelive.pop.PopExchangeWay;
import com.elsanix.littlelive.ui.set.VipTicklingUI;
import com.elsanix.littlelive.ui.vip.Fragment.IncomeFragment;
import com.elsanix.littlelive.ui.vip.Fragment.VipIncomeUI;
import com.elsanix.littlelive.ui.vip.VipAccountUI;
import com.elsanix.littlelive.ui.vip.VipApproveUI;
import com.elsanix.littlelive.ui.vip.VipExchangeUI;
import com.elsanix.littlelive.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Funds;

import static com.elsanix.littlelive.wallet.Money.api;
import static com.elsanix.littlelive.wallet.Money.paid;
import static com.elsanix.littlelive.wallet.Money.popup;
import static com.elsanix.littlelive.wallet.Money.refresh;
import static com.elsanix.littlelive.wallet.Money.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge, withdraw, income records, anchor verification and the wallet popups. */
public class WalletTest extends TestBase {

    @After
    public void unpaid() {
        // Without this reset, a test that sets the flag would leave later tests' payments reported
        // as successful.
        PayTask.setPaidForTesting(false);
    }

    private static int count(Activity ui, int grid) {
        GridView g = (GridView) ui.findViewById(grid);
        // Returns 0 while the grid has no adapter yet, so await can poll before the options arrive
        // instead of failing on null.
        return g.getAdapter() == null ? 0 : g.getAdapter().getCount();
    }

    private static void choose(Activity ui, int grid, int position) {
        GridView g = (GridView) ui.findViewById(grid);
        // The item view is built from the adapter and passed in, so the screen's click handler
        // runs as for a real tap on that position.
        g.performItemClick(g.getAdapter().getView(position, null, g), position, position);
    }

    /** Row texts of a list: money line and amount. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
        // Only the wrapped adapter is walked, so header and footer views are not counted as
        // records.
        for (int i = 0; i < all.getWrappedAdapter().getCount(); i++) {
            View row = all.getWrappedAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_income_money)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_money)).getText());
        }
        return out;
    }

    private static void nextPage(ListView list) {
        HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
        // The last position of the wrapping adapter lies past the records, so the click lands on
        // the list's trailing view, which asks for the next page.
        all.getView(all.getCount() - 1, null, list).performClick();
    }

    @Test
    public void rechargeShowsOptionsAndNeitherChannelPays() throws Exception {
        String c = signIn("13900000001");
        final VipAccountUI ui = start(VipAccountUI.class);
        // Both labels and the four options come from separate answers; all three must be present
        // before asserting.
        await(() -> count(ui, R.id.vip_account_gridView) == 4 && text(ui, R.id.tv_phoneNumber).length() > 0
                && text(ui, R.id.tv_account_qibi).length() > 0);
        assertEquals("400-800-1234", text(ui, R.id.tv_phoneNumber));
        assertEquals("(1元=10淇币)", text(ui, R.id.tv_account_qibi));
        assertEquals("0", text(ui, R.id.tv_account_cion));
        System.out.println(shows(ui));

        click(ui, R.id.btn_Account_Submit);
        awaitToast("请选择或输入要充值金额");
        // With no amount chosen or typed, no pay-channel popup opens.
        assertNull(popup(ui, R.id.rl_Account_zhifubao));

        choose(ui, R.id.vip_account_gridView, 1);
        click(ui, R.id.btn_Account_Submit);
        popup(ui, R.id.rl_Account_zhifubao).performClick();
        // Picking the channel closes the popup before the payment result, which is a failure
        // because the test flag is off.
        assertNull(popup(ui, R.id.rl_Account_zhifubao));
        awaitToast("支付失败");

        // Toasts are reset so that the second failure toast below is a new one, not the earlier
        // one.
        ShadowToast.reset();
        type(ui, R.id.et_account_money, "6");
        click(ui, R.id.btn_Account_Submit);
        popup(ui, R.id.rl_Account_wechat).performClick();
        await(() -> shadowOf(ui).peekNextStartedActivity() != null);
        // The WeChat channel reports its result through WXPayEntryActivity, which must be started
        // before the toast appears.
        next(ui, WXPayEntryActivity.class);
        awaitToast("支付失败");
        assertEquals("0", refresh(c).getUserMoney().getCion());
        Map<?, ?> trades = Money.store(server, "trades");
        // Both failed attempts still created an order each, yet the balance above is unchanged at
        // 0.
        assertEquals(2, trades.size());

        type(ui, R.id.et_account_money, "abc");
        click(ui, R.id.btn_Account_Submit);
        popup(ui, R.id.rl_Account_zhifubao).performClick();
        // Non-numeric input is refused only after a channel is picked.
        awaitToast("请输入正确的充值金额");
    }

    @Test
    public void aPaidFirstRechargeBringsItsCoinsAndEndsTheFirstTimeOffer() throws Exception {
        String c = signIn("13900000002");
        PayTask.setPaidForTesting(true);
        final VipAccountUI ui = start(VipAccountUI.class);
        await(() -> count(ui, R.id.vip_account_gridView) == 4);
        choose(ui, R.id.vip_account_gridView, 0);
        click(ui, R.id.btn_Account_Submit);
        popup(ui, R.id.rl_Account_zhifubao).performClick();
        awaitToast("支付成功");
        Map<String, ?> trades = Money.store(server, "trades");
        // The order key is taken from the store because it is the only trade this account made.
        String transNo = trades.keySet().iterator().next();
        // no request, such as an unsigned payment notice, credits an order
        api("updateTransStatusForAlipay", "out_trade_no", transNo, "trade_status", "TRADE_SUCCESS", "total_amount", "1");
        assertEquals("0", refresh(c).getUserMoney().getCion());

        // Only the test-side Funds.pay credits the order: option 0 brings 20 coins, and the
        // first-time option then drops from the grid (4 options become 3).
        Funds.pay(server, transNo);
        assertEquals("20", refresh(c).getUserMoney().getCion());
        final VipAccountUI again = start(VipAccountUI.class);
        await(() -> count(again, R.id.vip_account_gridView) == 3);
        assertEquals("20", text(again, R.id.tv_account_cion));
    }

    @Test
    public void withdrawLowersTheBalanceAndIsRefusedBeyondIt() throws Exception {
        String anchor = signIn("13900000003");
        String fan = api("register", "mobile", "13900000004", "password", "secret1").getString("c");
        // The fan buys option 4 and then spends it on gift 5, which gives the anchor the 500 ice
        // cream shown below.
        paid(server, fan, "4");
        api("sendGift", "c", fan, "anchorId", Money.userId(), "giftId", "5");
        refresh(anchor);

        final VipExchangeUI ui = start(VipExchangeUI.class);
        await(() -> count(ui, R.id.vip_exchange_gridView) == 3 && text(ui, R.id.tv_Exchange_qibi).length() > 0);
        assertEquals("(10冰淇淋=1元)", text(ui, R.id.tv_Exchange_qibi));
        assertEquals("500", text(ui, R.id.tv_exchange_coin));
        choose(ui, R.id.vip_exchange_gridView, 0);
        click(ui, R.id.btn_Vip_Exchange_submit);
        awaitToast("提现申请已提交，耐心等待审核");
        assertTrue(ui.isFinishing());
        // The first withdrawal option takes 100, so 500 becomes 400 on the server.
        assertEquals("400", refresh(anchor).getUserMoney().getIceCream());

        VipExchangeUI more = start(VipExchangeUI.class);
        type(more, R.id.et_exchange_money, "1000");
        click(more, R.id.btn_Vip_Exchange_submit);
        // 1000 is more than the remaining 400, so the request is refused and the balance stays the
        // same.
        awaitToast("冰淇淋余额不足");
        assertFalse(more.isFinishing());
        assertEquals("400", refresh(anchor).getUserMoney().getIceCream());
    }

    @Test
    public void incomeRecordsComePageByPageWithTheirAmounts() throws Exception {
        String me = signIn("13900000005");
        for (int i = 0; i < 11; i++) {
            // Eleven recharges of option 2 give one more record than a page holds: 10 rows first,
            // 11 after the next page.
            paid(server, me, "2");
        }
        String fan = api("register", "mobile", "13900000006", "password", "secret1").getString("c");
        paid(server, fan, "2");
        // Gift 1 makes the single ice-cream record shown later on the second tab.
        api("sendGift", "c", fan, "anchorId", Money.userId(), "giftId", "1");
        refresh(me);

        final VipIncomeUI ui = start(VipIncomeUI.class);
        final ListView list = (ListView) ui.findViewById(R.id.lv_vip_income);
        await(() -> rows(list).size() == 10);
        settle();
        assertEquals("充值60淇币 +60", rows(list).get(0));
        // The total is 11 × 60 = 660 coins from the recharges.
        assertEquals("660", text(ui, R.id.tv_income_totalMoney));
        nextPage(list);
        await(() -> rows(list).size() == 11);

        // Switching to the ice-cream tab replaces the list with that currency's records and total.
        click(ui, R.id.income_bql);
        await(() -> rows(list).size() == 1);
        assertEquals("收1冰淇淋礼物 +1", rows(list).get(0));
        assertEquals("冰淇淋", text(ui, R.id.tv_moneyName));
        assertEquals("1", text(ui, R.id.tv_income_totalMoney));

        ShadowToast.reset();
        // IncomeFragment is also hosted alone in a plain FragmentActivity, with argument ico set
        // to 1, to check it loads and pages recharge records without the VipIncomeUI screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IncomeFragment fragment = new IncomeFragment();
        Bundle args = new Bundle();
        args.putInt("ico", 1);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView inFragment = (ListView) fragment.getView().findViewById(R.id.listView);
        await(() -> rows(inFragment).size() == 10);
        settle();
        // If either of the two first-page requests were rejected, a toast would show here.
        assertEquals(0, ShadowToast.shownToastCount()); // no page was refused
        assertEquals("充值60淇币 +60", rows(inFragment).get(0));
        nextPage(inFragment);
        await(() -> rows(inFragment).size() == 11);
    }

    /** The first page is asked for twice (by the screen and by its list): let both answers come. */
    private static void settle() throws Exception {
        // The sleep gives the second answer time to arrive; idling the main looper then runs the
        // callbacks it queued.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void verificationSendsThePictureAndTheAccountAwaitsReview() throws Exception {
        String c = signIn("13900000007");
        VipApproveUI ui = start(VipApproveUI.class);
        click(ui, R.id.btn_approve_submit);
        awaitToast("请添加认证的照片");

        click(ui, R.id.iv_approve_idImage);
        // The pick intent is captured so that a result can be sent back to it as the gallery
        // would.
        Intent pick = shadowOf(ui).getNextStartedActivityForResult().intent;
        File picture = new File(ui.getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Starts with the JPEG start-of-image bytes, matching the .jpg name of the picked
            // file.
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        shadowOf(ui).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Returning the file URI is enough for the screen to store the picture's path.
        assertEquals(picture.getPath(), ui.getIdImage());
        click(ui, R.id.btn_approve_submit);
        awaitToast("申请认证成功");
        assertTrue(ui.isFinishing());
        assertEquals(2, refresh(c).getUser().getFactVerified());
    }

    @Test
    public void exchangeWayAndDeletePopupsCloseAsTheirCodeSays() throws Exception {
        // Any screen works as host here; the popups only need an anchor view and an activity, and
        // no account is signed in.
        VipTicklingUI ui = start(VipTicklingUI.class);
        View anchor = ui.findViewById(R.id.btn_tickling_submit);
        final List<Integer> got = new ArrayList<>();

        PopExchangeWay way = new PopExchangeWay(anchor, ui);
        way.setOnClickListener(v -> got.add(v.getId()));
        way.showAsDropDown();
        popup(ui, R.id.rl_Exchange_wechat).performClick();
        // Tapping the WeChat row leaves the popup open; tapping its root view closes it.
        assertNotNull(popup(ui, R.id.rl_Exchange_zhifubao));
        popup(ui, R.id.pop_ExchangeWay).performClick();
        assertNull(popup(ui, R.id.rl_Exchange_zhifubao));

        PopDeleteDatas delete = new PopDeleteDatas(anchor, ui);
        delete.setOnClickListener(v -> got.add(v.getId()));
        delete.showAsDropDown();
        popup(ui, R.id.rl_delete).performClick();
        popup(ui, R.id.tv_delete_relese_delete).performClick();
        // The popup stays open after the first two taps and closes only on tv_delete_relese.
        assertNotNull(popup(ui, R.id.rl_delete));
        popup(ui, R.id.tv_delete_relese).performClick();
        assertNull(popup(ui, R.id.rl_delete));
        // Three taps in all reach the listeners, the first from the WeChat row and the last from
        // tv_delete_relese.
        assertEquals(3, got.size());
        assertEquals(R.id.rl_Exchange_wechat, (int) got.get(0));
        assertEquals(R.id.tv_delete_relese, (int) got.get(2));
    }
}

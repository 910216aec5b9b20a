// Stand-in for the app's backend server: wallet (ratios, recharge orders left unpaid, withdraw, money records).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static server.Store.o;
import static server.Store.s;

final class WalletApi {

    private WalletApi() {
    }

    static void register(Server server) {
        final String[] alipayKey = new String[1];
        server.route("ratio", r -> o("ratio", ratio(r)));
        // type 1 recharge options (price 元 buys iceCream 淇币), type 2 withdraw options.
        server.route("rechargeCashList", r -> {
            Store.User me = r.login();
            JSONArray list = r.store.seed.getJSONArray("2".equals(r.p("type")) ? "cashOptions" : "rechargeOptions");
            return o("data", list, "isFirst", !hasPaid(r.store, me));
        });
        server.route("customerTel", r -> o("customerTel", o("code", r.store.seed.getString("customerTel"))));
        // Makes an unpaid order; its 淇币 arrive only when the order is paid.
        server.route("userRecharge", r -> {
            Store.User me = r.login();
            if (!r.p("channel").matches("[12]")) {
                throw new Server.Fail("请选择支付方式");
            }
            Store.Trade t = new Store.Trade();
            if ("1".equals(r.p("dealType"))) {
                JSONObject opt = option(r, "rechargeOptions");
                if (opt.getBooleanValue("isFirst") && hasPaid(r.store, me)) {
                    throw new Server.Fail("该充值项仅限首次充值");
                }
                t.amt = opt.getString("price");
                t.cion = opt.getLongValue("iceCream");
            } else {
                BigDecimal amt = amount(r.p("amt"), "请输入正确的充值金额");
                JSONObject ratio = ratio(r, "1");
                t.amt = amt.toPlainString();
                t.cion = amt.multiply(ratio.getBigDecimal("cion"))
                        .divide(ratio.getBigDecimal("price"), 0, RoundingMode.DOWN).longValue();
                if (t.cion <= 0) {
                    throw new Server.Fail("充值金额过小");
                }
            }
            t.transNo = "T" + System.currentTimeMillis() + r.store.digits(6);
            t.userId = me.id;
            t.created = System.currentTimeMillis();
            r.store.trades.put(t.transNo, t);
            return o("transNo", t.transNo, "amt", t.amt, "cion", s(t.cion));
        });
        server.route("alipayPayment", r -> {
            Store.Trade t = trade(r);
            if (alipayKey[0] == null) {
                alipayKey[0] = newPrivateKey();
            }
            return o("appId", r.store.seed.getJSONObject("alipay").getString("appId"), "appPrivateKey", alipayKey[0],
                    "transNo", t.transNo, "amt", t.amt);
        });
        server.route("weChatPayment", r -> {
            Store.Trade t = trade(r);
            return o("retcode", 0, "retmsg", "OK", "amount", t.amt, "orderNumber", t.transNo,
                    "orderDescription", "淇币充值", "prepayId", "wx" + r.store.token());
        });
        // Withdraw 冰淇淋: refused beyond the balance, then kept as a request awaiting review.
        server.route("userCash", r -> {
            Store.User me = r.login();
            long iceCream;
            if ("1".equals(r.p("dealType"))) {
                iceCream = option(r, "cashOptions").getLongValue("iceCream");
            } else {
                iceCream = r.num("iceCream", "请输入正确的冰淇淋数量");
                if (iceCream <= 0) {
                    throw new Server.Fail("请输入正确的冰淇淋数量");
                }
            }
            if (iceCream > me.iceCream) {
                throw new Server.Fail("冰淇淋余额不足");
            }
            JSONObject ratio = ratio(r, "2");
            BigDecimal money = BigDecimal.valueOf(iceCream).multiply(ratio.getBigDecimal("cion"))
                    .divide(ratio.getBigDecimal("price"), 2, RoundingMode.DOWN);
            me.iceCream -= iceCream;
            r.store.record(me, 2, 2, iceCream, null);
            r.store.cashes.add(o("userId", s(me.id), "iceCream", s(iceCream), "money", money.toPlainString(),
                    "status", "待审核", "createTime", System.currentTimeMillis()));
            return o("iceCream", s(me.iceCream), "money", money.toPlainString());
        });
        // type 1 the 淇币 records, type 2 the 冰淇淋 records; newest first.
        server.route("incomeList", r -> {
            Store.User me = r.login();
            int kind = "2".equals(r.p("type")) ? 2 : 1;
            List<JSONObject> list = new ArrayList<>();
            for (int i = r.store.records.size() - 1; i >= 0; i--) {
                Store.Record rec = r.store.records.get(i);
                if (rec.userId == me.id && rec.kind == kind) {
                    list.add(o("createTime", rec.createTime, "type", rec.type, "cion", kind == 1 ? s(rec.amount) : "0",
                            "iceCream", kind == 2 ? s(rec.amount) : "0", "userNick", rec.userNick));
                }
            }
            return o("capital", r.page(list));
        });
    }

    private static JSONObject ratio(Req r) {
        return ratio(r, "2".equals(r.p("type")) ? "2" : "1");
    }

    private static JSONObject ratio(Req r, String type) {
        return r.store.seed.getJSONObject("ratios").getJSONObject(type);
    }

    private static JSONObject option(Req r, String list) {
        JSONArray all = r.store.seed.getJSONArray(list);
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("id").equals(r.p("rechargeId"))) {
                return all.getJSONObject(i);
            }
        }
        throw new Server.Fail("请选择或输入金额");
    }

    private static boolean hasPaid(Store store, Store.User u) {
        for (Store.Trade t : store.trades.values()) {
            if (t.userId == u.id && t.paid) {
                return true;
            }
        }
        return false;
    }

    /** The caller's own unpaid order named by transNo. */
    private static Store.Trade trade(Req r) {
        Store.User me = r.login();
        Store.Trade t = r.store.trades.get(r.p("transNo"));
        if (t == null || t.userId != me.id) {
            throw new Server.Fail("订单不存在");
        }
        if (t.paid) {
            throw new Server.Fail("订单已支付");
        }
        return t;
    }

    private static BigDecimal amount(String text, String msg) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() <= 0 || v.scale() > 2) {
                throw new Server.Fail(msg);
            }
            return v;
        } catch (NumberFormatException e) {
            throw new Server.Fail(msg);
        }
    }

    private static String newPrivateKey() throws NoSuchAlgorithmException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        return Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
    }
}

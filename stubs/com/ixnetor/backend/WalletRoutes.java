// Stand-in for the app's backend server, which is not to be had: gifts, red packets, exchanges
// and pay orders, which move diamonds, coins and bonds between accounts.
package com.ixnetor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.ixnetor.backend.Domain.BAD_PARAM;
import static com.ixnetor.backend.Domain.FAILED;

/**
 * A gift costs its price times the count in its currency (diamonds or coins) and earns the
 * receiver giveprice times the count in bonds or coins. A red packet takes the diamonds from the
 * sender at once and gives them to the friend it was sent to when opened. Pay orders are made
 * and stay unpaid: no pay provider is reached, so none ever reports a payment.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(BackendServer b) {
        b.on("/gift/send.html", c -> {
            Rec me = c.me();
            Rec to = c.d.user(c.need("fid"));
            Rec gift = Catalog.findGift(c.n("gift"));
            if (gift == null) {
                throw new Fail(BAD_PARAM, "礼物不存在");
            }
            int num = c.n("num", 1);
            Rec room = c.d.roomOf(to);
            int roomId = c.n("atRoom", 0) != 0 && room != null && Domain.isLive(room) ? room.i("roomId") : 0;
            Rec changed = giveGift(c.d, me, to, gift, num, roomId, "gift");
            if (roomId != 0) {
                RoomRoutes.roomGift(c.d, room, me, gift, num);
            }
            return Rec.of("cv", Rec.of("changed", changed));
        });
        b.on("/im/gifts.html", c -> {
            Rec me = c.me();
            Rec to = c.d.user(c.need("toUid"));
            Rec gift = Catalog.findGift(c.n("gid"));
            if (gift == null) {
                throw new Fail(BAD_PARAM, "礼物不存在");
            }
            return Rec.of("cv", Rec.of("changed", giveGift(c.d, me, to, gift, 1, 0, "chatgift")));
        });

        // A chat red packet of num diamonds for friend fid, with an optional password.
        b.on("/gift/sendbonus.html", c -> {
            Rec me = c.me();
            Rec to = c.d.user(c.need("fid"));
            int diamond = (int) Math.round(Double.parseDouble(c.need("num")));
            if (diamond <= 0) {
                throw new Fail(BAD_PARAM, "红包金额错误");
            }
            c.d.charge(me, "diamond", diamond);
            Rec packet = c.d.bonus.insert(Rec.of("from", me.i("uid"), "fid", to.i("uid"), "diamond", diamond,
                    "pwd", c.s("pwd", ""), "msg", c.s("msg", "恭喜发财，大吉大利"), "time", c.d.now()));
            c.d.record("bonus", me.i("uid"), to.i("uid"), Catalog.CURRENCY_DIAMOND, diamond, 0, 0, 1);
            return Rec.of("bonusid", packet.i("bonusid"), "cv", Rec.of("diamond", me.i("diamond")));
        });
        b.on("/gift/getbonus.html", c -> {
            Rec me = c.me();
            Rec packet = packet(c);
            if (packet.i("fid") != me.i("uid")) {
                throw new Fail(FAILED, "这个红包不是发给你的");
            }
            if (!packet.<Rec>list("users").isEmpty()) {
                throw new Fail(FAILED, "红包已经领过了");
            }
            if (!packet.s("pwd").isEmpty() && !packet.s("pwd").equals(c.s("pwd", ""))) {
                throw new Fail(FAILED, "口令错误");
            }
            me.add("diamond", packet.i("diamond"));
            packet.<Rec>list("users").add(Rec.of("uid", me.i("uid"), "num", packet.i("diamond")));
            c.d.record("bonusget", 0, me.i("uid"), Catalog.CURRENCY_DIAMOND, packet.i("diamond"), 0, 0, 1);
            return Rec.of("cv", Rec.of("diamond", me.i("diamond")));
        });
        b.on("/gift/getbonusinfo.html", c -> {
            c.me();
            Rec packet = packet(c);
            List<Rec> users = new ArrayList<>();
            for (Rec got : packet.<Rec>list("users")) {
                Rec u = c.d.users.get(got.i("uid"));
                users.add(Rec.of("nickname", u.s("nickname"), "face", u.s("face"), "level", c.d.level(u),
                        "num", got.i("num")));
            }
            return Rec.of("content", packet.s("msg"), "diamond", packet.i("diamond"), "users", users);
        });

        // Bonds (宅券) to diamonds as the exchange screen offers them, 10 for 1, from activebonds.
        b.on("/user/exchangediamond.html", c -> {
            Rec me = c.me();
            int diamond = c.n("diamond");
            if (diamond <= 0) {
                throw new Fail(BAD_PARAM, "兑换数量错误");
            }
            c.d.charge(me, "activebonds", diamond * Catalog.BONDS_PER_DIAMOND);
            me.add("diamond", diamond);
            c.d.record("exchange", me.i("uid"), me.i("uid"), Catalog.CURRENCY_DIAMOND, diamond, 0, 0, 1);
            return Rec.of("cv", Rec.of("diamond", me.i("diamond"), "activebonds", me.i("activebonds")));
        });

        b.on("/pay/conf/alipay.do", c -> Rec.of("partner", "standin", "plat", c.s("plat", "")));
        b.on("/pay/conf/weixin/yz.do", c -> Rec.of("appid", "wx_standin", "partnerid", "standin",
                "plat", c.s("plat", "")));
        b.on("/yz/pay.do", Wire.Encoding.PLAIN, c -> {
            Rec me = c.me();
            JsonObject data = payData(c.need("data"));
            int amount = (int) Math.round(Double.parseDouble(str(data, "amount", "0")));
            if (amount <= 0) {
                throw new Fail(BAD_PARAM, "金额错误");
            }
            Rec order = c.d.orders.insert(Rec.of("uid", me.i("uid"), "amount", amount,
                    "paytype", str(data, "paytype", ""), "product", Wire.urlDecode(str(data, "product", "")),
                    "state", "unpaid", "time", c.d.now()));
            String orderid = "YZ" + order.l("time") + order.i("id");
            order.put("orderid", orderid);
            return Rec.of("orderid", orderid,
                    "payInfo", "partner=\"standin\"&out_trade_no=\"" + orderid + "\"&total_fee=\"" + amount + "\"",
                    "tn", orderid,
                    "wx", Rec.of("prepayid", "wx" + orderid, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                            "timestamp", String.valueOf(order.l("time") / 1000), "packinfo", "Sign=WXPay",
                            "sign", Catalog.md5(orderid)));
        });
        // No provider reports payments here, so a known order is always still processing; a phone
        // card order is refused, as no card operator is there to accept its card.
        b.on("/order/query.do", c -> {
            String orderid = c.need("orderid");
            Rec order = c.d.orders.first(o -> orderid.equals(o.s("orderid")));
            if (order == null) {
                throw new Fail(Domain.ORDER_FAILED, "订单不存在");
            }
            if (order.s("paytype").startsWith("CARD_")) {
                throw new Fail(Domain.ORDER_FAILED, "充值卡无效");
            }
            return Rec.of("code", Domain.ORDER_PROCESSING, "msg", "订单处理中");
        });
        b.on("/payorder/recommend.html", c -> {
            c.me();
            String orderid = c.need("orderid");
            Rec order = c.d.orders.first(o -> orderid.equals(o.s("orderid")));
            if (order == null) {
                throw new Fail(FAILED, "订单不存在");
            }
            order.put("referrer", c.d.user(c.need("userid")).i("uid"));
            return null;
        });
    }

    /**
     * Moves the price of num gifts from one user to another and records it (kind "gift" or
     * "chatgift", in roomId or 0). Returns the sender's changed balance, {diamond} or {coin}.
     */
    static Rec giveGift(Domain d, Rec from, Rec to, Rec gift, int num, int roomId, String kind) {
        if (num <= 0) {
            throw new Fail(BAD_PARAM, "数量错误");
        }
        if (from.i("uid") == to.i("uid")) {
            throw new Fail(BAD_PARAM, "不能送礼物给自己");
        }
        if (d.level(from) < gift.i("level")) {
            throw new Fail(FAILED, "等级达到" + gift.i("level") + "级才能送" + gift.s("name"));
        }
        int cost = gift.i("price") * num;
        boolean diamonds = gift.i("currency") == Catalog.CURRENCY_DIAMOND;
        d.charge(from, diamonds ? "diamond" : "gold", cost);
        int earned = gift.i("giveprice") * num;
        if (gift.i("givecurrency") == Catalog.GIVE_BONDS) {
            to.add("bonds", earned);
            to.add("activebonds", earned);
        } else if (gift.i("givecurrency") == Catalog.GIVE_COIN) {
            to.add("gold", earned);
        }
        d.record(kind, from.i("uid"), to.i("uid"), gift.i("currency"), cost, roomId, gift.i("gid"), num);
        return diamonds ? Rec.of("diamond", from.i("diamond")) : Rec.of("coin", from.i("gold"));
    }

    private static Rec packet(Call c) {
        Rec packet = c.d.bonus.get(c.n("bonusid"));
        if (packet == null) {
            throw new Fail(FAILED, "红包不存在");
        }
        return packet;
    }

    /** The order data PayObject sends: its JSON encoded with the app's ObfuseTableBase64. */
    private static JsonObject payData(String data) {
        try {
            return new Gson().fromJson(Wire.decodeAppData(data), JsonObject.class);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new Fail(BAD_PARAM, "订单数据错误");
        }
    }

    private static String str(JsonObject o, String key, String def) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}

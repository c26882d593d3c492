// Stand-in for the app's backend server, which is not to be had: server sets, the IM address,
// hot data (gifts, levels, recharge, banners ...), the user config, update checks and statistics.
package com.ixnetor.backend;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static com.ixnetor.backend.Domain.EMPTY;
import static com.ixnetor.backend.Domain.FAILED;

final class ConfigRoutes {

    private ConfigRoutes() {
    }

    static void register(BackendServer b) {
        // Server sets in fallback order: this server, then any set with setServers.
        b.on("/update/server.html", c -> {
            List<Rec> servers = new ArrayList<>();
            servers.add(serverSet(c.d.host));
            for (String h : c.d.extraHosts) {
                servers.add(serverSet(h));
            }
            return Rec.of("servers", servers);
        });
        // Each user gets an Easemob password the first time, kept with the user and registered
        // with the Easemob service (in-process stand-in), as the server registers its users there.
        b.on("/sync/scoket.html", c -> {
            Rec me = c.me();
            if (c.d.imPort <= 0) {
                throw new Fail(FAILED, "消息服务器未启动");
            }
            if (me.get("imPwd") == null) {
                me.put("imPwd", UUID.randomUUID().toString().replace("-", ""));
                EMClient.getInstance().createAccount(me.s("uid"), me.s("imPwd"));
            }
            return Rec.of("ip", "127.0.0.1", "port", c.d.imPort, "pwd", me.s("imPwd"));
        });

        b.on("/setting/gift.html", c -> Rec.of("giftMd5", Catalog.md5(Catalog.GIFTS), "data", Catalog.GIFTS));
        b.on("/setting/chatgift.html", c -> Rec.of("giftMd5", Catalog.md5(Catalog.CHAT_GIFTS),
                "data", Catalog.CHAT_GIFTS));
        b.on("/setting/level.html", c -> Rec.of("levelMd5", Catalog.md5(Catalog.levels()), "data", Catalog.levels()));
        b.on("/setting/recharge.html", c -> Rec.of("rechargeMd5", Catalog.md5(Catalog.RECHARGE),
                "data", Catalog.RECHARGE));
        b.on("/setting/motoring.html", c -> Rec.of("motringMd5", Catalog.md5(Catalog.MOUNTS), "data", Catalog.MOUNTS));
        b.on("/setting/giftcount.html", c -> Rec.of("md5", Catalog.md5(Catalog.GIFT_COUNTS),
                "data", Catalog.GIFT_COUNTS));
        b.on("/setting/banner.html", c -> Rec.of("bannerMd5", Catalog.md5(banners()), "data", banners()));
        b.on("/setting/expression.html", c -> Rec.of("expressionMd5", Catalog.md5(Arrays.asList())));
        // Each flag is true when the md5 the app holds is not the current one.
        b.on("/setting/settingupdate.html", c -> Rec.of(
                "recharge", changed(c, "rechargeMd5", Catalog.RECHARGE),
                "gift", changed(c, "giftMd5", Catalog.GIFTS),
                "motoring", changed(c, "motringMd5", Catalog.MOUNTS),
                "giftcount", changed(c, "giftCountMd5", Catalog.GIFT_COUNTS),
                "expression", changed(c, "expressionMd5", Arrays.asList()),
                "banner", changed(c, "bannerMd5", banners()),
                "chatgift", changed(c, "chatgiftMd5", Catalog.CHAT_GIFTS),
                "level", false));
        b.on("/setting/button.html", c -> Rec.of("data", new ArrayList<>()));
        b.on("/setting/splash.html", c -> {
            throw new Fail(EMPTY, "暂无广告");
        });
        b.on("/setting/config.html", c -> {
            String web = c.d.host;
            return Rec.of("showrecharge", 1, "showMedia", 1,
                    "liveshare", Arrays.asList(
                            Rec.of("title", "#nickname#正在直播", "img", "", "content", "快来看看吧",
                                    "href", web + "/share/live.html", "stype", 1),
                            Rec.of("title", "#nickname#的个人空间", "img", "", "content", "来认识一下吧",
                                    "href", web + "/share/zone.html", "stype", 2)),
                    "cue", Rec.of("content", "文明直播，禁止低俗内容",
                            "tips", Rec.of("color", Arrays.asList("#00ff00"), "mark", Arrays.asList("文明直播"))));
        });
        b.on("/update/yz", c -> {
            throw new Fail(EMPTY, "已是最新版本");
        });
        b.on("/share/hotupdate.html", c -> {
            throw new Fail(EMPTY, "没有补丁");
        });
        // The big gifts of the last hour, newest first, as the scrolling broadcast.
        b.on("/sync/radio.html", c -> {
            List<Rec> radio = new ArrayList<>();
            long since = c.d.now() - 3600_000L;
            for (Rec l : c.d.ledger.where(l -> "gift".equals(l.s("kind")) && l.l("time") >= since
                    && l.i("currency") == Catalog.CURRENCY_DIAMOND && l.i("amount") >= 99)) {
                Rec from = c.d.users.get(l.i("from"));
                Rec to = c.d.users.get(l.i("to"));
                Rec gift = Catalog.findGift(l.i("gid"));
                String msg = from.s("nickname") + " 送给 " + to.s("nickname") + " " + gift.s("name") + "x" + l.i("num");
                radio.add(0, Rec.of("msg", msg, "color", Arrays.asList("#ffde00"),
                        "mark", Arrays.asList(gift.s("name")), "priority", 1));
            }
            return Rec.of("data", radio);
        });
        // No activity runs in the stand-in: no progress, do not ask again.
        b.on("/sync/active.html", c -> Rec.of("processcode", -2, "countdown", -1));
        b.on("/gift/redbag.html", c -> {
            throw new Fail(EMPTY, "活动已结束");
        });
        b.on("/gift/redbagdetail.html", c -> {
            throw new Fail(EMPTY, "活动已结束");
        });
        b.on("/room/getcitycode.html", c -> {
            Rec me = c.meOrNull();
            if (me != null) {
                me.put("location", c.s("location", ""));
            }
            return Rec.of("cityCode", me == null ? 0 : me.i("cityCode"));
        });

        // Statistics: kept as sent.
        for (String path : new String[]{"/stat/log", "/stat/share", "/data/statistics.html", "/data/push.html",
                "/stat/torecharge", "/stat/pushrate.html", "/stat/watchstate.html", "/stat/pushlive.html"}) {
            b.on(path, c -> {
                Rec row = new Rec();
                row.putAll(c.params);
                c.d.stats.insert(row.set("path", c.path).set("time", c.d.now()));
                return null;
            });
        }
    }

    private static Rec serverSet(String host) {
        return Rec.of("api", host, "cdn", host, "pay", host, "web", host);
    }

    private static boolean changed(Call c, String param, Object data) {
        return !Catalog.md5(data).equals(c.s(param, ""));
    }

    /** The stand-in runs no campaigns, so there are no banners. */
    private static List<Rec> banners() {
        return new ArrayList<>();
    }
}

// Stand-in for the app's backend server, which is not to be had: server sets, the IM address,
// hot data (gifts, levels, recharge, banners ...), the user config, update checks, the launch ad,
// activity icons, room activities and their red bags, and statistics.
package com.ixnetor.backend;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        // The app sends no level digest with its check, so the server notes the one it handed out.
        b.on("/setting/level.html", c -> {
            Rec me = c.meOrNull();
            if (me != null) {
                me.put("levelMd5", Catalog.md5(Catalog.levels()));
            }
            return Rec.of("levelMd5", Catalog.md5(Catalog.levels()), "data", Catalog.levels());
        });
        b.on("/setting/recharge.html", c -> Rec.of("rechargeMd5", Catalog.md5(Catalog.RECHARGE),
                "data", Catalog.RECHARGE));
        b.on("/setting/motoring.html", c -> Rec.of("motringMd5", Catalog.md5(Catalog.MOUNTS), "data", Catalog.MOUNTS));
        b.on("/setting/giftcount.html", c -> Rec.of("md5", Catalog.md5(Catalog.GIFT_COUNTS),
                "data", Catalog.GIFT_COUNTS));
        b.on("/setting/banner.html", c -> Rec.of("bannerMd5", Catalog.md5(banners(c)), "data", banners(c)));
        b.on("/setting/expression.html", c -> Rec.of("expressionMd5", Catalog.md5(Arrays.asList())));
        // Each flag is true when the md5 the app holds is not the current one.
        b.on("/setting/settingupdate.html", c -> Rec.of(
                "recharge", changed(c, "rechargeMd5", Catalog.RECHARGE),
                "gift", changed(c, "giftMd5", Catalog.GIFTS),
                "motoring", changed(c, "motringMd5", Catalog.MOUNTS),
                "giftcount", changed(c, "giftCountMd5", Catalog.GIFT_COUNTS),
                "expression", changed(c, "expressionMd5", Arrays.asList()),
                "banner", changed(c, "bannerMd5", banners(c)),
                "chatgift", changed(c, "chatgiftMd5", Catalog.CHAT_GIFTS),
                "level", c.meOrNull() == null || !Catalog.md5(Catalog.levels()).equals(c.meOrNull().s("levelMd5"))));
        // Activity icons, file name to url; with none there is no campaign (any code but 1 and -2).
        b.on("/setting/button.html", c -> {
            if (c.d.icons.size() == 0) {
                throw new Fail(FAILED, "暂无活动");
            }
            Map<String, String> icons = new LinkedHashMap<>();
            for (Rec icon : c.d.icons.all()) {
                icons.put(icon.s("name"), icon.s("url"));
            }
            return Rec.of("icons", icons);
        });
        // The newest launch ad, unless the app holds it already.
        b.on("/setting/splash.html", c -> {
            Rec ad = Domain.newest(c.d.ads);
            if (ad == null || Catalog.md5(ad).equals(c.s("splashMd5", ""))) {
                throw new Fail(EMPTY, "暂无广告");
            }
            return Rec.of("splashMd5", Catalog.md5(ad), "img", ad.s("img"));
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
            Rec version = Domain.newest(c.d.versions);
            if (version == null) {
                throw new Fail(EMPTY, "已是最新版本");
            }
            return version.pick("versionCode", "url", "desc");
        });
        b.on("/share/hotupdate.html", c -> {
            Rec patch = Domain.newest(c.d.patches);
            if (patch == null) {
                throw new Fail(EMPTY, "没有补丁");
            }
            return patch.pick("md5", "path");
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
        // The activity running now and its progress in the room; asked again when it ends (within the hour).
        b.on("/sync/active.html", c -> {
            c.me();
            Rec a = c.d.activity();
            if (a == null) {
                throw new Fail(EMPTY, "暂无活动", Rec.of("processcode", -2, "countdown", -1));
            }
            int countdown = a.l("etime") == 0 ? -1 : (int) Math.min(3600, (a.l("etime") - c.d.now()) / 1000 + 1);
            return Rec.of("processcode", 1, "countdown", countdown, "url", a.s("url"), "icon", a.s("icon"),
                    "act", c.d.activityProgress(a, c.d.room(c.n("roomId"))));
        });
        // A share of red bag bagid of the room: its diamonds split in equal shares, one per user.
        b.on("/gift/redbag.html", c -> {
            Rec me = c.me();
            Rec a = c.d.activity();
            Rec room = c.d.room(c.n("roomId"));
            int bag = c.n("bagid");
            if (a == null) {
                throw new Fail(FAILED, "活动已结束");
            }
            if (bag <= 0 || bag > c.d.filledBags(a, room)) {
                throw new Fail(FAILED, "红包还没有出现");
            }
            if (c.d.tookBag(a, room, bag, me.i("uid"))) {
                throw new Fail(FAILED, "你已经抢过这个红包了");
            }
            if (c.d.bagTakes(a, room, bag).size() >= a.i("shares")) {
                throw new Fail(FAILED, "红包已被抢完");
            }
            int num = a.i("diamond") / Math.max(1, a.i("shares"));
            me.add("diamond", num);
            c.d.bagtakes.insert(Rec.of("activity", a.i("id"), "roomId", room.i("roomId"), "bag", bag,
                    "uid", me.i("uid"), "num", num, "time", c.d.now()));
            c.d.record("redbag", 0, me.i("uid"), Catalog.CURRENCY_DIAMOND, num, room.i("roomId"), 0, 1);
            return Rec.of("cv", Rec.of("diamond", me.i("diamond")));
        });
        b.on("/gift/redbagdetail.html", c -> {
            Rec me = c.me();
            Rec a = c.d.activity();
            if (a == null) {
                throw new Fail(FAILED, "活动已结束");
            }
            Rec room = c.d.room(c.n("roomId"));
            Rec owner = c.d.users.get(room.i("owner"));
            List<Rec> users = new ArrayList<>();
            long time = c.d.now();
            for (Rec t : c.d.bagTakes(a, room, c.n("bagid"))) {
                Rec u = c.d.users.get(t.i("uid"));
                users.add(Rec.of("nickname", u.s("nickname"), "face", u.s("face"), "level", c.d.level(u), "num", t.i("num")));
                time = Math.min(time, t.l("time"));
            }
            return Rec.of("uid", owner.s("uid"), "nickname", owner.s("nickname"), "face", owner.s("face"),
                    "sex", owner.i("sex"), "fromMe", owner.i("uid") == me.i("uid"), "type", 1, "time", time,
                    "content", a.s("title"), "diamond", a.i("diamond"), "users", users);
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

    /** The banners the operators put in; the app picks those of its platform and time. */
    private static List<Rec> banners(Call c) {
        return Rec.pickAll(c.d.banners.all(), "imgurl", "opentype", "url", "os", "stime", "etime");
    }
}

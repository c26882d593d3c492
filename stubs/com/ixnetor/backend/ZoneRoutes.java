// Stand-in for the app's backend server, which is not to be had: zone (profile) pages, what was
// uploaded to them (face, album, videos, voices), fans, guards, gifts, titles and mounts.
package com.ixnetor.backend;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixnetor.backend.Domain.BAD_PARAM;
import static com.ixnetor.backend.Domain.FAILED;
import static com.ixnetor.backend.Domain.NO_USER;

/**
 * Uploaded files are kept by the server and served under "/comm" + the relative path the replies
 * hand out (the app puts its photo host in front). Zone lists page from 0, 20 rows a page.
 */
final class ZoneRoutes {

    private static final int PAGE = 20;

    private ZoneRoutes() {
    }

    static void register(BackendServer b) {
        b.on("/zone/own_v2.html", c -> {
            Rec me = c.me();
            return Rec.of("data", zoneData(c.d, me, me));
        });
        b.on("/zone/other_v2.html", c -> Rec.of("data", zoneData(c.d, c.d.user(c.need("fid")), c.me())));
        b.on("/zone/zonedata.html", c -> {
            c.me();
            Rec u = c.d.user(c.need("fid"));
            List<Rec> auth = new ArrayList<>();
            for (String key : new String[]{"phoneState", "identityState", "alipayState", "creditState"}) {
                auth.add(Rec.of("key", key, "state", u.i(key)));
            }
            Rec data = u.pick("uid", "birth", "height", "weight", "school", "salary", "sign");
            data.put("constellation", Domain.constellation(u.s("birth")));
            Rec family = c.d.familyOf(u.i("uid"));
            data.put("family", family == null ? "" : family.s("fname"));
            data.put("familyId", family == null ? 0 : family.i("fid"));
            data.put("auth", auth);
            return Rec.of("data", data);
        });
        b.on("/zone/getMedias.html", c -> {
            c.me();
            int uid = c.d.user(c.need("fid")).i("uid");
            List<Rec> videos = new ArrayList<>();
            List<Rec> voices = new ArrayList<>();
            for (Rec m : c.d.medias.where(m -> m.i("uid") == uid)) {
                if ("video".equals(m.s("kind"))) {
                    videos.add(Rec.of("mid", m.i("mid"), "coverImgUrl", m.s("cover"), "mediaUrl", m.s("path"),
                            "status", 1));
                } else {
                    voices.add(Rec.of("mid", m.i("mid"), "mediaUrl", m.s("path"), "mediaSize", m.i("size")));
                }
            }
            return Rec.of("videos", videos, "voices", voices);
        });
        b.on("/upload/video.html", c -> {
            Rec me = c.me();
            Call.Upload media = need(c, "media");
            String path = c.d.saveFile("video", me.i("uid"), media);
            String cover = c.file("mediaImg") == null ? "" : c.d.saveFile("video", me.i("uid"), c.file("mediaImg"));
            c.d.medias.insert(Rec.of("uid", me.i("uid"), "kind", "video", "path", path, "cover", cover,
                    "size", c.n("mediaSize", 0), "time", c.d.now()));
            return Rec.of("downUrl", c.d.host + "/comm" + path);
        });
        b.on("/upload/voice.html", c -> {
            Rec me = c.me();
            String path = c.d.saveFile("voice", me.i("uid"), need(c, "media"));
            c.d.medias.insert(Rec.of("uid", me.i("uid"), "kind", "voice", "path", path, "cover", "",
                    "size", c.n("mediaSize", 0), "time", c.d.now()));
            return Rec.of("path", path);
        });
        b.on("/zone/delMedia.html", c -> {
            Rec me = c.me();
            int mid = c.n("mid");
            if (c.d.medias.removeIf(m -> m.i("mid") == mid && m.i("uid") == me.i("uid")) == 0) {
                throw new Fail(FAILED, "没有这个作品");
            }
            return null;
        });
        // The album ("file"); URL_ZONE_UPLOAD_PIC and URL_ZONE_UPLOAD_PHOTO are this one path.
        b.on("/zone/upload/img.html", c -> {
            Rec me = c.me();
            String path = c.d.saveFile("zone", me.i("uid"), need(c, "file"));
            me.<String>list("imgs").add(0, path);
            return Rec.of("path", path);
        });
        b.on("/zone/upload/face.html", c -> {
            Rec me = c.meOrNull();
            if (me == null) {
                throw new Fail(NO_USER, "用户不存在");
            }
            if (!AccountRoutes.saveFace(c, me, "face")) {
                throw new Fail(BAD_PARAM, "没有收到图片");
            }
            return Rec.of("path", me.s("face"));
        });
        b.on("/upload/img.html", c -> {
            Rec me = c.me();
            return Rec.of("path", c.d.saveFile("img", me.i("uid"), need(c, "img")), "rotation", c.n("rotation", 0));
        });
        b.on("/zone/setting/img/face.html", c -> {
            Rec me = c.me();
            // The app sends the "_mini" form of the album path.
            String resource = c.need("resource").replaceFirst("_mini$", "");
            if (!me.<String>list("imgs").contains(resource)) {
                throw new Fail(FAILED, "相册里没有这张图片");
            }
            me.put("face", resource);
            return null;
        });
        b.on("/zone/delete/img.html", c -> {
            Rec me = c.me();
            if (!me.<String>list("imgs").remove(c.need("resource"))) {
                throw new Fail(FAILED, "相册里没有这张图片");
            }
            return null;
        });
        b.on("/zone/follow.html", c -> {
            c.me();
            Rec u = c.d.user(c.need("userid"));
            List<Rec> data = new ArrayList<>();
            for (int fan : c.d.fans(u.i("uid"))) {
                Rec f = c.d.users.get(fan);
                data.add(Rec.of("uid", fan, "nickname", f.s("nickname"), "face", f.s("face"),
                        "level", c.d.level(f), "lev", c.d.lev(f)));
            }
            return Rec.of("data", Store.page(data, c.n("page", 0), 0, PAGE));
        });
        // The guards of fid: who gave fid the most; the first is the 守护 (flag "2").
        b.on("/zone/showGuards.html", c -> {
            c.me();
            Map<Integer, Long> scores = c.d.guardScores(c.d.user(c.need("fid")).i("uid"));
            List<Integer> ranked = Domain.ranked(scores);
            List<Rec> data = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                Rec g = c.d.users.get(ranked.get(i));
                data.add(Rec.of("uid", g.s("uid"), "nickname", g.s("nickname"), "face", g.s("face"),
                        "level", c.d.level(g), "num", scores.get(ranked.get(i)), "flag", i == 0 ? "2" : "0"));
            }
            return Rec.of("data", Store.page(data, c.n("page", 0), 0, PAGE));
        });
        b.on("/gift/usergift.html", c -> {
            c.me();
            return Rec.of("data", giftCounts(c.d, c.d.user(c.need("userid")).i("uid")));
        });
        b.on("/gift/giftrecord.html", c -> {
            Rec me = c.me();
            int size = c.n("pagesize", PAGE);
            List<Rec> list = new ArrayList<>();
            for (Rec l : c.d.ledger.where(l -> l.i("to") == me.i("uid")
                    && ("gift".equals(l.s("kind")) || "chatgift".equals(l.s("kind"))))) {
                Rec from = c.d.users.get(l.i("from"));
                Rec row = c.d.brief(from).pick("uid", "lev", "nickname", "face", "level");
                row.put("sendTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(Instant.ofEpochMilli(l.l("time")).atZone(ZoneId.systemDefault())));
                row.put("sendType", "gift".equals(l.s("kind")) ? 1 : 2);
                row.put("giftName", Catalog.findGift(l.i("gid")).s("name"));
                row.put("gid", l.i("gid"));
                row.put("num", l.i("num"));
                list.add(0, row);
            }
            return Rec.of("totalPage", size <= 0 ? 0 : (list.size() + size - 1) / size,
                    "list", Store.page(list, Math.max(1, c.n("page", 1)), 1, size));
        });
        // Titles come with the user's standing: 新人, 主播, 土豪 (wealth level 5 and up). The chosen
        // one is kept as "<priority>_<title>", the form the zone page splits.
        b.on("/zone/titles.html", c -> Rec.of("data", titles(c.d, c.me())));
        b.on("/zone/changetitles.html", c -> {
            Rec me = c.me();
            String priority = c.need("priority");
            for (Rec t : titles(c.d, me)) {
                if (t.s("priority").equals(priority)) {
                    me.put("title", priority + "_" + t.s("title"));
                    return null;
                }
            }
            throw new Fail(FAILED, "没有这个头衔");
        });
        // Mounts cannot be bought through the app's calls, so the garage is empty.
        b.on("/zone/vehicle.html", c -> {
            Rec me = c.me();
            List<Rec> owned = new ArrayList<>();
            for (Rec m : Catalog.MOUNTS) {
                if (me.<String>list("mounts").contains(m.s("mid"))) {
                    owned.add(m);
                }
            }
            return Rec.of("data", owned);
        });
        b.on("/zone/changevehicle.html", c -> {
            Rec me = c.me();
            String mid = c.need("mid");
            if (!me.<String>list("mounts").contains(mid)) {
                throw new Fail(FAILED, "没有这个座驾");
            }
            me.put("vehicle", mid);
            return null;
        });
        b.on("/user/userexpose.html", c -> {
            Rec me = c.me();
            Rec report = Rec.of("uid", me.i("uid"), "suspectid", c.need("suspectid"), "reason", c.s("reason", ""),
                    "time", c.d.now());
            if (c.file("file") != null) {
                report.put("file", c.d.saveFile("report", me.i("uid"), c.file("file")));
            }
            c.d.reports.insert(report);
            return null;
        });
    }

    private static Call.Upload need(Call c, String field) {
        Call.Upload upload = c.file(field);
        if (upload == null || upload.bytes.length == 0) {
            throw new Fail(BAD_PARAM, "没有收到文件");
        }
        return upload;
    }

    /** ZoneDataEntity of u as viewer sees it. */
    static Rec zoneData(Domain d, Rec u, Rec viewer) {
        int uid = u.i("uid");
        int me = viewer.i("uid");
        Rec room = d.roomOf(u);
        boolean live = room != null && Domain.isLive(room);
        Rec remark = d.friend(me, uid);
        Map<Integer, Long> guards = d.guardScores(uid);
        List<Integer> ranked = Domain.ranked(guards);
        Map<Integer, Long> weekGuards = new HashMap<>();
        for (Rec l : d.ledger.where(l -> "gift".equals(l.s("kind")) && l.i("to") == uid
                && l.l("time") >= Domain.weekStart(0) && l.i("currency") == Catalog.CURRENCY_DIAMOND)) {
            weekGuards.merge(l.i("from"), l.l("amount"), Long::sum);
        }
        List<Integer> week = Domain.ranked(weekGuards);
        Rec data = d.brief(u);
        data.putAll(Rec.of("isfriend", remark == null ? 0 : 1, "showTime", 0, "addr", u.s("addr"),
                "rich", (int) d.rich(uid), "charm", (int) d.charm(uid), "diamond", u.i("diamond"),
                "title", u.s("title"), "like", d.follows.where(f -> f.i("uid") == uid).size(),
                "black", d.blacked(me, uid) ? 1 : 0, "isLive", live ? 1 : 0, "roomId", uid,
                "markName", remark == null ? "" : remark.s("markname"), "follow", d.fans(uid).size(),
                "gold", u.i("gold"), "isLike", d.follows(me, uid) ? 1 : 0,
                "imgs", new ArrayList<>(u.<String>list("imgs")), "gifts", giftCounts(d, uid),
                "richGuard", ranked.isEmpty() ? null : userEntity(d, ranked.get(0)),
                "guard", week.isEmpty() ? null : userEntity(d, week.get(0))));
        for (Rec m : Catalog.MOUNTS) {
            if (m.s("mid").equals(u.s("vehicle"))) {
                data.put("vehicle", m.pick("mname", "resource"));
            }
        }
        return data;
    }

    private static Rec userEntity(Domain d, int uid) {
        Rec u = d.users.get(uid);
        return Rec.of("uid", uid, "nickname", u.s("nickname"), "face", u.s("face"), "level", d.level(u),
                "lev", d.lev(u));
    }

    /** How many of each gift uid received: [{gid, num}]. */
    private static List<Rec> giftCounts(Domain d, int uid) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Rec l : d.ledger.where(l -> l.i("to") == uid && ("gift".equals(l.s("kind")) || "chatgift".equals(l.s("kind"))))) {
            counts.merge(l.i("gid"), l.i("num"), Integer::sum);
        }
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            out.add(Rec.of("gid", e.getKey(), "num", e.getValue()));
        }
        return out;
    }

    private static List<Rec> titles(Domain d, Rec u) {
        List<Rec> out = new ArrayList<>();
        if (d.now() - u.l("regTime") < 7L * 24 * 3600 * 1000) {
            out.add(Rec.of("priority", "1", "title", "新人"));
        }
        if (SocialRoutes.isAnchor(d, u)) {
            out.add(Rec.of("priority", "2", "title", "主播"));
        }
        if (d.level(u) >= 5) {
            out.add(Rec.of("priority", "3", "title", "土豪"));
        }
        return out;
    }
}

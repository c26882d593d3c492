// Stand-in for the app's backend server, which is not to be had: the rank lists, computed from
// the ledger (gifts, red packets, likes), the rooms and the online time of the users.
package com.ixnetor.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rich lists rank the diamonds users spent, charm lists the diamond value of the gifts they got,
 * in the whole time, a day or a week. A paged list carries a datakey that changes whenever the
 * ledger does, so the app restarts paging on a changed list. Pages are 20 rows, from page 1. An
 * empty list answers RANK_EMPTY, which the app shows as its empty state.
 */
final class RankRoutes {

    private static final int PAGE = 20;
    private static final long DAY = 24L * 3600 * 1000;

    private RankRoutes() {
    }

    static void register(BackendServer b) {
        b.on("/rank/rich.html", c -> paged(c, "rich", c.d.richScores(0, Long.MAX_VALUE), "贡献值"));
        // day 0 is today, -1 yesterday.
        b.on("/rank/dayrich.html", c -> {
            int day = c.n("day", 0);
            return paged(c, "dayrich" + day, c.d.richScores(Domain.dayStart(-day), Domain.dayStart(-day) + DAY), "贡献值");
        });
        b.on("/rank/richweek.html", c -> {
            int week = c.n("lastweek", 0);
            return paged(c, "richweek" + week, c.d.richScores(Domain.weekStart(week), Domain.weekStart(week - 1)), "贡献值");
        });
        b.on("/rank/charm.html", c -> paged(c, "charm", c.d.charmScores(0, Long.MAX_VALUE), "魅力值"));
        b.on("/rank/daycharm.html", c -> {
            int day = c.n("day", 0);
            return paged(c, "daycharm" + day, c.d.charmScores(Domain.dayStart(-day), Domain.dayStart(-day) + DAY), "魅力值");
        });
        b.on("/rank/ytdcharm.html", c -> paged(c, "ytdcharm",
                c.d.charmScores(Domain.dayStart(1), Domain.dayStart(0)), "魅力值"));
        b.on("/rank/charmweek.html", c -> {
            int week = c.n("lastweek", 0);
            return paged(c, "charmweek" + week, c.d.charmScores(Domain.weekStart(week), Domain.weekStart(week - 1)), "魅力值");
        });
        // Anchors by the viewers their lives had.
        b.on("/rank/see.html", c -> {
            Map<Integer, Long> seen = new HashMap<>();
            for (Rec room : c.d.rooms.all()) {
                long n = room.i("lookTotal") + (Domain.isLive(room) ? Domain.uidSet(room, "looked").size() : 0);
                if (n > 0) {
                    seen.put(room.i("owner"), n);
                }
            }
            return paged(c, "see", seen, "观看人数");
        });
        // Guards of user: type 1 this week, 2 the last 30 days, 0 all time.
        b.on("/rank/guard.html", c -> {
            int type = c.n("type", 0);
            long since = type == 1 ? Domain.weekStart(0) : type == 2 ? c.d.now() - 30 * DAY : 0;
            return paged(c, "guard" + c.need("user") + "-" + type,
                    c.d.guardScores(c.d.user(c.need("user")).i("uid"), since), "守护值");
        });
        // Area lists: type 1 rich, 2 charm; pid -1 is the whole country.
        b.on("/rank/area.html", c -> {
            int pid = c.n("pid", -1);
            int type = c.n("type", 1);
            Map<Integer, Long> scores = type == 1 ? c.d.richScores(0, Long.MAX_VALUE) : c.d.charmScores(0, Long.MAX_VALUE);
            scores.keySet().removeIf(uid -> !inArea(c.d.users.get(uid), pid));
            return paged(c, "area" + pid + "-" + type, scores, type == 1 ? "贡献值" : "魅力值");
        });
        b.on("/rank/arealist.html", c -> Rec.of("data", Catalog.AREAS));
        b.on("/rank/hot.html", c -> {
            List<Rec> rows = new ArrayList<>();
            List<Rec> rooms = c.d.roomsByHeat();
            for (int i = 0; i < rooms.size(); i++) {
                Rec room = rooms.get(i);
                Rec owner = c.d.users.get(room.i("owner"));
                rows.add(Rec.of("rankId", i + 1, "num", String.valueOf(Domain.viewers(room).size()),
                        "score", String.valueOf(c.d.heat(room)), "nickname", owner.s("nickname"),
                        "uid", owner.i("uid"), "face", owner.s("face"), "level", c.d.level(owner)));
            }
            Rec room = c.d.rooms.get(c.n("roomid", 0));
            if (rows.isEmpty()) {
                throw new Fail(Domain.RANK_EMPTY, "暂无热度榜");
            }
            return Rec.of("ranklist", rows, "hotResult", room == null ? null : c.d.heatRank(room));
        });
        // The receivers of each star gift this week, by how many they got.
        b.on("/rank/weekstar.html", c -> {
            List<Rec> result = new ArrayList<>();
            for (int gid : Catalog.STAR_GIFTS) {
                Map<Integer, Long> got = new HashMap<>();
                for (Rec l : c.d.ledger.where(l -> "gift".equals(l.s("kind")) && l.i("gid") == gid
                        && l.l("time") >= Domain.weekStart(0))) {
                    got.merge(l.i("to"), l.l("num"), Long::sum);
                }
                result.add(Rec.of("giftname", Catalog.findGift(gid).s("name"), "ranklist", rows(c.d, got, "个数", 0, PAGE)));
            }
            return Rec.of("result", result);
        });
        // Online time (minutes in rooms) and the honour level it gives.
        b.on("/rank/exp.html", c -> {
            Rec me = c.d.user(c.s("uid", ""));
            List<Rec> list = expList(c.d);
            int lev = c.d.lev(me);
            long cur = me.l("expMin");
            long next = Catalog.expForLev(lev + 1);
            return Rec.of("mylev", lev, "hour", (next - cur) / 60.0, "lastexp", Catalog.expForLev(lev),
                    "curexp", cur, "nextexp", next, "myrank", place(list, me.i("uid")),
                    "ranklist", Store.page(list, Math.max(1, c.n("page", 1)), 1, PAGE));
        });
        b.on("/rank/expnear.html", c -> {
            Rec me = c.d.user(c.s("uid", ""));
            List<Rec> list = expList(c.d);
            int at = Math.max(1, place(list, me.i("uid")));
            return Rec.of("ranklist", new ArrayList<>(list.subList(Math.max(0, at - 6), Math.min(list.size(), at + 5))));
        });
        b.on("/rank/sharecount.html", c -> {
            Rec me = c.me();
            int roomId = c.n("roomid");
            int num = c.d.shares.where(s -> s.i("uid") == me.i("uid") && s.i("roomId") == roomId).size();
            return Rec.of("num", num, "level", c.d.level(me), "face", me.s("face"));
        });
        b.on("/rank/share.html", c -> {
            int roomId = c.n("roomid");
            Map<Integer, Long> counts = new HashMap<>();
            for (Rec s : c.d.shares.where(s -> s.i("roomId") == roomId)) {
                counts.merge(s.i("uid"), 1L, Long::sum);
            }
            List<Rec> data = rows(c.d, counts, "分享次数", Math.max(1, c.n("page", 1)), PAGE);
            if (data.isEmpty()) {
                throw new Fail(Domain.RANK_EMPTY, "暂无分享");
            }
            return Rec.of("data", data);
        });
    }

    /** One page of a user list with its datakey and the caller's place (0: not listed). */
    private static Rec paged(Call c, String key, Map<Integer, Long> scores, String title) {
        List<Integer> ranked = Domain.ranked(scores);
        List<Rec> page = rows(c.d, scores, title, Math.max(1, c.n("page", 1)), PAGE);
        if (page.isEmpty() && ranked.isEmpty()) {
            throw new Fail(Domain.RANK_EMPTY, "榜单暂无数据");
        }
        Rec me = c.meOrNull();
        int myrank = me == null ? 0 : ranked.indexOf(me.i("uid")) + 1;
        return Rec.of("datakey", key + "-" + c.d.ledger.size(), "myrank", myrank, "ranklist", page);
    }

    /** Rank rows of page (from 1; 0 for all) of the uids by score. */
    private static List<Rec> rows(Domain d, Map<Integer, Long> scores, String title, int page, int size) {
        List<Integer> ranked = Domain.ranked(scores);
        List<Integer> ids = page == 0 ? ranked : Store.page(ranked, page, 1, size);
        int first = page == 0 ? 1 : (page - 1) * size + 1;
        List<Rec> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            long score = scores.get(ids.get(i));
            out.add(d.rankRow(ids.get(i), score, first + i, title));
        }
        return out;
    }

    private static boolean inArea(Rec u, int pid) {
        int city = u == null ? 0 : u.i("cityCode");
        return pid < 0 || city == pid || city / 100 == pid;
    }

    /** All users by online time, rows of OnLineLevelRankEntity.RanklistEntity. */
    private static List<Rec> expList(Domain d) {
        List<Rec> users = d.users.all();
        users.sort((a, b) -> Long.compare(b.l("expMin"), a.l("expMin")));
        List<Rec> out = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            Rec u = users.get(i);
            out.add(Rec.of("uid", u.i("uid"), "rankId", i + 1, "nickname", u.s("nickname"), "face", u.s("face"),
                    "level", d.level(u), "lev", d.lev(u)));
        }
        return out;
    }

    private static int place(List<Rec> list, int uid) {
        for (Rec r : list) {
            if (r.i("uid") == uid) {
                return r.i("rankId");
            }
        }
        return 0;
    }
}

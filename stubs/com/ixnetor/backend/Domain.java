// Stand-in for the app's backend server, which is not to be had: the store's tables and the rules
// the handlers share (accounts, balances, scores, the shapes users and rooms are shown in).
package com.ixnetor.backend;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.constant.NetRespConstants;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Tables: accounts (platform accounts by phone: platuid, phone, pwd), users (app roles, by uid),
 * sms (codes sent), binds (third-party accounts), rooms (one per anchor, whose uid is its roomId), follows
 * (uid follows the room of anchor fid), friends (one row per direction), applies (friend
 * applications), blacks, ledger (every diamond or coin moved: gifts, red packets, likes,
 * bullet messages, exchanges), bonus (red packets), orders (pay orders), medias, stats,
 * reports, tasks (share tasks done), shares (room shares). What the server's operators put in
 * (empty at the start; see BackendMain --put): ads (launch ad: img), versions (versionCode, url,
 * desc), patches (md5, path), banners (imgurl, opentype, url, os, stime, etime), icons (name, url:
 * activity icons), activities (room activities: title, icon, url, total: the diamond value of room
 * gifts that fills a red bag, diamond and shares: a bag's diamonds and how many share them, stime,
 * etime), families (fname, logo, notice, boss, members: uids,
 * status); bagtakes are the shares of those red bags taken.
 */
public class Domain {

    // Reply codes: BaseBean's, and the ones the app compares.
    public static final int OK = BaseBean.CODE_SUCCESS;
    public static final int EMPTY = BaseBean.CODE_DATA_IS_EMPTY;
    public static final int AUTH_FAIL = NetRespConstants.IM.CODE_AUTH_FAIL;
    /** A failure the app only shows the message of. */
    public static final int FAILED = -5;
    public static final int BAD_PARAM = -3;
    public static final int NO_USER = -11;
    public static final int PHONE_FORMAT = -6;
    public static final int PHONE_REGISTERED = -103;
    public static final int LOGIN_NO_ROLE = -10;
    public static final int THIRD_NO_ROLE = -26;
    public static final int SEX_CHANGED = -48;
    public static final int NO_DIAMOND = -100;
    public static final int NO_COIN = -101;
    public static final int NO_BONDS = -104;
    public static final int APPLY_PENDING = -5010;
    public static final int ALREADY_FOLLOWED = -11022;
    public static final int NEED_PHONE = -60;
    public static final int NEED_REALNAME = -65;
    public static final int LIVE_ENDED = -20036;
    public static final int LIKE_NEEDS_GIFT = -20062;
    public static final int CANNOT_KICK = -20069;
    public static final int RANK_EMPTY = -7001;
    /** Pay order states of the order query: still processing, and failed (no such order). */
    public static final int ORDER_PROCESSING = 1;
    public static final int ORDER_FAILED = 7;

    public final Store store = new Store();
    public final Store.Table accounts = store.table("accounts", "platuid", 500001);
    public final Store.Table users = store.table("users", "uid", 10001);
    public final Store.Table rooms = store.table("rooms", "roomId", 1001);
    public final Store.Table sms = store.table("sms", "id", 1);
    public final Store.Table binds = store.table("binds", "id", 1);
    public final Store.Table follows = store.table("follows", "id", 1);
    public final Store.Table friends = store.table("friends", "id", 1);
    public final Store.Table applies = store.table("applies", "id", 1);
    public final Store.Table blacks = store.table("blacks", "id", 1);
    public final Store.Table ledger = store.table("ledger", "id", 1);
    public final Store.Table bonus = store.table("bonus", "bonusid", 1);
    public final Store.Table orders = store.table("orders", "id", 1);
    public final Store.Table medias = store.table("medias", "mid", 1);
    public final Store.Table stats = store.table("stats", "id", 1);
    public final Store.Table reports = store.table("reports", "id", 1);
    public final Store.Table tasks = store.table("tasks", "id", 1);
    public final Store.Table shares = store.table("shares", "id", 1);
    public final Store.Table ads = store.table("ads", "id", 1);
    public final Store.Table versions = store.table("versions", "id", 1);
    public final Store.Table patches = store.table("patches", "id", 1);
    public final Store.Table banners = store.table("banners", "id", 1);
    public final Store.Table icons = store.table("icons", "id", 1);
    public final Store.Table activities = store.table("activities", "id", 1);
    public final Store.Table bagtakes = store.table("bagtakes", "id", 1);
    public final Store.Table families = store.table("families", "fid", 1);

    /** This server's own address, "http://127.0.0.1:port". */
    public String host;
    /** Other server sets to hand out after this one (see BackendServer.setServers). */
    public String[] extraHosts = new String[0];
    /** Port of the socket (IM) server; 0 while none is set. */
    public int imPort;

    private final Random random = new Random();

    public long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- accounts and sms

    public Rec userByToken(String token) {
        return users.first(u -> token.equals(u.s("token")));
    }

    /** The user uid; fails with NO_USER when there is none. */
    public Rec user(int uid) {
        Rec u = users.get(uid);
        if (u == null) {
            throw new Fail(NO_USER, "用户不存在");
        }
        return u;
    }

    public Rec user(String uid) {
        try {
            return user(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail(NO_USER, "用户不存在");
        }
    }

    public Rec accountByPhone(String phone) {
        return accounts.first(a -> phone.equals(a.s("phone")));
    }

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * "Sends" a 6-digit code for purpose to phone: kept in the sms table and printed, since the
     * stand-in has no sms gateway. Returns the session, whose ssid and uuid the app sends back.
     */
    public Rec sendSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        Rec session = sms.insert(Rec.of("phone", phone, "purpose", purpose, "code", code,
                "ssid", UUID.randomUUID().toString(), "uuid", UUID.randomUUID().toString(),
                "verified", false, "time", now()));
        System.out.println("[backend stand-in] sms " + purpose + " to " + phone + ": " + code);
        return session;
    }

    public String lastSmsCode(String phone) {
        List<Rec> sent = sms.where(s -> phone.equals(s.s("phone")));
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).s("code");
    }

    /** The sms session with this ssid (and purpose); fails when unknown or the code is wrong. */
    public Rec checkSms(String ssid, String purpose, String code) {
        Rec s = sms.first(r -> r.s("ssid").equals(ssid) && r.s("purpose").equals(purpose));
        if (s == null) {
            throw new Fail(FAILED, "验证码已失效，请重新获取");
        }
        if (code != null && !code.equals(s.s("code"))) {
            throw new Fail(FAILED, "验证码错误");
        }
        return s;
    }

    /** A new app role for platform account platuid (or none for third-party sign-up). */
    public Rec newUser(String platuid, String phone, String nickname, int sex) {
        Rec u = users.insert(Rec.of("platuid", platuid, "phone", phone, "nickname", nickname,
                "face", "", "sex", sex, "birth", "", "addr", "", "sign", "", "school", "",
                "salary", "", "title", "", "height", 0, "weight", 0,
                "diamond", Catalog.NEW_USER_DIAMOND, "gold", Catalog.NEW_USER_COIN, "money", 0,
                "bonds", 0, "activebonds", 0, "showNearby", 0, "location", "", "cityCode", 0,
                "roomId", -1, "expMin", 0L, "vehicle", "", "regTime", now(),
                "phoneState", isPhone(phone) ? 1 : 0, "identityState", 0, "alipayState", 0,
                "creditState", 0));
        u.list("imgs");
        return u;
    }

    /** Gives u a new token; the one before stops working (one session per user). */
    public String newToken(Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        return token;
    }

    /** Stores an uploaded file under kind and returns the relative path it is served at. */
    public String saveFile(String kind, int uid, Call.Upload upload) {
        String name = upload.filename == null ? "file" : upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/" + kind + "/" + uid + "_" + (store.files.size() + 1) + "_" + name;
        store.files.put(path, upload.bytes);
        return path;
    }

    // ---------------------------------------------------------------- balances and scores

    /**
     * Takes amount of field ("diamond", "gold" or "bonds") from u, failing with the code the app
     * shows its "not enough" dialog for.
     */
    public void charge(Rec u, String field, int amount) {
        if (amount < 0) {
            throw new Fail(BAD_PARAM, "参数错误");
        }
        if (u.i(field) < amount) {
            switch (field) {
                case "diamond":
                    throw new Fail(NO_DIAMOND, "钻石不足");
                case "gold":
                    throw new Fail(NO_COIN, "银币不足");
                default:
                    throw new Fail(NO_BONDS, "小券不足");
            }
        }
        u.add(field, -amount);
    }

    /** Records a move of amount in currency (Catalog.CURRENCY_*) from one uid to another (0: none). */
    public Rec record(String kind, int from, int to, int currency, int amount, int roomId, int gid, int num) {
        return ledger.insert(Rec.of("kind", kind, "from", from, "to", to, "currency", currency,
                "amount", amount, "roomId", roomId, "gid", gid, "num", num, "time", now()));
    }

    private static boolean spends(Rec l) {
        return l.i("currency") == Catalog.CURRENCY_DIAMOND && !"exchange".equals(l.s("kind"));
    }

    private static boolean isGift(Rec l) {
        return "gift".equals(l.s("kind")) || "chatgift".equals(l.s("kind"));
    }

    /** Diamonds each uid spent (gifts, red packets, bullet messages) in [from, to). */
    public Map<Integer, Long> richScores(long from, long to) {
        Map<Integer, Long> m = new HashMap<>();
        for (Rec l : ledger.all()) {
            if (spends(l) && l.l("time") >= from && l.l("time") < to && l.i("from") > 0) {
                m.merge(l.i("from"), l.l("amount"), Long::sum);
            }
        }
        return m;
    }

    /** Diamond value of the gifts each uid received in [from, to). */
    public Map<Integer, Long> charmScores(long from, long to) {
        Map<Integer, Long> m = new HashMap<>();
        for (Rec l : ledger.all()) {
            if (isGift(l) && l.i("currency") == Catalog.CURRENCY_DIAMOND && l.l("time") >= from
                    && l.l("time") < to) {
                m.merge(l.i("to"), l.l("amount"), Long::sum);
            }
        }
        return m;
    }

    /** Diamond value each sender gave to uid: the guards of uid. */
    public Map<Integer, Long> guardScores(int uid) {
        return guardScores(uid, 0);
    }

    /** Diamond value each sender gave to uid since the time given. */
    public Map<Integer, Long> guardScores(int uid, long since) {
        Map<Integer, Long> m = new HashMap<>();
        for (Rec l : ledger.all()) {
            if (isGift(l) && l.i("to") == uid && l.i("currency") == Catalog.CURRENCY_DIAMOND && l.l("time") >= since) {
                m.merge(l.i("from"), l.l("amount"), Long::sum);
            }
        }
        return m;
    }

    public long rich(int uid) {
        return richScores(0, Long.MAX_VALUE).getOrDefault(uid, 0L);
    }

    public long charm(int uid) {
        return charmScores(0, Long.MAX_VALUE).getOrDefault(uid, 0L);
    }

    public int level(Rec u) {
        return Catalog.wealthLevel(rich(u.i("uid")));
    }

    public int lev(Rec u) {
        return Catalog.honourLevel(u.l("expMin"));
    }

    /** Uids sorted by score, highest first. */
    public static List<Integer> ranked(Map<Integer, Long> scores) {
        List<Integer> ids = new ArrayList<>(scores.keySet());
        ids.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)) != 0
                ? Long.compare(scores.get(b), scores.get(a)) : Integer.compare(a, b));
        return ids;
    }

    // ---------------------------------------------------------------- time windows

    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** Start of the day daysAgo days before today, in ms. */
    public static long dayStart(int daysAgo) {
        return LocalDate.now(ZONE).minusDays(daysAgo).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Start (Monday) of the week weeksAgo weeks before this one, in ms. */
    public static long weekStart(int weeksAgo) {
        LocalDate monday = LocalDate.now(ZONE).with(DayOfWeek.MONDAY).minusWeeks(weeksAgo);
        return monday.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- relations

    public boolean follows(int uid, int anchor) {
        return follows.first(f -> f.i("uid") == uid && f.i("fid") == anchor) != null;
    }

    /** Uids following anchor's room, newest first. */
    public List<Integer> fans(int anchor) {
        List<Integer> out = new ArrayList<>();
        for (Rec f : follows.where(f -> f.i("fid") == anchor)) {
            out.add(0, f.i("uid"));
        }
        return out;
    }

    /** The friend row of uid for fid, or null. */
    public Rec friend(int uid, int fid) {
        return friends.first(f -> f.i("uid") == uid && f.i("fid") == fid);
    }

    public boolean blacked(int uid, int fid) {
        return blacks.first(b -> b.i("uid") == uid && b.i("fid") == fid) != null;
    }

    // ---------------------------------------------------------------- operators' data

    /** The newest record of table, or null when it is empty. */
    public static Rec newest(Store.Table table) {
        List<Rec> all = table.all();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The newest activity running now (stime, etime in ms; 0 is open), or null. */
    public Rec activity() {
        List<Rec> running = activities.where(a -> a.l("stime") <= now() && (a.l("etime") == 0 || now() < a.l("etime")));
        return running.isEmpty() ? null : running.get(running.size() - 1);
    }

    /**
     * Progress of activity a in room: every total of diamond value given in the room's gifts since
     * it began fills a red bag; num is the value towards the next, complete the newest filled bag
     * with shares left (0: none).
     */
    public Rec activityProgress(Rec a, Rec room) {
        int total = Math.max(1, a.i("total"));
        return Rec.of("title", a.s("title"), "icon", a.s("icon"), "total", total,
                "num", (int) (activityGifts(a, room) % total), "complete", waitingBag(a, room));
    }

    private int waitingBag(Rec a, Rec room) {
        for (int bag = filledBags(a, room); bag > 0; bag--) {
            if (bagTakes(a, room, bag).size() < a.i("shares")) {
                return bag;
            }
        }
        return 0;
    }

    /** Diamond value of the gifts given in room since activity a began. */
    public long activityGifts(Rec a, Rec room) {
        long value = 0;
        for (Rec l : ledger.where(l -> "gift".equals(l.s("kind")) && l.i("roomId") == room.i("roomId")
                && l.i("currency") == Catalog.CURRENCY_DIAMOND && l.l("time") >= a.l("stime"))) {
            value += l.l("amount");
        }
        return value;
    }

    public int filledBags(Rec a, Rec room) {
        return (int) (activityGifts(a, room) / Math.max(1, a.i("total")));
    }

    public List<Rec> bagTakes(Rec a, Rec room, int bag) {
        return bagtakes.where(t -> t.i("activity") == a.i("id") && t.i("roomId") == room.i("roomId") && t.i("bag") == bag);
    }

    public boolean tookBag(Rec a, Rec room, int bag, int uid) {
        return bagTakes(a, room, bag).stream().anyMatch(t -> t.i("uid") == uid);
    }

    /** Uids of a family's members. */
    public static List<Integer> members(Rec family) {
        List<Integer> out = new ArrayList<>();
        for (Object m : family.list("members")) {
            out.add(((Number) m).intValue());
        }
        return out;
    }

    /** The family uid is a member of, or null. */
    public Rec familyOf(int uid) {
        return families.first(f -> members(f).contains(uid));
    }

    /** Charm (gift value received) of a family's members in [from, to), by uid. */
    public Map<Integer, Long> familyCharm(Rec family, long from, long to) {
        Map<Integer, Long> all = charmScores(from, to);
        Map<Integer, Long> m = new HashMap<>();
        for (int uid : members(family)) {
            m.put(uid, all.getOrDefault(uid, 0L));
        }
        return m;
    }

    /** Families by their members' charm in [from, to), highest first. */
    public List<Rec> familiesByCharm(long from, long to) {
        List<Rec> list = families.all();
        Map<Integer, Long> score = new HashMap<>();
        for (Rec f : list) {
            score.put(f.i("fid"), familyCharm(f, from, to).values().stream().mapToLong(Long::longValue).sum());
        }
        list.sort((a, b) -> Long.compare(score.get(b.i("fid")), score.get(a.i("fid"))));
        return list;
    }

    // ---------------------------------------------------------------- shapes

    public static int age(String birth) {
        try {
            return Period.between(LocalDate.parse(birth), LocalDate.now(ZONE)).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String constellation(String birth) {
        try {
            LocalDate d = LocalDate.parse(birth);
            int m = d.getMonthValue() - 1;
            return d.getDayOfMonth() < SIGN_START[m] ? SIGNS[m] : SIGNS[(m + 1) % 12];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** uid, nickname, face, sex, age, constellation, level, lev of u. */
    public Rec brief(Rec u) {
        return Rec.of("uid", u.i("uid"), "nickname", u.s("nickname"), "face", u.s("face"),
                "sex", u.i("sex"), "age", age(u.s("birth")), "constellation", constellation(u.s("birth")),
                "level", level(u), "lev", lev(u));
    }

    /** A rank list row (RankListEntity) for uid with its score and place. */
    public Rec rankRow(int uid, long score, int rankId, String scoreTitle) {
        Rec u = users.get(uid);
        Rec row = u == null ? Rec.of("uid", uid) : brief(u);
        row.put("score", score);
        row.put("rankId", rankId);
        row.put("score_title", scoreTitle);
        row.put("times", "");
        return row;
    }

    // ---------------------------------------------------------------- rooms

    public Rec roomOf(Rec u) {
        return u.i("roomId") > 0 ? rooms.get(u.i("roomId")) : null;
    }

    public Rec room(int roomId) {
        Rec r = rooms.get(roomId);
        if (r == null) {
            throw new Fail(FAILED, "房间不存在");
        }
        return r;
    }

    /** The room of u, made on first use; its roomId is u's uid, as the app takes it. */
    public Rec ensureRoom(Rec u) {
        Rec r = roomOf(u);
        if (r == null) {
            r = rooms.insert(u.i("uid"), Rec.of("owner", u.i("uid"), "livestate", 0, "livingType", 0,
                    "introduce", "", "cityCode", u.i("cityCode"), "vdoid", "", "liveStart", 0L,
                    "lastLiveEnd", 0L, "praise", 0, "newFans", 0, "lookTotal", 0));
            u.put("roomId", r.i("roomId"));
        }
        return r;
    }

    /** Viewers of a room: uid to the time they came in, in the order they came. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, Long> viewers(Rec room) {
        return (Map<Integer, Long>) room.computeIfAbsent("viewers", k -> new LinkedHashMap<Integer, Long>());
    }

    /** A set of uids kept on a room ("managers", "gagged", "kicked", "looked"). */
    @SuppressWarnings("unchecked")
    public static Set<Integer> uidSet(Rec room, String name) {
        return (Set<Integer>) room.computeIfAbsent(name, k -> new LinkedHashSet<Integer>());
    }

    public static boolean isLive(Rec room) {
        return room.i("livestate") == 1;
    }

    public List<Rec> liveRooms() {
        return rooms.where(Domain::isLive);
    }

    /** Heat of the room's current live: diamond value of the gifts to its anchor, plus likes. */
    public long heat(Rec room) {
        long score = room.i("praise");
        long since = room.l("liveStart");
        for (Rec l : ledger.all()) {
            if (isGift(l) && l.i("roomId") == room.i("roomId") && l.l("time") >= since
                    && l.i("currency") == Catalog.CURRENCY_DIAMOND) {
                score += l.l("amount");
            }
        }
        return score;
    }

    /** Live rooms by heat, hottest first. */
    public List<Rec> roomsByHeat() {
        List<Rec> live = liveRooms();
        Map<Integer, Long> heat = new HashMap<>();
        for (Rec r : live) {
            heat.put(r.i("roomId"), heat(r));
        }
        live.sort((a, b) -> Long.compare(heat.get(b.i("roomId")), heat.get(a.i("roomId"))));
        return live;
    }

    /** HeatRank of a room: its place among live rooms (0: not live) and its heat. */
    public Rec heatRank(Rec room) {
        List<Rec> ranked = roomsByHeat();
        int rank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).i("roomId") == room.i("roomId")) {
                rank = i + 1;
            }
        }
        return Rec.of("rank", rank, "score", (int) heat(room));
    }

    public String playUrl(Rec room) {
        return "rtmp://127.0.0.1" + host.substring(host.lastIndexOf(':')) + "/live/" + room.s("vdoid");
    }

    /** A home list room (RoomEntity) as viewer sees it; viewer may be null. */
    public Rec roomEntity(Rec room, Rec viewer) {
        Rec owner = users.get(room.i("owner"));
        boolean isNew = now() - owner.l("regTime") < 7L * 24 * 3600 * 1000;
        return Rec.of("roomId", room.i("roomId"), "uid", owner.i("uid"), "nickname", owner.s("nickname"),
                "face", owner.s("face"), "faceimg", owner.s("face"), "level", level(owner),
                "color", Catalog.levelColor(level(owner)),
                "lev", lev(owner), "sex", owner.i("sex"), "age", age(owner.s("birth")),
                "publishUrl", isLive(room) ? playUrl(room) : "", "roomName", owner.s("nickname"), "introduce", room.s("introduce"),
                "cityCode", room.i("cityCode"), "city", Catalog.areaName(room.i("cityCode")),
                "hot", (int) heat(room), "visit", viewers(room).size(), "haveMC", isLive(room) ? 1 : 0, "showType", 0,
                "like", viewer != null && follows(viewer.i("uid"), owner.i("uid")) ? 1 : 0,
                "lastLiveTime", room.l("liveStart"), "isNew", isNew ? 1 : 0, "status", room.i("livestate"));
    }

    /** RoomUser of a viewer. */
    public Rec roomUser(int uid, long enterTime) {
        Rec u = users.get(uid);
        boolean isNew = now() - u.l("regTime") < 7L * 24 * 3600 * 1000;
        return Rec.of("uid", uid, "face", u.s("face"), "level", level(u), "isnew", isNew ? 1 : 0,
                "isdisplay", 0, "enterTime", enterTime);
    }

    /** Viewers of a room, highest level first, earlier comers first within a level. */
    public List<Rec> roomUsers(Rec room, int count) {
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : viewers(room).entrySet()) {
            out.add(roomUser(e.getKey(), e.getValue()));
        }
        out.sort((a, b) -> a.i("level") != b.i("level") ? b.i("level") - a.i("level")
                : Long.compare(a.l("enterTime"), b.l("enterTime")));
        return count > 0 && out.size() > count ? new ArrayList<>(out.subList(0, count)) : out;
    }

    /** Adds the minutes uid was in a room (since enterTime) to its online time. */
    public void addOnlineTime(int uid, long enterTime) {
        Rec u = users.get(uid);
        if (u != null) {
            u.put("expMin", u.l("expMin") + Math.max(0, (now() - enterTime) / 60000));
        }
    }
}

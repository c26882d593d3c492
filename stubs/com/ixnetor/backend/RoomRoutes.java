// Stand-in for the app's backend server, which is not to be had: live rooms (home lists, going
// live, joining, leaving, viewers, managers, chat, likes, follows) and share tasks.
package com.ixnetor.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.ixnetor.backend.Domain.ALREADY_FOLLOWED;
import static com.ixnetor.backend.Domain.BAD_PARAM;
import static com.ixnetor.backend.Domain.CANNOT_KICK;
import static com.ixnetor.backend.Domain.EMPTY;
import static com.ixnetor.backend.Domain.FAILED;
import static com.ixnetor.backend.Domain.LIKE_NEEDS_GIFT;
import static com.ixnetor.backend.Domain.LIVE_ENDED;

/**
 * Each anchor has one room, made when first going live (createnew.html). The room is live from
 * liveStarted.html until its anchor leaves it; meanwhile viewers join and leave, and the room
 * counts its viewers, likes, new followers and gifts for the heat list and the end screen. The
 * room's id is its anchor's uid. What changes in a room is pushed over the socket side to those
 * registered in it (or to the one it concerns): comings and goings, chat, gifts, the anchor's
 * pause, moderation and the end of the live. The stream itself is not served: the push and play
 * urls only name the room.
 */
final class RoomRoutes {

    private static final int TYPE_NEW = 1, TYPE_HOT = 2, TYPE_CARE = 3, TYPE_NEW_SHOW = 5;

    private RoomRoutes() {
    }

    static void register(BackendServer b) {
        b.on("/room/type.html", c -> {
            Rec me = c.meOrNull();
            int type = c.n("type", TYPE_HOT);
            List<Rec> rooms;
            switch (type) {
                case TYPE_NEW:
                    rooms = c.d.liveRooms();
                    rooms.sort((x, y) -> Long.compare(y.l("liveStart"), x.l("liveStart")));
                    break;
                case TYPE_CARE:
                    rooms = followedRooms(c.d, me == null ? 0 : me.i("uid"));
                    break;
                case TYPE_NEW_SHOW:
                    rooms = c.d.roomsByHeat();
                    rooms.removeIf(r -> c.d.roomEntity(r, null).i("isNew") != 1);
                    break;
                default:
                    rooms = c.d.roomsByHeat();
            }
            Rec reply = Rec.of("dataKey", c.s("dataKey", "0"),
                    "rooms", entities(c.d, Store.page(rooms, Math.max(1, c.n("page", 1)), 1, c.n("pageSize", 50)), me));
            if (type == TYPE_CARE && rooms.isEmpty()) {
                reply.put("recommend", recommend(c.d, me));
            }
            return reply;
        });
        // Live anchors who show themselves nearby, nearest first; sex -1 means any.
        b.on("/room/nearby.html", c -> {
            Rec me = c.meOrNull();
            int sex = c.n("sex", -1);
            double[] here = lngLat(c.s("location", me == null ? "" : me.s("location")));
            List<Rec> list = new ArrayList<>();
            for (Rec room : c.d.liveRooms()) {
                Rec owner = c.d.users.get(room.i("owner"));
                if (owner.i("showNearby") != 0 || sex >= 0 && (sex == 1) != (owner.i("sex") == 1)) {
                    continue;
                }
                Rec e = c.d.roomEntity(room, me);
                double[] there = lngLat(owner.s("location"));
                e.put("distance", here == null || there == null ? 0 : distance(here, there));
                list.add(e);
            }
            list.sort((x, y) -> Integer.compare(x.i("distance"), y.i("distance")));
            return Rec.of("dataKey", c.s("dataKey", "0"), "rooms", Store.page(list, Math.max(1, c.n("page", 1)), 1, 50));
        });
        // The rooms fid follows, pages from 0.
        b.on("/room/my.html", c -> {
            Rec me = c.meOrNull();
            int fid = c.n("fid", me == null ? 0 : me.i("uid"));
            List<Rec> rooms = followedRooms(c.d, fid);
            return Rec.of("rooms", entities(c.d, Store.page(rooms, c.n("page", 0), 0, c.n("PAGE_SIZE", 20)), me));
        });
        b.on("/room/recommend.html", c -> Rec.of("data", recommend(c.d, c.meOrNull())));
        // The hottest live member of the room's family other than its anchor.
        b.on("/family/recommend.html", c -> {
            Rec room = c.d.room(c.n("roomid"));
            Rec family = c.d.familyOf(room.i("owner"));
            for (Rec r : c.d.roomsByHeat()) {
                if (family != null && r.i("owner") != room.i("owner") && Domain.members(family).contains(r.i("owner"))) {
                    return Rec.of("room", c.d.roomEntity(r, c.meOrNull()), "live", 1, "streamUrl", c.d.playUrl(r));
                }
            }
            throw new Fail(EMPTY, "暂无推荐");
        });

        b.on("/room/createnew.html", c -> createLive(c, 0, 0));
        b.on("/room/privatelive.html", c -> {
            Rec me = c.me();
            Rec friend = c.d.user(c.need("fid"));
            if (c.d.friend(me.i("uid"), friend.i("uid")) == null) {
                throw new Fail(FAILED, "只能和好友密聊");
            }
            return createLive(c, 1, friend.i("uid"));
        });
        b.on("/room/isprivatelive.html", c -> {
            Rec me = c.me();
            Rec anchor = c.d.user(c.need("fid"));
            Rec room = c.d.roomOf(anchor);
            if (room == null || !Domain.isLive(room) || room.i("livingType") != 1 || room.i("privateFid") != me.i("uid")) {
                throw new Fail(EMPTY, "没有密聊");
            }
            Rec info = anchor.pick("uid", "nickname", "face", "sex").set("uid", anchor.s("uid"));
            info.put("age", Domain.age(anchor.s("birth")));
            info.put("constellation", Domain.constellation(anchor.s("birth")));
            return Rec.of("info", Rec.of("roomId", room.i("roomId"), "roomKey", room.s("vdoid"),
                    "title", room.s("introduce"), "userinfo", info, "content", anchor.s("nickname") + "邀请你密聊"));
        });
        b.on("/live/liveStarted.html", c -> {
            Rec me = c.me();
            Rec room = ownRoom(c, me);
            if (!room.s("vdoid").equals(c.s("vdoid"))) {
                throw new Fail(FAILED, "直播已失效，请重新开播");
            }
            if (!Domain.isLive(room)) {
                room.put("livestate", 1);
                room.put("away", 0);
                room.put("liveStart", c.d.now());
                room.put("praise", 0);
                room.put("newFans", 0);
                room.remove("looked");
                room.remove("kicked");
                room.remove("gagged");
            }
            return Rec.of("hotResult", c.d.heatRank(room));
        });
        BackendServer.Handler join = c -> {
            Rec me = c.me();
            Rec room = c.d.room(c.n("roomid"));
            boolean owner = room.i("owner") == me.i("uid");
            if (!owner) {
                checkCanWatch(c.d, room, me);
            }
            if (!owner && !Domain.viewers(room).containsKey(me.i("uid"))) {
                Domain.viewers(room).put(me.i("uid"), c.d.now());
                Domain.uidSet(room, "looked").add(me.i("uid"));
                toRoom(c.d, room, SocketStandIn.CID_ENTER_ROOM, Rec.of("user", c.d.roomUser(me.i("uid"), c.d.now()),
                        "num", Domain.viewers(room).size(), "tips", tips(me.s("nickname") + " 进入了直播间")));
            }
            return Rec.of("room", enterResult(c.d, room, me), "users", c.d.roomUsers(room, 50));
        };
        b.on("/live/joinRoom.html", join);
        b.on("/live/afreshRoom.html", join);
        b.on("/live/exitRoom.html", c -> {
            Rec me = c.me();
            Rec room = c.d.room(c.n("roomid"));
            leave(c.d, room, me.i("uid"));
            if (room.i("owner") != me.i("uid")) {
                return null;
            }
            return endLive(c.d, room);
        });
        b.on("/live/getRoomOnlineUser.html", c -> {
            c.me();
            return Rec.of("users", c.d.roomUsers(c.d.room(c.n("roomid")), c.n("count", 0)));
        });
        b.on("/room/user.html", c -> {
            Rec me = c.me();
            Rec other = c.d.user(c.need("fid"));
            Rec room = c.d.rooms.get(c.n("roomid", 0));
            Rec friend = c.d.friend(me.i("uid"), other.i("uid"));
            Rec user = c.d.brief(other);
            user.put("roomId", other.i("uid"));
            user.put("isfriend", friend == null ? 0 : 1);
            user.put("setId", friend == null ? 0 : friend.i("group"));
            return Rec.of("like", c.d.follows(me.i("uid"), other.i("uid")) ? 1 : 0,
                    "ilike", c.d.fans(other.i("uid")).size(), "likeme", c.d.follows(other.i("uid"), me.i("uid")) ? 1 : 0,
                    "user", user, "rich", (int) c.d.rich(other.i("uid")),
                    "liveControl", room != null && Domain.uidSet(room, "managers").contains(other.i("uid")),
                    "gag", room != null && Domain.uidSet(room, "gagged").contains(other.i("uid")));
        });
        b.on("/live/inviteControl.html", c -> {
            Rec room = ownRoom(c, c.me());
            int to = c.d.user(c.n("toUid")).i("uid");
            if (to == room.i("owner")) {
                throw new Fail(BAD_PARAM, "不能设置自己");
            }
            Domain.uidSet(room, "managers").add(to);
            toUser(c.d, to, room, SocketStandIn.CID_BE_MANAGER, Rec.of("msg", "你已被主播设为场控"));
            return null;
        });
        b.on("/live/cancelControl.html", c -> {
            Rec room = ownRoom(c, c.me());
            for (String uid : c.need("toUid").split(",")) {
                if (Domain.uidSet(room, "managers").remove(AccountRoutes.parseId(uid))) {
                    toUser(c.d, AccountRoutes.parseId(uid), room, SocketStandIn.CID_CANCEL_MANAGER, Rec.of("msg", "你已被取消场控"));
                }
            }
            return null;
        });
        b.on("/room/getLiveControl.html", c -> {
            c.me();
            List<Rec> controls = new ArrayList<>();
            for (int uid : Domain.uidSet(c.d.room(c.n("roomId")), "managers")) {
                Rec u = c.d.users.get(uid);
                controls.add(Rec.of("uid", uid, "nickname", u.s("nickname"), "faceimg", u.s("face"),
                        "level", c.d.level(u), "lev", c.d.lev(u)));
            }
            return Rec.of("controls", controls);
        });
        b.on("/live/kickUser.html", c -> {
            Rec room = c.d.room(c.n("roomid"));
            int to = checkCanManage(c, room);
            Domain.uidSet(room, "kicked").add(to);
            toUser(c.d, to, room, SocketStandIn.CID_KICK_OUT, Rec.of("msg", "你已被踢出房间"));
            leave(c.d, room, to);
            return null;
        });
        b.on("/live/forbidSpeak.html", c -> {
            Rec room = c.d.room(c.n("roomid"));
            int to = checkCanManage(c, room);
            Domain.uidSet(room, "gagged").add(to);
            toUser(c.d, to, room, SocketStandIn.CID_GAGGED, Rec.of("msg", "你已被禁言"));
            return null;
        });
        // A bullet message (danmu 1) costs a diamond.
        b.on("/live/sendSpeak.html", c -> {
            Rec me = c.me();
            Rec room = c.d.room(c.n("roomid"));
            checkInRoom(room, me);
            if (Domain.uidSet(room, "gagged").contains(me.i("uid"))) {
                throw new Fail(FAILED, "你已被禁言");
            }
            String message = c.need("message");
            Rec reply = new Rec();
            if (c.n("danmu", 0) == 1) {
                c.d.charge(me, "diamond", 1);
                c.d.record("danmu", me.i("uid"), room.i("owner"), Catalog.CURRENCY_DIAMOND, 1, room.i("roomId"), 0, 1);
                reply.put("cv", Rec.of("diamond", me.i("diamond")));
            }
            List<Rec> msgs = room.list("msgs");
            msgs.add(Rec.of("uid", me.i("uid"), "message", message, "danmu", c.n("danmu", 0), "time", c.d.now()));
            if (msgs.size() > 100) {
                msgs.remove(0);
            }
            toRoom(c.d, room, SocketStandIn.CID_ROOM_CHAT, Rec.of("msg", Rec.of("type", 1, "msg", message,
                    "uid", me.i("uid"), "nickname", me.s("nickname"), "level", c.d.level(me), "lev", c.d.lev(me),
                    "danmu", c.n("danmu", 0), "isnew", c.d.roomUser(me.i("uid"), 0).i("isnew"))));
            return reply;
        });
        b.on("/live/changeLiveState.html", c -> {
            Rec room = ownRoom(c, c.me());
            room.put("away", c.n("state"));
            toRoom(c.d, room, SocketStandIn.CID_LIVE_STATE, Rec.of("state", room.i("away")));
            return null;
        });
        // A like costs a coin and needs a gift sent to the anchor first.
        b.on("/live/sendPraise.html", c -> {
            Rec me = c.me();
            Rec room = c.d.room(c.n("roomid"));
            checkInRoom(room, me);
            int owner = room.i("owner");
            if (owner != me.i("uid") && c.d.ledger.first(l -> "gift".equals(l.s("kind"))
                    && l.i("from") == me.i("uid") && l.i("to") == owner) == null) {
                throw new Fail(LIKE_NEEDS_GIFT, "送过礼物才能点赞");
            }
            c.d.charge(me, "gold", 1);
            c.d.record("like", me.i("uid"), owner, Catalog.CURRENCY_COIN, 1, room.i("roomId"), 0, 1);
            room.add("praise", 1);
            return null;
        });
        b.on("/room/enter.html", c -> {
            Rec me = c.me();
            Rec room = c.d.room(c.n("roomId"));
            if (room.i("owner") != me.i("uid")) {
                checkCanWatch(c.d, room, me);
            }
            return Rec.of("url", c.d.playUrl(room));
        });
        b.on("/room/like.html", c -> {
            Rec me = c.me();
            int anchor = c.d.user(c.n("roomId")).i("uid");
            if (anchor == me.i("uid")) {
                throw new Fail(BAD_PARAM, "不能关注自己");
            }
            if (c.d.follows(me.i("uid"), anchor)) {
                throw new Fail(ALREADY_FOLLOWED, "已经关注过了");
            }
            follow(c.d, me.i("uid"), anchor);
            return null;
        });
        b.on("/room/unlike.html", c -> {
            Rec me = c.me();
            int anchor = c.d.user(c.n("roomId")).i("uid");
            if (c.d.follows.removeIf(f -> f.i("uid") == me.i("uid") && f.i("fid") == anchor) == 0) {
                throw new Fail(FAILED, "没有关注");
            }
            return null;
        });
        b.on("/room/likes.html", c -> {
            Rec me = c.me();
            for (String uid : c.need("uids").split(",")) {
                Rec anchor = c.d.users.get(AccountRoutes.parseId(uid));
                if (anchor != null && anchor.i("uid") != me.i("uid") && !c.d.follows(me.i("uid"), anchor.i("uid"))) {
                    follow(c.d, me.i("uid"), anchor.i("uid"));
                }
            }
            return null;
        });

        // Families are put in by the server's operators (Domain.families); the app only shows them.
        b.on("/family/list.html", c -> {
            Rec family = c.d.familyOf(c.d.room(c.n("roomid")).i("owner"));
            if (family == null) {
                throw new Fail(EMPTY, "房间没有家族");
            }
            List<Rec> members = new ArrayList<>();
            List<Integer> lives = new ArrayList<>();
            List<String> streamUrls = new ArrayList<>();
            for (int uid : Domain.members(family)) {
                Rec u = c.d.users.get(uid);
                Rec r = c.d.roomOf(u);
                boolean live = r != null && Domain.isLive(r);
                members.add(r != null ? c.d.roomEntity(r, c.meOrNull()) : Rec.of("roomId", uid, "nickname", u.s("nickname"),
                        "face", u.s("face"), "faceimg", u.s("face"), "level", c.d.level(u), "publishUrl", ""));
                lives.add(live ? 1 : 0);
                streamUrls.add(live ? c.d.playUrl(r) : "");
            }
            return Rec.of("members", members, "lives", lives, "streamUrls", streamUrls);
        });
        // Week "0" is this week, "1" the week before: families by their members' charm.
        b.on("/family/familyrank.html", c -> {
            int week = c.n("week", 0);
            List<Rec> ranked = c.d.familiesByCharm(Domain.weekStart(week), Domain.weekStart(week - 1));
            List<Rec> before = c.d.familiesByCharm(Domain.weekStart(week + 1), Domain.weekStart(week));
            if (ranked.isEmpty()) {
                throw new Fail(Domain.RANK_EMPTY, "暂无家族");
            }
            List<Rec> rows = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                Rec f = ranked.get(i);
                Rec boss = c.d.users.get(f.i("boss"));
                rows.add(Rec.of("rank", i + 1, "comrank", before.indexOf(f) + 1, "fid", f.i("fid"), "fname", f.s("fname"),
                        "logo", f.s("logo"), "mname", boss.s("nickname"), "level", c.d.level(boss), "lev", c.d.lev(boss)));
            }
            return Rec.of("ranklist", rows);
        });
        b.on("/family/familydetail.html", c -> {
            Rec f = family(c);
            int week = c.n("week", 0);
            Map<Integer, Long> charm = c.d.familyCharm(f, Domain.weekStart(week), Domain.weekStart(week - 1));
            List<Rec> members = new ArrayList<>();
            int livenum = 0;
            for (int uid : Domain.ranked(charm)) {
                Rec u = c.d.users.get(uid);
                Rec r = c.d.roomOf(u);
                livenum += r != null && Domain.isLive(r) ? 1 : 0;
                members.add(c.d.brief(u).pick("uid", "nickname", "face", "level", "lev").set("charm", charm.get(uid)));
            }
            // Cups: the places 1 to 3 the family took in the weeks before.
            int[] cups = new int[4];
            for (int w = week + 1; w <= week + 52; w++) {
                int place = c.d.familiesByCharm(Domain.weekStart(w), Domain.weekStart(w - 1)).indexOf(f) + 1;
                if (place >= 1 && place <= 3 && !c.d.familyCharm(f, Domain.weekStart(w), Domain.weekStart(w - 1))
                        .values().stream().allMatch(v -> v == 0)) {
                    cups[place]++;
                }
            }
            Rec boss = c.d.users.get(f.i("boss"));
            return Rec.of("boss", c.d.brief(boss).pick("uid", "level", "nickname", "face", "lev"), "notice", f.s("notice"),
                    "fname", f.s("fname"), "status", f.i("status"), "logo", f.s("logo"), "gold", cups[1],
                    "silver", cups[2], "copper", cups[3], "livenum", livenum, "winnum", cups[1] + cups[2] + cups[3],
                    "members", members, "rank", members);
        });
        b.on("/family/uploadProfile.html", c -> {
            Rec me = c.me();
            Rec f = family(c);
            if (f.i("boss") != me.i("uid")) {
                throw new Fail(FAILED, "只有族长可以修改家族头像");
            }
            Call.Upload logo = c.file("file");
            if (logo == null || logo.bytes.length == 0) {
                throw new Fail(BAD_PARAM, "没有收到图片");
            }
            f.put("logo", c.d.saveFile("family", me.i("uid"), logo));
            return null;
        });

        // Share tasks: done once shared (doneshare), then the prize can be taken once.
        b.on("/task/list.html", c -> {
            c.me();
            return Rec.of("data", Rec.of("tips", "完成任务领取银币",
                    "tasks", Rec.pickAll(Catalog.TASKS, "tid", "tpic", "ttitle", "tprize", "tcontent", "tcondition")));
        });
        b.on("/task/share.html", c -> {
            Rec task = task(c.n("tid"));
            return Rec.of("title", task.s("ttitle"), "content", task.s("tcontent"), "href", c.d.host + "/share/task.html");
        });
        b.on("/task/doneshare.html", c -> {
            Rec me = c.me();
            int tid = task(c.n("tid")).i("tid");
            if (c.d.tasks.first(t -> t.i("uid") == me.i("uid") && t.i("tid") == tid) == null) {
                c.d.tasks.insert(Rec.of("uid", me.i("uid"), "tid", tid, "claimed", false, "time", c.d.now()));
            }
            return null;
        });
        b.on("/task/prize.html", c -> {
            Rec me = c.me();
            Rec task = task(c.n("tid"));
            Rec done = c.d.tasks.first(t -> t.i("uid") == me.i("uid") && t.i("tid") == task.i("tid"));
            if (done == null) {
                throw new Fail(FAILED, "任务还没有完成");
            }
            if ((Boolean) done.get("claimed")) {
                throw new Fail(FAILED, "奖励已经领过了");
            }
            done.put("claimed", true);
            me.add("gold", task.i("coin"));
            return Rec.of("cv", Rec.of("coin", me.i("gold")));
        });
        b.on("/data/share.html", c -> {
            Rec me = c.me();
            c.d.shares.insert(Rec.of("uid", me.i("uid"), "roomId", c.n("roomid"), "time", c.d.now()));
            return null;
        });
    }

    /** Makes (or reopens) the caller's room for a live of livingType, not yet started. */
    private static Rec createLive(Call c, int livingType, int privateFid) {
        Rec me = c.me();
        Rec room = c.d.ensureRoom(me);
        if (Domain.isLive(room)) {
            endLive(c.d, room);
        }
        String vdoid = UUID.randomUUID().toString().replace("-", "");
        room.put("vdoid", vdoid);
        room.put("livingType", livingType);
        room.put("privateFid", privateFid);
        room.put("introduce", c.s("introduce", ""));
        room.put("cityCode", c.n("cityCode", me.i("cityCode")));
        me.put("cityCode", room.i("cityCode"));
        Rec reply = Rec.of("vdoid", vdoid, "livingtype", livingType, "isBeautyFilter", 1,
                "pushUrl", c.d.playUrl(room), "roomId", room.i("roomId"));
        if (me.i("phoneState") != 1) {
            throw new Fail(Domain.NEED_PHONE, "开播需要先绑定手机", reply);
        }
        if (me.i("identityState") != 1) {
            // The app lets the anchor go live anyway from its dialog, with this room.
            throw new Fail(Domain.NEED_REALNAME, "开播需要实名认证", reply);
        }
        return reply;
    }

    /**
     * Ends the live of room: its viewers leave and are told (11001); returns the end screen
     * summary, the live's length (times) in ms.
     */
    static Rec endLive(Domain d, Rec room) {
        long now = d.now();
        for (Map.Entry<Integer, Long> e : Domain.viewers(room).entrySet()) {
            d.addOnlineTime(e.getKey(), e.getValue());
        }
        Domain.viewers(room).clear();
        long bonds = 0;
        for (Rec l : d.ledger.all()) {
            if ("gift".equals(l.s("kind")) && l.i("roomId") == room.i("roomId") && l.l("time") >= room.l("liveStart")) {
                Rec gift = Catalog.findGift(l.i("gid"));
                if (gift.i("givecurrency") == Catalog.GIVE_BONDS) {
                    bonds += (long) gift.i("giveprice") * l.i("num");
                }
            }
        }
        int looknum = Domain.uidSet(room, "looked").size();
        long times = Domain.isLive(room) ? now - room.l("liveStart") : 0;
        Rec summary = Rec.of("likenum", room.i("newFans"), "looknum", looknum, "bonds", bonds, "times", times);
        if (Domain.isLive(room)) {
            d.addOnlineTime(room.i("owner"), room.l("liveStart"));
            Rec end = new Rec();
            end.putAll(summary);
            toRoom(d, room, SocketStandIn.CID_END_LIVE, end.set("cause", 0));
        }
        room.put("livestate", 0);
        room.put("lastLiveEnd", now);
        room.put("lastLooknum", looknum);
        room.add("lookTotal", looknum);
        return summary;
    }

    /**
     * Tells room of a gift given in it (10036), then of its anchor's new totals and, while an
     * activity runs, of the room's progress toward its red bag (10023).
     */
    static void roomGift(Domain d, Rec room, Rec from, Rec gift, int num) {
        Rec owner = d.users.get(room.i("owner"));
        toRoom(d, room, SocketStandIn.CID_SEND_GIFT, Rec.of("gid", gift.i("gid"), "num", num,
                "fromuser", giftUser(d, from), "touser", giftUser(d, owner)));
        Rec change = Rec.of("bonds", owner.i("bonds"),
                "gold", gift.i("givecurrency") == Catalog.GIVE_COIN ? gift.i("giveprice") * num : 0,
                "guard", topGuard(d, owner, 0), "weekGuard", topGuard(d, owner, Domain.weekStart(0)),
                "monGuard", topGuard(d, owner, d.now() - 30L * 24 * 3600 * 1000));
        Rec activity = d.activity();
        if (activity != null) {
            change.put("act", d.activityProgress(activity, room).set("processcode", 1));
        }
        toRoom(d, room, SocketStandIn.CID_GIFT_CHANGE, change);
    }

    /** Sends cid/body to those registered in room, when a socket side is attached. */
    private static void toRoom(Domain d, Rec room, int cid, Rec body) {
        SocketStandIn socket = SocketStandIn.of(d);
        if (socket != null) {
            socket.pushToRoom(room.i("roomId"), cid, body.set("code", 1));
        }
    }

    /** Sends cid/body to uid about room (extend1 = roomId), when a socket side is attached. */
    private static void toUser(Domain d, int uid, Rec room, int cid, Rec body) {
        SocketStandIn socket = SocketStandIn.of(d);
        if (socket != null) {
            socket.pushToUser(uid, cid, room.i("roomId"), body.set("code", 1));
        }
    }

    /** Drops uid's socket registration in room and its place among the viewers, telling the room (10001). */
    private static void leave(Domain d, Rec room, int uid) {
        SocketStandIn socket = SocketStandIn.of(d);
        if (socket != null) {
            socket.leaveRoom(uid, room.i("roomId"));
        }
        Long since = Domain.viewers(room).remove(uid);
        if (since != null) {
            d.addOnlineTime(uid, since);
            toRoom(d, room, SocketStandIn.CID_EXIT_ROOM, Rec.of("uid", uid, "num", Domain.viewers(room).size()));
        }
    }

    /** A one-colour tip line (TipsMsg) of msg. */
    private static Rec tips(String msg) {
        return Rec.of("type", 12, "msg", msg, "color", Collections.singletonList("e0e0e0"),
                "mark", Collections.singletonList("0-" + (msg.length() - 1)));
    }

    /** A sender or receiver of a room gift, as PushSendGift.UserEntity reads it. */
    private static Rec giftUser(Domain d, Rec u) {
        return d.roomUser(u.i("uid"), 0).pick("face", "isnew", "level")
                .set("uid", u.s("uid")).set("nickname", u.s("nickname"));
    }

    private static Rec ownRoom(Call c, Rec me) {
        Rec room = c.d.roomOf(me);
        int asked = c.n("roomid", c.n("roomId", room == null ? 0 : room.i("roomId")));
        if (room == null || room.i("roomId") != asked) {
            throw new Fail(FAILED, "只有主播可以操作");
        }
        return room;
    }

    /** Fails with the ended-live reply (and its summary) when me cannot watch room now. */
    private static void checkCanWatch(Domain d, Rec room, Rec me) {
        Rec owner = d.users.get(room.i("owner"));
        if (!Domain.isLive(room)) {
            throw new Fail(LIVE_ENDED, "直播已结束", Rec.of("looknum", room.i("lastLooknum"),
                    "liked", d.follows(me.i("uid"), owner.i("uid")), "nickname", owner.s("nickname"),
                    "face", owner.s("face"), "cause", 0,
                    "result", Rec.of("looknum", room.i("lastLooknum"), "liked", d.follows(me.i("uid"), owner.i("uid")),
                            "nickname", owner.s("nickname"), "face", owner.s("face"), "cause", 0)));
        }
        if (room.i("livingType") == 1 && room.i("privateFid") != me.i("uid")) {
            throw new Fail(FAILED, "这是私密直播");
        }
        if (Domain.uidSet(room, "kicked").contains(me.i("uid"))) {
            throw new Fail(FAILED, "你已被踢出房间");
        }
        if (d.blacked(owner.i("uid"), me.i("uid"))) {
            throw new Fail(FAILED, "主播已将你拉黑");
        }
    }

    private static void checkInRoom(Rec room, Rec me) {
        if (room.i("owner") != me.i("uid") && !Domain.viewers(room).containsKey(me.i("uid"))) {
            throw new Fail(FAILED, "你不在这个房间");
        }
    }

    /** The target toUid of a kick or gag, when the caller may do it to them. */
    private static int checkCanManage(Call c, Rec room) {
        Rec me = c.me();
        Set<Integer> managers = Domain.uidSet(room, "managers");
        boolean owner = room.i("owner") == me.i("uid");
        if (!owner && !managers.contains(me.i("uid"))) {
            throw new Fail(FAILED, "只有主播和场控可以操作");
        }
        int to = c.d.user(c.n("toUid")).i("uid");
        if (to == room.i("owner") || to == me.i("uid") || managers.contains(to) && !owner) {
            throw new Fail(CANNOT_KICK, "不能对主播或场控操作");
        }
        return to;
    }

    /** EnterRoomResult of room for me. */
    private static Rec enterResult(Domain d, Rec room, Rec me) {
        Rec owner = d.users.get(room.i("owner"));
        Rec e = d.roomEntity(room, me);
        return Rec.of("roomId", room.i("roomId"), "owner", owner.i("uid"), "name", e.s("roomName"),
                "faceimg", owner.s("face"), "mode", "", "livestate", room.i("away"),
                "nickname", owner.s("nickname"), "face", owner.s("face"),
                "liked", d.follows(me.i("uid"), owner.i("uid")), "cause", 0, "guard", topGuard(d, owner, 0),
                "gag", Domain.uidSet(room, "gagged").contains(me.i("uid")), "num", Domain.viewers(room).size(),
                "bonds", owner.i("bonds"), "level", d.level(owner), "isnew", e.i("isNew"),
                "hasfamily", d.familyOf(owner.i("uid")) == null ? 0 : 1,
                "liveControl", owner.i("uid") == me.i("uid") || Domain.uidSet(room, "managers").contains(me.i("uid")),
                "looknum", Domain.uidSet(room, "looked").size(), "livingType", room.i("livingType"),
                "weekGuard", topGuard(d, owner, Domain.weekStart(0)),
                "monGuard", topGuard(d, owner, d.now() - 30L * 24 * 3600 * 1000),
                "hotResult", d.heatRank(room), "praiseSec", 0);
    }

    /** Uid of who gave owner the most since the time given (a guard), 0 when none. */
    private static int topGuard(Domain d, Rec owner, long since) {
        List<Integer> ranked = Domain.ranked(d.guardScores(owner.i("uid"), since));
        return ranked.isEmpty() ? 0 : ranked.get(0);
    }

    private static void follow(Domain d, int uid, int anchor) {
        d.follows.insert(Rec.of("uid", uid, "fid", anchor, "time", d.now()));
        Rec owner = d.users.get(anchor);
        Rec room = owner == null ? null : d.roomOf(owner);
        if (room != null && Domain.isLive(room)) {
            room.add("newFans", 1);
        }
    }

    /** Rooms of the anchors uid follows, live ones first. */
    private static List<Rec> followedRooms(Domain d, int uid) {
        List<Rec> rooms = new ArrayList<>();
        for (Rec f : d.follows.where(f -> f.i("uid") == uid)) {
            Rec room = d.roomOf(d.users.get(f.i("fid")));
            if (room != null) {
                rooms.add(room);
            }
        }
        rooms.sort((x, y) -> Integer.compare(y.i("livestate"), x.i("livestate")));
        return rooms;
    }

    private static List<Rec> entities(Domain d, List<Rec> rooms, Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : rooms) {
            out.add(d.roomEntity(r, viewer));
        }
        return out;
    }

    /** Anchors me does not follow yet, hottest first (at most 6). */
    private static List<Rec> recommend(Domain d, Rec me) {
        List<Rec> out = new ArrayList<>();
        List<Rec> rooms = d.roomsByHeat();
        for (Rec r : d.rooms.all()) {
            if (!rooms.contains(r) && r.l("liveStart") > 0) {
                rooms.add(r);
            }
        }
        for (Rec r : rooms) {
            int anchor = r.i("owner");
            if (out.size() < 6 && (me == null || anchor != me.i("uid") && !d.follows(me.i("uid"), anchor))) {
                out.add(d.users.get(anchor).pick("uid", "nickname", "face"));
            }
        }
        return out;
    }

    private static Rec family(Call c) {
        Rec f = c.d.families.get(c.n("fid"));
        if (f == null) {
            throw new Fail(BAD_PARAM, "家族不存在");
        }
        return f;
    }

    private static Rec task(int tid) {
        for (Rec t : Catalog.TASKS) {
            if (t.i("tid") == tid) {
                return t;
            }
        }
        throw new Fail(BAD_PARAM, "任务不存在");
    }

    /** "lng,lat" to numbers, or null. */
    private static double[] lngLat(String location) {
        if (location == null) {
            return null;
        }
        String[] parts = location.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static int distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) (6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }
}

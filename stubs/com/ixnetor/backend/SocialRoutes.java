// Stand-in for the app's backend server, which is not to be had: friends, friend applications,
// groups, remarks, the blacklist and the user search.
package com.ixnetor.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixnetor.backend.Domain.APPLY_PENDING;
import static com.ixnetor.backend.Domain.BAD_PARAM;
import static com.ixnetor.backend.Domain.EMPTY;
import static com.ixnetor.backend.Domain.FAILED;

/**
 * A friendship is two rows of friends (uid to fid and back), each with the group fid is in for
 * uid and uid's remark for fid. Applications go from uid to fid and stay until handled or
 * deleted. Blacklisting takes the user out of one's friend list; cancelling it puts them back in
 * their old group when the friendship is still there on their side.
 */
final class SocialRoutes {

    /** The friend groups every user has. */
    static final List<Rec> GROUPS = Arrays.asList(Rec.of("group", 1, "name", "我的好友"),
            Rec.of("group", 2, "name", "家人"), Rec.of("group", 3, "name", "同学"));
    /** The group the app keeps blacklisted friends in. */
    private static final int BLACKLIST_GROUP = 999;
    private static final int PAGE = 20;

    private SocialRoutes() {
    }

    static void register(BackendServer b) {
        b.on("/sync/friend.html", c -> {
            Rec me = c.me();
            List<Rec> groups = new ArrayList<>();
            for (Rec g : GROUPS) {
                List<Rec> data = new ArrayList<>();
                for (Rec f : c.d.friends.where(f -> f.i("uid") == me.i("uid") && f.i("group") == g.i("group"))) {
                    data.add(friendEntity(c.d, f));
                }
                groups.add(g.pick("group", "name").set("data", data));
            }
            List<Rec> blacked = new ArrayList<>();
            for (Rec r : c.d.blacks.where(r -> r.i("uid") == me.i("uid"))) {
                blacked.add(friendEntity(c.d, r));
            }
            groups.add(Rec.of("group", BLACKLIST_GROUP, "name", "黑名单", "data", blacked));
            return Rec.of("param", Rec.of("groups", groups));
        });
        b.on("/friend/set.html", c -> {
            c.me();
            return Rec.of("sets", GROUPS);
        });
        b.on("/friend/applygift.html", c -> {
            Rec me = c.me();
            Rec to = other(c, me);
            if (c.d.friend(me.i("uid"), to.i("uid")) != null) {
                throw new Fail(FAILED, "你们已经是好友了");
            }
            if (pending(c.d, me.i("uid"), to.i("uid")) != null) {
                throw new Fail(APPLY_PENDING, "已经发送过申请，请等待对方处理");
            }
            // An anchor asks for a gift with the application; anyone else only for a reason.
            if (!isAnchor(c.d, to)) {
                throw new Fail(EMPTY, "请填写验证信息");
            }
            List<Integer> ids = new ArrayList<>();
            for (Rec g : Catalog.CHAT_GIFTS) {
                ids.add(g.i("gid"));
            }
            return Rec.of("gift", ids);
        });
        b.on("/friend/apply/v2.html", c -> {
            Rec me = c.me();
            Rec to = other(c, me);
            if (c.d.friend(me.i("uid"), to.i("uid")) != null) {
                throw new Fail(FAILED, "你们已经是好友了");
            }
            if (pending(c.d, me.i("uid"), to.i("uid")) != null) {
                throw new Fail(APPLY_PENDING, "已经发送过申请，请等待对方处理");
            }
            if (c.d.blacked(to.i("uid"), me.i("uid"))) {
                throw new Fail(FAILED, "对方拒绝接收你的申请");
            }
            int gid = c.n("gid", 0);
            String giftinfo = "";
            if (gid > 0) {
                Rec gift = Catalog.findGift(gid);
                if (gift == null) {
                    throw new Fail(BAD_PARAM, "礼物不存在");
                }
                WalletRoutes.giveGift(c.d, me, to, gift, 1, 0, "chatgift");
                giftinfo = gift.s("name") + "x1";
            } else if (isAnchor(c.d, to)) {
                throw new Fail(FAILED, "向主播申请好友需要赠送礼物");
            }
            c.d.applies.insert(Rec.of("uid", me.i("uid"), "fid", to.i("uid"), "reason", c.s("reason", ""),
                    "gid", gid, "giftinfo", giftinfo, "time", c.d.now()));
            SocketStandIn socket = SocketStandIn.of(c.d);
            if (socket != null) {
                socket.pushNotice(to.i("uid"), SocketStandIn.CID_FRIEND_APPLY, 0, Rec.of("content",
                        me.s("nickname") + "请求加你为好友", "userinfo", c.d.brief(me).pick("age", "constellation", "face", "lev", "sex")));
            }
            return null;
        });
        b.on("/friend/applylist.html", c -> {
            Rec me = c.me();
            List<Rec> data = new ArrayList<>();
            for (Rec a : c.d.applies.where(a -> a.i("fid") == me.i("uid"))) {
                Rec row = c.d.brief(c.d.users.get(a.i("uid")));
                row.putAll(a.pick("reason", "giftinfo"));
                row.put("state", c.d.friend(me.i("uid"), a.i("uid")) != null ? 2 : 1);
                data.add(0, row);
            }
            return Rec.of("data", Store.page(data, Math.max(1, c.n("page", 1)), 1, PAGE));
        });
        b.on("/friend/delapply.html", c -> {
            Rec me = c.me();
            int fid = c.n("fid");
            if (c.d.applies.removeIf(a -> a.i("uid") == fid && a.i("fid") == me.i("uid")) == 0) {
                throw new Fail(FAILED, "申请不存在");
            }
            return null;
        });
        // result 1 accepts (remark and group are the accepter's for the applicant), 2 refuses.
        b.on("/friend/add.html", c -> {
            Rec me = c.me();
            Rec from = other(c, me);
            Rec apply = pending(c.d, from.i("uid"), me.i("uid"));
            if (apply == null) {
                throw new Fail(FAILED, "申请不存在");
            }
            if ("1".equals(c.need("result"))) {
                int group = groupOrDefault(c.n("group", 1));
                makeFriends(c.d, me.i("uid"), from.i("uid"), group, c.s("remark", ""));
                makeFriends(c.d, from.i("uid"), me.i("uid"), 1, "");
                // An application the other way round is answered too.
                c.d.applies.removeIf(a -> a.i("uid") == me.i("uid") && a.i("fid") == from.i("uid"));
            }
            c.d.applies.remove(apply.i("id"));
            return null;
        });
        // Moving to group 0 (or below) takes the friend out of one's list.
        b.on("/friend/upgroup.html", c -> {
            Rec me = c.me();
            Rec row = friendRow(c, me);
            int gid = c.n("gid");
            if (gid <= 0) {
                c.d.friends.remove(row.i("id"));
            } else {
                row.put("group", groupOrDefault(gid));
            }
            return null;
        });
        BackendServer.Handler remark = c -> {
            Rec me = c.me();
            String markname = c.s("markname", "");
            if (markname.length() > 16) {
                throw new Fail(BAD_PARAM, "备注太长");
            }
            friendRow(c, me).put("markname", markname);
            return null;
        };
        b.on("/friend/upmarkname.html", remark);
        b.on("/friendremark/update.html", remark);
        b.on("/friend/delete_v2.html", c -> {
            Rec me = c.me();
            int fid = c.n("fid");
            if (c.d.friends.removeIf(f -> f.i("uid") == me.i("uid") && f.i("fid") == fid
                    || f.i("uid") == fid && f.i("fid") == me.i("uid")) == 0) {
                throw new Fail(BAD_PARAM, "不是好友");
            }
            return null;
        });
        b.on("/friend/black.html", c -> {
            Rec me = c.me();
            Rec other = other(c, me);
            if (c.d.blacked(me.i("uid"), other.i("uid"))) {
                throw new Fail(FAILED, "已在黑名单中");
            }
            Rec row = c.d.friend(me.i("uid"), other.i("uid"));
            c.d.blacks.insert(Rec.of("uid", me.i("uid"), "fid", other.i("uid"),
                    "group", row == null ? 0 : row.i("group"), "markname", row == null ? "" : row.s("markname"),
                    "time", c.d.now()));
            if (row != null) {
                c.d.friends.remove(row.i("id"));
            }
            return Rec.of("setid", "");
        });
        b.on("/friend/cancel/black.html", c -> {
            Rec me = c.me();
            int fid = c.n("fid");
            Rec black = c.d.blacks.first(r -> r.i("uid") == me.i("uid") && r.i("fid") == fid);
            if (black == null) {
                throw new Fail(FAILED, "不在黑名单中");
            }
            c.d.blacks.remove(black.i("id"));
            String setid = "";
            if (black.i("group") > 0 && c.d.friend(fid, me.i("uid")) != null) {
                makeFriends(c.d, me.i("uid"), fid, black.i("group"), black.s("markname"));
                setid = black.s("group");
            }
            return Rec.of("setid", setid);
        });
        b.on("/friend/getblacklist.html", c -> {
            Rec me = c.me();
            List<Rec> data = new ArrayList<>();
            for (Rec r : c.d.blacks.where(r -> r.i("uid") == me.i("uid"))) {
                data.add(c.d.brief(c.d.users.get(r.i("fid"))));
            }
            return Rec.of("data", data);
        });
        // By uid or by a part of the nickname; pages from 0.
        b.on("/user/searchmore.html", c -> {
            Rec me = c.me();
            String keyword = c.need("keyword").trim();
            List<Rec> data = new ArrayList<>();
            for (Rec u : c.d.users.where(u -> u.i("uid") != me.i("uid")
                    && (u.s("uid").equals(keyword) || u.s("nickname").contains(keyword)))) {
                data.add(Rec.of("uid", u.i("uid"), "nickname", u.s("nickname"), "faceimg", u.s("face"),
                        "level", c.d.level(u), "lev", c.d.lev(u)));
            }
            return Rec.of("data", Store.page(data, c.n("page", 0), 0, PAGE));
        });
        b.on("/friend/contacts.html", c -> {
            Rec me = c.me();
            me.put("contacts", c.s("number", ""));
            return null;
        });
        b.on("/friend/upsms.html", c -> {
            Rec me = c.me();
            me.put("contactsUpload", c.n("state", 0));
            return null;
        });
    }

    /** The user named by fid, who must not be the caller. */
    private static Rec other(Call c, Rec me) {
        Rec other = c.d.user(c.need("fid"));
        if (other.i("uid") == me.i("uid")) {
            throw new Fail(BAD_PARAM, "不能对自己操作");
        }
        return other;
    }

    private static Rec friendRow(Call c, Rec me) {
        Rec row = c.d.friend(me.i("uid"), c.n("fid"));
        if (row == null) {
            throw new Fail(BAD_PARAM, "不是好友");
        }
        return row;
    }

    private static Rec pending(Domain d, int from, int to) {
        return d.applies.first(a -> a.i("uid") == from && a.i("fid") == to);
    }

    /** An anchor is a user who has been live at least once. */
    static boolean isAnchor(Domain d, Rec u) {
        Rec room = d.roomOf(u);
        return room != null && room.l("liveStart") > 0;
    }

    private static int groupOrDefault(int group) {
        for (Rec g : GROUPS) {
            if (g.i("group") == group) {
                return group;
            }
        }
        return 1;
    }

    private static void makeFriends(Domain d, int uid, int fid, int group, String markname) {
        Rec row = d.friend(uid, fid);
        if (row == null) {
            d.friends.insert(Rec.of("uid", uid, "fid", fid, "group", group, "markname", markname,
                    "time", d.now()));
        }
    }

    private static Rec friendEntity(Domain d, Rec f) {
        Rec u = d.users.get(f.i("fid"));
        return Rec.of("uid", u.i("uid"), "nickname", u.s("nickname"), "sex", u.i("sex"), "face", u.s("face"),
                "level", d.level(u), "manager", 0, "markname", f.s("markname"), "isst", isAnchor(d, u) ? 1 : 0);
    }
}

// Stand-in for the app's backend server, which is not to be had: the server's own data (gift and
// level lists, recharge options, areas, tasks, the user config), which the app only reads.
package com.ixnetor.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every list here is the server's setting, not data the app sent. The hot-data calls hand them
 * out with an md5 of their JSON, which the app sends back to ask whether a list changed.
 */
public class Catalog {

    /** Gift currency: 3 is paid with diamonds, 2 with coins (银币). */
    public static final int CURRENCY_DIAMOND = 3;
    public static final int CURRENCY_COIN = 2;
    /** What the receiver earns per gift: 2 coins, 4 bonds (小券). */
    public static final int GIVE_COIN = 2;
    public static final int GIVE_BONDS = 4;

    /** Room gifts: gid, name, price, currency, level needed, givecurrency, giveprice, star gift. */
    public static final List<Rec> GIFTS = Arrays.asList(
            gift(1, "棒棒糖", 10, CURRENCY_COIN, 0, GIVE_COIN, 5),
            gift(2, "玫瑰", 1, CURRENCY_DIAMOND, 0, GIVE_BONDS, 1),
            gift(3, "么么哒", 5, CURRENCY_DIAMOND, 0, GIVE_BONDS, 5),
            gift(4, "蛋糕", 20, CURRENCY_DIAMOND, 0, GIVE_BONDS, 20),
            gift(5, "钻戒", 99, CURRENCY_DIAMOND, 3, GIVE_BONDS, 99),
            gift(6, "跑车", 520, CURRENCY_DIAMOND, 5, GIVE_BONDS, 520),
            gift(7, "城堡", 1314, CURRENCY_DIAMOND, 8, GIVE_BONDS, 1314));

    /** Gifts of the one-to-one chat; a friend application may have to carry one of them. */
    public static final List<Rec> CHAT_GIFTS = Arrays.asList(
            gift(101, "咖啡", 2, CURRENCY_DIAMOND, 0, GIVE_BONDS, 2),
            gift(102, "鲜花", 6, CURRENCY_DIAMOND, 0, GIVE_BONDS, 6),
            gift(103, "巧克力", 18, CURRENCY_DIAMOND, 0, GIVE_BONDS, 18));

    /** The gifts whose receivers make up the week star lists. */
    public static final List<Integer> STAR_GIFTS = Arrays.asList(4, 5, 6, 7);

    /** Gift counts offered in the gift panel. */
    public static final List<Integer> GIFT_COUNTS = Arrays.asList(1, 10, 66, 99, 188, 520, 1314);

    /** Recharge options: price in yuan, diamonds given, extra diamonds, whether doubled. */
    public static final List<Rec> RECHARGE = Arrays.asList(
            Rec.of("amount", 6, "diamond", 60, "addnum", 0, "freenum", 0, "isdouble", 0, "sale", 0),
            Rec.of("amount", 30, "diamond", 300, "addnum", 10, "freenum", 0, "isdouble", 0, "sale", 0),
            Rec.of("amount", 98, "diamond", 980, "addnum", 50, "freenum", 0, "isdouble", 0, "sale", 0),
            Rec.of("amount", 298, "diamond", 2980, "addnum", 200, "freenum", 0, "isdouble", 0, "sale", 0),
            Rec.of("amount", 588, "diamond", 5880, "addnum", 500, "freenum", 0, "isdouble", 1, "sale", 0));

    /** Mounts (座驾) of the mount shop. */
    public static final List<Rec> MOUNTS = Arrays.asList(
            Rec.of("mid", "1", "mname", "自行车", "resource", "/motoring/1.png"),
            Rec.of("mid", "2", "mname", "跑车", "resource", "/motoring/2.png"));

    /** Provinces (ids starting 10) and their cities (ids starting 100). */
    public static final List<Rec> AREAS = Arrays.asList(
            area(1001, "北京", city(100101, "北京市")),
            area(1002, "上海", city(100201, "上海市")),
            area(1003, "广东", city(100301, "广州市"), city(100302, "深圳市")),
            area(1004, "浙江", city(100401, "杭州市"), city(100402, "宁波市")));

    /** Share tasks: tid, title, prize in coins. */
    public static final List<Rec> TASKS = Arrays.asList(
            Rec.of("tid", 1, "tpic", "/task/1.png", "ttitle", "分享直播间", "tprize", "20银币",
                    "tcontent", "把正在看的直播间分享给朋友", "tcondition", "分享一次", "coin", 20),
            Rec.of("tid", 2, "tpic", "/task/2.png", "ttitle", "分享个人空间", "tprize", "10银币",
                    "tcontent", "把自己的空间分享给朋友", "tcondition", "分享一次", "coin", 10));

    /** Bonds an exchange takes for each diamond. */
    public static final int BONDS_PER_DIAMOND = 10;
    /** What a new account starts with. */
    public static final int NEW_USER_DIAMOND = 100;
    public static final int NEW_USER_COIN = 1000;
    /** Level icons and name colours, for wealth levels 1 to MAX_LEVEL. */
    public static final int MAX_LEVEL = 30;
    private static final String[] LEVEL_COLORS = {"8fc31f", "00a0e9", "f39800", "e4007f", "920783", "e60012"};

    /**
     * Wealth level from the diamonds spent: 1 + sqrt(spent / 10), at most MAX_LEVEL (10 spent
     * gives 2, 90 gives 4, 1000 gives 11).
     */
    public static int wealthLevel(long spent) {
        return (int) Math.min(MAX_LEVEL, 1 + Math.floor(Math.sqrt(spent / 10.0)));
    }

    /** Online minutes needed for honour level lev: 60 * lev * lev. */
    public static long expForLev(int lev) {
        return 60L * lev * lev;
    }

    /** Honour level from online minutes: the highest lev whose expForLev is reached. */
    public static int honourLevel(long minutes) {
        int lev = 0;
        while (expForLev(lev + 1) <= minutes) {
            lev++;
        }
        return lev;
    }

    public static List<Rec> levels() {
        List<Rec> out = new ArrayList<>();
        for (int level = 1; level <= MAX_LEVEL; level++) {
            out.add(Rec.of("level", level, "icon", "/level/" + level + ".png", "color", levelColor(level)));
        }
        return out;
    }

    /** Name colour of a wealth level, without "#". */
    public static String levelColor(int level) {
        return LEVEL_COLORS[(Math.max(1, Math.min(MAX_LEVEL, level)) - 1) / 5];
    }

    public static Rec findGift(int gid) {
        for (Rec g : GIFTS) {
            if (g.i("gid") == gid) {
                return g;
            }
        }
        for (Rec g : CHAT_GIFTS) {
            if (g.i("gid") == gid) {
                return g;
            }
        }
        return null;
    }

    /** Name of a province or city id, or null. */
    public static String areaName(int id) {
        for (Rec p : AREAS) {
            if (p.i("areaId") == id) {
                return p.s("areaName");
            }
            for (Rec c : p.<Rec>list("cities")) {
                if (c.i("areaId") == id) {
                    return c.s("areaName");
                }
            }
        }
        return null;
    }

    /** The md5 of a list's JSON: changes whenever the list does. */
    public static String md5(Object data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Wire.json(data).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Rec gift(int gid, String name, int price, int currency, int level, int give, int givePrice) {
        return Rec.of("gid", gid, "name", name, "resource", "/gift/" + gid + ".png", "subimg", "",
                "price", price, "currency", currency, "level", level, "givecurrency", give,
                "giveprice", givePrice);
    }

    private static Rec area(int id, String name, Rec... cities) {
        return Rec.of("areaId", id, "areaName", name, "cities", new ArrayList<>(Arrays.asList(cities)));
    }

    private static Rec city(int id, String name) {
        return Rec.of("areaId", id, "areaName", name);
    }
}

// Stand-in for the app's backend server, which is not to be had: sign-up, login, passwords,
// the user's own data and profile edits, third-party sign-in and verifications.
package com.ixnetor.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.ixnetor.backend.Domain.BAD_PARAM;
import static com.ixnetor.backend.Domain.FAILED;
import static com.ixnetor.backend.Domain.LOGIN_NO_ROLE;
import static com.ixnetor.backend.Domain.PHONE_FORMAT;
import static com.ixnetor.backend.Domain.PHONE_REGISTERED;
import static com.ixnetor.backend.Domain.SEX_CHANGED;
import static com.ixnetor.backend.Domain.THIRD_NO_ROLE;

/**
 * Phone sign-up: sms code (getpw.do) and platform account (reg.do) on the accounts host; the
 * login then answers -10 with the platuid until the app role is made (user/reg.html). Third-party
 * sign-in (the providers are not reached: the app's openid is taken as it is) answers -26 until
 * third/reg.html makes the role.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer b) {
        b.on("/yzcomm/getpw.do", c -> {
            String phone = c.need("mobileno");
            if (!Domain.isPhone(phone)) {
                throw new Fail(PHONE_FORMAT, "手机号格式错误");
            }
            if (c.d.accountByPhone(phone) != null) {
                throw new Fail(PHONE_REGISTERED, "该手机号已注册");
            }
            return Rec.of("ssid", c.d.sendSms(phone, "reg").s("ssid"));
        });
        b.on("/yzcomm/reg.do", c -> {
            String phone = c.need("mobileno");
            String pwd = c.need("pwd");
            Rec session = c.d.checkSms(c.need("ssid"), "reg", c.need("verifycode"));
            if (!phone.equals(session.s("phone"))) {
                throw new Fail(FAILED, "手机号与验证码不符");
            }
            if (c.d.accountByPhone(phone) != null) {
                throw new Fail(PHONE_REGISTERED, "该手机号已注册");
            }
            Rec account = c.d.accounts.insert(Rec.of("phone", phone, "pwd", pwd));
            return Rec.of("platuid", account.s("platuid"));
        });
        b.on("/user/login.html", c -> {
            String name = c.need("platuid");
            String pwd = c.need("pwd");
            Rec account = c.d.accountByPhone(name);
            if (account == null || !pwd.equals(account.s("pwd"))) {
                throw new Fail(FAILED, "账号或密码错误");
            }
            String platuid = account.s("platuid");
            Rec u = c.d.users.first(r -> platuid.equals(r.s("platuid")));
            if (u == null) {
                throw new Fail(LOGIN_NO_ROLE, "请先完善资料", Rec.of("platuid", platuid));
            }
            return Rec.of("uid", u.s("uid"), "token", c.d.newToken(u), "platuid", platuid);
        });
        // The app role of a platform account: nickname, sex and face (multipart "face").
        b.on("/user/reg.html", c -> {
            String platuid = c.need("platuid");
            Rec account = c.d.accounts.get(parseId(platuid));
            if (account == null) {
                throw new Fail(FAILED, "账号不存在");
            }
            if (c.d.users.first(r -> platuid.equals(r.s("platuid"))) != null) {
                throw new Fail(FAILED, "该账号已创建角色");
            }
            Rec u = c.d.newUser(platuid, account.s("phone"), nickname(c), c.n("sex", 0));
            saveFace(c, u, "face");
            return Rec.of("msg", "注册成功", "uid", u.i("uid"));
        });

        b.on("/third/login.html", c -> {
            Rec bind = findBind(c, c.need("openid"), c.n("opentype"));
            if (bind == null) {
                throw new Fail(THIRD_NO_ROLE, "请先完善资料");
            }
            Rec u = c.d.users.get(bind.i("uid"));
            return Rec.of("uid", u.s("uid"), "token", c.d.newToken(u), "platuid", u.s("platuid"));
        });
        b.on("/third/reg.html", c -> {
            String openid = c.need("openid");
            int opentype = c.n("opentype");
            if (findBind(c, openid, opentype) != null) {
                throw new Fail(FAILED, "该账号已注册");
            }
            Rec u = c.s("uid", null) != null ? c.d.user(c.s("uid"))
                    : c.d.newUser(null, c.s("phone", ""), nickname(c), c.n("sex", 0));
            if (!saveFace(c, u, "face")) {
                u.put("face", c.s("facepath", ""));
            }
            c.d.binds.insert(Rec.of("uid", u.i("uid"), "openid", openid, "opentype", opentype,
                    "nickname", c.s("name", u.s("nickname")), "face", c.s("facepath", "")));
            return Rec.of("msg", "注册成功", "uid", u.i("uid"));
        });
        b.on("/third/bindaccount.html", c -> {
            Rec me = c.me();
            String openid = c.need("openid");
            int opentype = c.n("opentype");
            Rec bind = findBind(c, openid, opentype);
            if (bind != null && bind.i("uid") != me.i("uid")) {
                throw new Fail(FAILED, "该第三方账号已绑定其他用户");
            }
            if (bind == null) {
                c.d.binds.insert(Rec.of("uid", me.i("uid"), "openid", openid, "opentype", opentype,
                        "nickname", c.s("nickname", ""), "face", c.s("face", "")));
            }
            return null;
        });
        b.on("/third/getaccount.html", c -> {
            int uid = c.me().i("uid");
            List<Rec> list = new ArrayList<>();
            for (Rec bind : c.d.binds.where(r -> r.i("uid") == uid)) {
                list.add(Rec.of("openType", bind.i("opentype"), "nickname", bind.s("nickname"),
                        "facePath", bind.s("face")));
            }
            return Rec.of("account", list);
        });

        // Password recovery on the accounts host (replies not server-encoded).
        b.on("/yzcomm/findpw.do", Wire.Encoding.PLAIN, c -> {
            String phone = c.need("phone");
            if (c.d.accountByPhone(phone) == null) {
                throw new Fail(FAILED, "该手机号未注册");
            }
            Rec s = c.d.sendSms(phone, "findpw");
            return Rec.of("uuid", s.s("uuid"), "ssid", s.s("ssid"));
        });
        b.on("/yzcomm/checkCap.do", Wire.Encoding.PLAIN, c -> {
            Rec s = c.d.checkSms(c.need("ssid"), "findpw", c.need("answer"));
            if (!s.s("uuid").equals(c.s("uuid"))) {
                throw new Fail(FAILED, "验证码已失效，请重新获取");
            }
            s.put("verified", true);
            return null;
        });
        b.on("/app/recovery/resetpwd.do", Wire.Encoding.PLAIN, c -> {
            Rec s = c.d.checkSms(c.need("ssid"), "findpw", null);
            if (!s.s("uuid").equals(c.s("uuid")) || !(Boolean) s.get("verified")) {
                throw new Fail(FAILED, "请先验证短信验证码");
            }
            c.d.accountByPhone(s.s("phone")).put("pwd", c.need("pwd"));
            c.d.sms.remove(s.i("id"));
            return null;
        });
        b.on("/setting/updatecode.html", c -> {
            Rec me = c.me();
            Rec account = me.s("platuid") == null ? null : c.d.accounts.get(parseId(me.s("platuid")));
            if (account == null) {
                throw new Fail(FAILED, "第三方账号没有密码");
            }
            if (!c.need("pwd").equals(account.s("pwd"))) {
                throw new Fail(FAILED, "原密码错误");
            }
            account.put("pwd", c.need("newpwd"));
            return null;
        });
        b.on("/user/loginout.html", c -> {
            c.me().remove("token");
            return null;
        });

        b.on("/sync/me.html", c -> {
            Rec me = c.me();
            Rec user = c.d.brief(me);
            user.putAll(me.pick("birth", "addr", "phone", "roomId", "diamond", "gold", "money", "bonds",
                    "activebonds", "showNearby"));
            return Rec.of("user", user);
        });
        b.on("/sync/userinfo.html", c -> Rec.of("user", c.d.user(c.need("fid")).pick("uid", "nickname", "face")));

        b.on("/user/upuserinfo.html", c -> {
            Rec me = c.me();
            for (String field : new String[]{"addr", "birth", "school"}) {
                if (c.s(field) != null) {
                    me.put(field, c.s(field));
                }
            }
            if (c.s("nickname", null) != null) {
                me.put("nickname", nickname(c));
            }
            return null;
        });
        b.on("/user/upnickname.html", c -> {
            c.me().put("nickname", nickname(c));
            return Rec.of("cv", new Rec());
        });
        // The sex can be changed once.
        b.on("/user/upsex.html", c -> {
            Rec me = c.me();
            int sex = c.n("sex");
            if (me.get("sexChanged") != null) {
                throw new Fail(SEX_CHANGED, "性别只能修改一次");
            }
            if (sex != me.i("sex")) {
                me.put("sex", sex);
                me.put("sexChanged", true);
            }
            return null;
        });
        b.on("/zone/updateinfo.html", c -> {
            Rec me = c.me();
            for (String field : new String[]{"sign", "school", "salary"}) {
                if (c.s(field) != null) {
                    me.put(field, c.s(field));
                }
            }
            for (String field : new String[]{"height", "weight"}) {
                if (c.s(field) != null) {
                    me.put(field, c.n(field));
                }
            }
            return null;
        });
        b.on("/user/setShowNearby.html", c -> {
            Rec me = c.me();
            me.put("showNearby", c.n("show"));
            me.put("location", c.s("location", me.s("location")));
            return null;
        });

        // Verifications: phone, identity, Alipay, Zhima credit. The providers are not reached.
        b.on("/user/getUserAuths.html", c -> {
            Rec me = c.me();
            List<Rec> result = new ArrayList<>();
            for (String key : new String[]{"phoneState", "identityState", "alipayState", "creditState"}) {
                result.add(Rec.of("key", key, "state", me.i(key)));
            }
            return Rec.of("result", result);
        });
        b.on("/user/getBindCap.html", c -> {
            c.me();
            String phone = c.need("phone");
            if (!Domain.isPhone(phone)) {
                throw new Fail(PHONE_FORMAT, "手机号格式错误");
            }
            c.d.sendSms(phone, "bind");
            return null;
        });
        b.on("/user/bindPhone.html", c -> {
            Rec me = c.me();
            String phone = c.need("phone");
            if (!c.need("captcha").equals(c.d.lastSmsCode(phone))) {
                throw new Fail(FAILED, "验证码错误");
            }
            Rec account = c.d.accountByPhone(phone);
            if (account != null && c.d.users.first(u -> account.s("platuid").equals(u.s("platuid"))
                    && u.i("uid") != me.i("uid")) != null) {
                throw new Fail(PHONE_REGISTERED, "该手机号已注册");
            }
            Rec acc = account != null ? account : c.d.accounts.insert(Rec.of("phone", phone, "pwd", c.need("pwd")));
            me.put("platuid", acc.s("platuid"));
            me.put("phone", phone);
            me.put("phoneState", 1);
            return null;
        });
        b.on("/user/obtainauthcode.html", c -> {
            c.me();
            c.d.sendSms(c.need("phone"), "auth");
            return null;
        });
        b.on("/user/checksubinfo.html", c -> {
            Rec me = c.me();
            if (!c.need("yzauthcode").equals(c.d.lastSmsCode(c.need("phone")))) {
                throw new Fail(FAILED, "验证码错误");
            }
            setIdentity(me, c.need("realname"), c.need("idcard"));
            return null;
        });
        b.on("/user/checkDataFormat.html", c -> {
            c.me();
            checkIdNumber(c.need("idnumber"));
            return null;
        });
        b.on("/user/identityAuth.html", c -> {
            Rec me = c.me();
            checkIdNumber(c.need("idnumber"));
            for (String field : new String[]{"face", "idone", "idtwo", "idthree"}) {
                if (c.file(field) != null) {
                    me.put("id_" + field, c.d.saveFile("auth", me.i("uid"), c.file(field)));
                }
            }
            setIdentity(me, me.s("realname"), c.need("idnumber"));
            return null;
        });
        b.on("/user/rnanew.html", c -> {
            Rec me = c.me();
            for (String field : new String[]{"idone", "idtwo", "idthree"}) {
                if (c.file(field) != null) {
                    me.put("id_" + field, c.d.saveFile("auth", me.i("uid"), c.file(field)));
                }
            }
            setIdentity(me, c.need("realname"), c.need("idnumber"));
            return null;
        });
        b.on("/user/checkAuthState.html", c -> {
            Rec me = c.me();
            if (me.i("phoneState") != 1) {
                throw new Fail(Domain.NEED_PHONE, "请先绑定手机");
            }
            if (me.i("identityState") != 1) {
                throw new Fail(Domain.NEED_REALNAME, "请先实名认证");
            }
            return null;
        });
        // The third-party platforms the user has bound.
        b.on("/user/checkthirdauth.html", c -> {
            int uid = c.me().i("uid");
            List<Integer> types = new ArrayList<>();
            for (Rec bind : c.d.binds.where(r -> r.i("uid") == uid)) {
                types.add(bind.i("opentype"));
            }
            return Rec.of("types", types);
        });
        b.on("/third/ali/bind/param.html", Wire.Encoding.ENCODED_NOT_URLCODED, c -> {
            Rec me = c.me();
            // The authorization string returned here has the fixed app_id "standin", and its sign
            // is only the MD5 of the uid. Alipay's real authorization string must be signed with
            // the app's private key, so Alipay will not accept this one.
            return Rec.of("params", "app_id=standin&biz_type=openservice&scope=kuaijie&target_id=" + me.i("uid")
                    + "&sign=" + Catalog.md5(me.s("uid")));
        });
        b.on("/third/ali/bind/result.html", c -> {
            Rec me = c.me();
            c.need("authcode");
            me.put("alipayState", 1);
            setIdentity(me, c.need("name"), c.need("id"));
            return null;
        });
        b.on("/third/ali/auth/getAuthUrl.html", c -> {
            Rec me = c.me();
            checkIdNumber(c.need("id"));
            String buzzId = UUID.randomUUID().toString();
            me.put("zhimaBuzzId", buzzId);
            String returnUrl = c.s("returnUrl", c.d.host + "/zhima/return.html");
            return Rec.of("result", Rec.of("buzzId", buzzId, "url", returnUrl
                    + (returnUrl.contains("?") ? "&" : "?") + "buzzId=" + buzzId));
        });
        b.on("/third/ali/auth/checkAuth.html", c -> {
            Rec me = c.me();
            boolean passed = c.need("buzzId").equals(me.s("zhimaBuzzId"));
            if (passed) {
                me.put("creditState", 1);
                setIdentity(me, c.need("name"), c.need("id"));
            }
            return Rec.of("result", passed);
        });
    }

    static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String nickname(Call c) {
        String nickname = c.need("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 16) {
            throw new Fail(BAD_PARAM, "昵称须为1到16个字");
        }
        return nickname;
    }

    /** Saves the picture of field as u's face; false when none was sent. */
    static boolean saveFace(Call c, Rec u, String field) {
        Call.Upload face = c.file(field);
        if (face == null || face.bytes.length == 0) {
            return false;
        }
        u.put("face", c.d.saveFile("face", u.i("uid"), face));
        return true;
    }

    private static Rec findBind(Call c, String openid, int opentype) {
        return c.d.binds.first(r -> openid.equals(r.s("openid")) && r.i("opentype") == opentype);
    }

    private static void checkIdNumber(String idnumber) {
        if (!idnumber.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw new Fail(FAILED, "身份证号格式错误");
        }
    }

    private static void setIdentity(Rec me, String realname, String idnumber) {
        checkIdNumber(idnumber);
        me.put("realname", realname);
        me.put("idnumber", idnumber);
        me.put("identityState", 1);
    }
}

/*
 * Keeps the signed-in account state and a few device values in static caches backed by
 * SharedPrefUtils. The account set is read lazily from the "AccountSet2" entry, the current
 * account is picked by the set's current index, and most getters (uid, token, room, balances)
 * derive from that account, with fallbacks when none is selected. Writes go through
 * insertOrUpdateAccount, removeAccount and updateAccount, which change the cached objects and then
 * call saveChange to store the whole set as JSON. City, location and third-party login data follow
 * the same cache-then-preference pattern under their own keys.
 */
package com.ixnetor.community.helper;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.ChannelUtil;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.biz.AccountSet;
import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;

import java.util.List;

public class AccountInfoUtils {

    /**
     * 是否通过环信登录
     */
    private static boolean isLoginbyHuanxin = false;

    public static void setIsLoginbyHuanxin(boolean islogin) {
        isLoginbyHuanxin = islogin;
    }

    private static String cid;


    /**
     * Reads the channel once, passing "gf" as the second argument to ChannelUtil, and keeps it in
     * cid for later calls.
     */
    public static String getCid() {
        if (cid == null) {
            cid = ChannelUtil.getChannel(BaseApplication.context, "gf");
        }
        return cid;
    }

    /**
     * 地理信息
     */
    private static String locationStr;

    /**
     * Prefers the in-memory value; when it is null or empty, falls back to the value saved under
     * "location".
     */
    public static String getLocationStr() {
        return StringUtils.isEmpty(locationStr) ? SharedPrefUtils.readString("location") : locationStr;
    }

    /**
     * Updates both the static field and the saved "location" entry, so the value outlives the
     * process.
     */
    public static void setLocationStr(String locationStr) {
        AccountInfoUtils.locationStr = locationStr;
        SharedPrefUtils.write("location", locationStr);
    }

    /**
     * 是否有可用的登录过
     */
    public static boolean isHasLoginAccount() {
        // True only when a current account has a numeric, nonzero uid and a non-empty token;
        // getLongUid turns a missing or non-numeric uid into 0.
        return getLongUid() != 0 && !StringUtils.isEmpty(getCurrentToken());
    }

    public static String getPlat() {
        return "12";
    }

    private static String imsi;

    public static String getImsi() {
        // Cached after the first non-null result; if SystemTool returns null, the lookup runs
        // again on the next call.
        return imsi == null ? (imsi = SystemTool.getIMSI(YzApplication.context)) : imsi;
    }

    private static CityEntity city;

    public static CityEntity getCity() {
        // Parses the JSON saved under "city" on first use; a null parse result is not cached, so
        // the read repeats on later calls.
        return city == null ? (city = JsonUtils.getBean(CityEntity.class, SharedPrefUtils.readString("city"))) : city;
    }

    public static int getCurrentCityCode() {
        // Falls back to CityEntity.CITY_CODE_UNKNOWN when no city is cached or saved.
        return getCity() != null ? getCity().getCityCode() : CityEntity.CITY_CODE_UNKNOWN;
    }

    public static void setCity(CityEntity city) {
        // Saves the JSON under "city" and replaces the cache, so getCity returns this object
        // without parsing again.
        SharedPrefUtils.write("city", JsonUtils.formatToJson(city));
        AccountInfoUtils.city = city;
    }

    /**
     * 第三方登录信息
     */

    public static ThirdUserInfoBean getThirdUserInfo(int openType) {
        ThirdUserInfoBean thirdUserInfoBean = null;
        // Open types 1, 2 and 3 map to the qqUserInfo, wechatUserInfo and weiboUserInfo keys; any
        // other value leaves the result null.
        switch (openType) {
            case 1:
                thirdUserInfoBean = JsonUtils.getBean(ThirdUserInfoBean.class, SharedPrefUtils.readString("qqUserInfo"));
                break;
            case 2:
                thirdUserInfoBean = JsonUtils.getBean(ThirdUserInfoBean.class, SharedPrefUtils.readString("wechatUserInfo"));
                break;
            case 3:
                thirdUserInfoBean = JsonUtils.getBean(ThirdUserInfoBean.class, SharedPrefUtils.readString("weiboUserInfo"));
                break;
        }
        return thirdUserInfoBean;
    }

    /**
     * Before saving, an empty phoneNumber or uid is filled from the record already stored for the
     * same openType, so a later partial login keeps earlier values. The argument must not be null,
     * since its openType is read at once.
     */
    public static void setThirdUserInfo(ThirdUserInfoBean thirdUserInfo) {

        ThirdUserInfoBean lastUserInfo = getThirdUserInfo(thirdUserInfo.openType);
        if (lastUserInfo != null) {
            if (TextUtils.isEmpty(thirdUserInfo.phoneNumber)) {
                thirdUserInfo.phoneNumber = lastUserInfo.phoneNumber;
            }
            if (TextUtils.isEmpty(thirdUserInfo.uid)) {
                thirdUserInfo.uid = lastUserInfo.uid;
            }
        }

        // An openType outside 1 to 3 writes nothing.
        switch (thirdUserInfo.openType) {
            case 1:
                SharedPrefUtils.write("qqUserInfo", JsonUtils.formatToJson(thirdUserInfo));

                break;
            case 2:
                SharedPrefUtils.write("wechatUserInfo", JsonUtils.formatToJson(thirdUserInfo));
                break;
            case 3:
                SharedPrefUtils.write("weiboUserInfo", JsonUtils.formatToJson(thirdUserInfo));
                break;
        }
    }


    private static String appversion;

    public static String getAppversion() {
        // The version code is turned into a string once and cached, so code 57 becomes "57".
        return appversion == null ? (appversion = "" + SystemTool.getAppVersionCode(YzApplication.context)) : appversion;
    }


    /**
     * Compares the decimal text of userId with the current uid, so 1024 matches "1024"; with no
     * current account the uid is null and the result is false.
     */
    public static boolean isMe(long userId) {
        return (userId + "").equals(getCurrentUid());
    }

    private static AccountSet accountSet;

    /**
     * Loads the set from "AccountSet2" only while the cache is null; once loaded, later calls
     * return the same object, and a parse exception is logged and leaves the result null.
     */
    public static AccountSet getAccountSet() {


        try {
            if (accountSet == null) {
                String accountSetString = SharedPrefUtils.readString("AccountSet2");
                LogUtils.debug("accountSetString-get-:" + (accountSetString != null));
                if (accountSetString != null) {
                    accountSet = JsonUtils.getBean(AccountSet.class, accountSetString);
                }
            }
        } catch (Exception e) {
            LogUtils.e("获取账户发生异常");
        }
        return accountSet;
    }

    /**
     * 获取当前登录方式
     */
    public static int getCurrentLoginType() {
        Account account = getCurrentAccount();
        // Returns 0 when no account is selected.
        return account != null ? account.getCurrentLoginType() : 0;
    }

    public static String getCurrentUid() {
        Account account = getCurrentAccount();
        return account != null ? account.getUid() : null;
    }

    public static long getLongUid() {
        long value = 0;
        try {
            // Long.valueOf throws for a null or non-numeric uid; the catch turns both cases into
            // 0.
            value = Long.valueOf(getCurrentUid());
        } catch (Exception e) {
            LogUtils.e("uid为空了，发生错误");
        }

        return value;
    }

    public static int getIntUid() {
        int value = 0;
        try {
            // Same as getLongUid, but a uid beyond int range such as "3000000000" also ends as 0.
            value = Integer.valueOf(getCurrentUid());
        } catch (Exception e) {
        }

        return value;
    }

    public static String getCurrentToken() {
        Account account = getCurrentAccount();
        return account != null ? account.getToken() : null;
    }

    /**
     * Returns -1 when there is no account, no user entity, or the user's roomId is already -1.
     */
    public static int getCurrentRoomId() {
        Account account = getCurrentAccount();
        if (account != null) {
            RespSyncMe.UserEntity userInfo = account.getUser();
            if (userInfo != null && userInfo.roomId != -1) {
                return userInfo.roomId;
            }
        }
        return -1;
    }

    /**
     * Gives "0" when no account or user is available, otherwise the diamond value as text.
     */
    public static String getCurrentDiamondCount() {
        Account account = getCurrentAccount();
        if (account != null) {
            RespSyncMe.UserEntity userInfo = account.getUser();
            if (userInfo != null) {
                return String.valueOf(userInfo.diamond);
            }
        }
        return "0";
    }

    /**
     * Same fallback as getCurrentDiamondCount, reading gold instead.
     */
    public static String getCurrentGoldCount() {
        Account account = getCurrentAccount();
        if (account != null) {
            RespSyncMe.UserEntity userInfo = account.getUser();
            if (userInfo != null) {
                return String.valueOf(userInfo.gold);
            }
        }
        return "0";
    }

    public static RespSyncMe.UserEntity getCurrentUser() {
        Account currentAccount = getCurrentAccount();
        return currentAccount == null ? null : currentAccount.getUser();
    }

    /**
     * 指的是当前手机登录的账，可能有很多账户，但这是当前登录的用户
     */
    public static Account getCurrentAccount() {
        // The account is chosen by the set's current index; an index outside 0 to size-1, such as
        // -1 after exitCurrentUser, yields null and logs.
        Account account = null;
        AccountSet accountSet = getAccountSet();
        if (accountSet != null) {
            int index = accountSet.getCurrentIndex();
            if (index < accountSet.getAccounts().size() && index >= 0) {
                account = accountSet.getAccounts().get(index);
            } else {
                LogUtils.e("当前没有已经登录的账户");
            }
        }
        return account;
    }

    public static void removeAccount(Account account) {
        AccountSet accountSet = getAccountSet();
        // Whether the account is current has to be checked before removal, because afterwards the
        // index would point at a different entry or past the end.
        boolean isCurrent = account != null && account.equals(getCurrentAccount());
        accountSet.getAccounts().remove(account);
        if (isCurrent) {
            // Clears the selection so getCurrentAccount returns null until the next login.
            accountSet.setCurrentIndex(-1);
        }
        saveChange();
    }

    /**
     * Puts the logged-in account at position 0 and makes it current; when no saved set exists,
     * AccountSet.newAccountSet builds one first.
     */
    public static void insertOrUpdateAccount(String uid, String token, RespSyncMe respSyncMe, int loginType) {
        Account account = new Account(respSyncMe, uid, token, loginType);
        AccountSet accountSet = getAccountSet();
        if (accountSet == null) {
            accountSet = AccountSet.newAccountSet(token, uid, respSyncMe, loginType);
        }
        List<Account> accounts = accountSet.getAccounts();

        // Removing first drops any entry that Account.equals treats as the same, so logging in the
        // same user again moves it to the front instead of listing it twice.
        accounts.remove(account);
        accounts.add(0, account);

        accountSet.setCurrentIndex(0);
        // Replaces the cache so a newly built set becomes the one saveChange writes.
        AccountInfoUtils.accountSet = accountSet;
        saveChange();
    }

    /**
     * Serializes the whole cached set to JSON under "AccountSet2"; changes made to cached accounts
     * or users reach storage only when this runs.
     */
    public static void saveChange() {
        if (accountSet == null) {
            SharedPrefUtils.remove("AccountSet2");
        }
        String accountSetString = JsonUtils.formatToJson(accountSet);
        LogUtils.debug("accountSetString", "saved");
        SharedPrefUtils.write("AccountSet2", accountSetString);
    }

    /**
     * 退出当前用户 退出原来得登录
     */
    public static void exitCurrentUser() {
        // Removing the current account also sets the index to -1, so the user is treated as logged
        // out.
        removeAccount(getCurrentAccount());
    }

    public static String getCurrentUserPhone() {
        // Returns "" when there is no current user, otherwise passes the phone through
        // StringUtils.getNotNullString.
        return getCurrentUser() == null ? "" : StringUtils.getNotNullString(getCurrentUser().phone);
    }

    /**
     * Each non-null value in the change record overwrites the matching balance on the current
     * user, with coin going to gold; null values keep the old one. Nothing is changed or saved
     * when there is no current user or no cv part.
     */
    public static void updateAccount(AccountChangeBean result) {
        RespSyncMe.UserEntity currentUser = getCurrentUser();
        if (currentUser != null && result.getCv() != null) {
            if (result.getCv().getCoin() != null) {
                currentUser.gold = result.getCv().getCoin();
            }
            if (result.getCv().getDiamond() != null) {
                currentUser.diamond = result.getCv().getDiamond();
            }
            if (result.getCv().getMoney() != null) {
                // money is stored through intValue, so its fractional part, if any, is dropped.
                currentUser.money = result.getCv().getMoney().intValue();
            }
            if (result.getCv().getActivebonds() != null) {
                currentUser.activebonds = result.getCv().getActivebonds();
            }
            saveChange();
        }
    }

    /**
     * Same merge as the AccountChangeBean overload, taking the cv part directly; a null cv is
     * ignored.
     */
    public static void updateAccount(AccountChangeBean.CvEntity cv) {
        RespSyncMe.UserEntity currentUser = getCurrentUser();
        if (currentUser != null && cv != null) {
            if (cv.getCoin() != null) {
                currentUser.gold = cv.getCoin();
            }
            if (cv.getDiamond() != null) {
                currentUser.diamond = cv.getDiamond();
            }
            if (cv.getMoney() != null) {
                currentUser.money = cv.getMoney().intValue();
            }
            if (cv.getActivebonds() != null) {
                currentUser.activebonds = cv.getActivebonds();
            }
            saveChange();
        }
    }
}

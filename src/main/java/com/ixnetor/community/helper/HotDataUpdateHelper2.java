/*
 * Checks cached hot data against the server, like a second helper, but downloads through a path
 * driven by type. When getInstance first builds the singleton, the stored beans for seven
 * categories are read into final fields. checkUpdate sends their digests to hotDataUpdateChecking.
 * For each flagged category it clears the stored copy and calls updateHotDataByType, which uses
 * three switches to map a HotDataType to a preference key, a URL and a bean class. It then fetches
 * the bean, stamps the app version code and saves the bean as JSON. A HotDataCallback, when given,
 * learns the outcome.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.entity.net.GiftCountHotData;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.ZuojiaHotData;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;

public class HotDataUpdateHelper2 {

    /**
     * These fields are filled once, while getInstance builds the instance, and are never
     * reassigned; checkUpdate therefore sends the digests stored at that moment, even after
     * updateHotDataByType has saved newer beans.
     */
    private final RespGiftHotData giftHotData = getHotDataObjByType(RespGiftHotData.class, HotDataType.GIFT_DATA);
    private final RechargeHotData rechargeHotData = getHotDataObjByType(RechargeHotData.class, HotDataType
        .RECHARGE_DATA);
    private final ZuojiaHotData zuojiaHotData = getHotDataObjByType(ZuojiaHotData.class, HotDataType.ZUOJIA_DATA);
    private final GiftCountHotData giftCountHotData = getHotDataObjByType(GiftCountHotData.class, HotDataType
        .GIFT_COUNT_DATA);
    private final BannerHotData bannerHotData = getHotDataObjByType(BannerHotData.class, HotDataType.BANNER_DATA);
    private final LevelHotData levelHotData = getHotDataObjByType(LevelHotData.class, HotDataType.LEVEL_DATA);
    /**
     * Single-chat gifts reuse RespGiftHotData and its giftMd5 but live under their own key.
     */
    private final RespGiftHotData singleChatGiftHotData = getHotDataObjByType(RespGiftHotData.class, HotDataType
        .SINGLE_CHAT_GIFT_DATA);

    private HotDataUpdateHelper2() {
    }

    private static HotDataUpdateHelper2 instance;

    /**
     * Synchronized, so concurrent first calls build one instance and read preferences once.
     */
    public static synchronized HotDataUpdateHelper2 getInstance() {
        if (instance == null) {
            instance = new HotDataUpdateHelper2();
        }
        return instance;
    }


    public void checkUpdate() {

        // A missing bean gives ""; for example, with only gift data saved, the request carries
        // that giftMd5 and blanks in the other slots.
        String rechargeMd5 = rechargeHotData == null ? "" : rechargeHotData.rechargeMd5;
        String giftMd5 = giftHotData == null ? "" : giftHotData.giftMd5;
        String motringMd5 = zuojiaHotData == null ? "" : zuojiaHotData.motringMd5;
        String giftCountMd5 = giftCountHotData == null ? "" : giftCountHotData.md5;
        String bannerMd5 = bannerHotData == null ? "" : bannerHotData.getBannerMd5();

        // The arguments follow the parameters of hotDataUpdateChecking. No expression data is kept,
        // so expressionMd5 goes empty; the level digest has no parameter.
        HttpUtils.hotDataUpdateChecking(rechargeMd5, giftMd5, motringMd5, giftCountMd5, "", bannerMd5,
            singleChatGiftHotData == null ? "" : singleChatGiftHotData.giftMd5).subscribeHttpRequest(new
                                                                                                         RxCallbackSubscriber<HotDataChecking>() {
                @Override
                public void onSuccess(HotDataChecking result) {
                    // Each flagged category is cleared and then re-fetched at once with a null
                    // callback, so the outcome of these downloads reaches no caller.
                    if (result.motoring) {
                        LogUtils.i("座驾热数据需要更新");
                        deleteOldData("hot_data_zuojia");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.ZUOJIA_DATA);
                    }
                    if (result.gift) {
                        LogUtils.i("礼物热数据需要更新");
                        deleteOldData("hot_data_gift");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.GIFT_DATA);
                    }
                    // Recharge is the one category not deleted first, so its old bean stays stored
                    // if the download fails and is replaced only when the download saves.
                    if (result.recharge) {
                        LogUtils.i("充值数据需要更新");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.RECHARGE_DATA);
                    }
                    if (result.giftcount) {
                        LogUtils.i("礼物数量数据需要更新");
                        deleteOldData("hot_data_gift_count");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.GIFT_COUNT_DATA);
                    }
                    if (result.banner) {
                        LogUtils.i("banner热数据需要更新");
                        deleteOldData("hot_data_banner");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.BANNER_DATA);
                    }
                    if (result.level) {
                        LogUtils.i("等级热数据需要更新");
                        deleteOldData("hot_data_level");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.LEVEL_DATA);
                    }
                    if (result.chatgift) {
                        LogUtils.i("单聊礼物热数据需要更新");
                        // This literal key must match the SINGLE_CHAT_GIFT_DATA case of
                        // getDataKeyByType, or the delete and the later save would touch different
                        // entries; the same holds for each key above.
                        deleteOldData("hot_data_single_chat_gif");
                        //立刻更新
                        updateHotDataByType(null, HotDataType.SINGLE_CHAT_GIFT_DATA);
                    }
                }

                // Either failure only logs; stored data is left as it was.
                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.i("check hot update faield");
                }

                @Override
                public void onException(Throwable e) {
                    LogUtils.i("check hot update faield");
                }
            });
    }

    /**
     * 只删除shapretf就行，如果不放心可以删除第一层、文件本身
     *
     * @param shapeType SharedPreferences 对应的key
     */
    private void deleteOldData(String shapeType) {
        // Removes the key-named folder under the hot-data directory and then the preference entry;
        // the result of File.delete is ignored.
        File file = getDir(shapeType);
        file.delete();
        SharedPrefUtils.remove(shapeType);
    }

    private File getDir(String shapeType) {
        String fileDir = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_HOT_DATA)
            + "/" + shapeType;
        return new File(fileDir);
    }


    /**
     * T is set by the caller's context and not checked against the class sent to HttpUtils;
     * onSuccess casts the result to BaseHotDataBean, so each class mapped in
     * getTypeTokenByHotDataType has to be one or the cast throws.
     */
    public <T extends BaseBean> void updateHotDataByType(final HotDataCallback callback, HotDataType hotDataType) {
        // Key and URL are resolved before any request; for ADVERTISE_DATA both come back "" and
        // the class lookup below throws.
        final String type_key = getDataKeyByType(hotDataType);
        final String url = getDataUrlByType(hotDataType);
        RxCallbackSubscriber<T> rxCallback = new RxCallbackSubscriber<T>() {
            @Override
            public void onSuccess(T result) {
                LogUtils.debug("------------updateHotDataByType-----------资源请求成功--" + result
                    .getClass().getSimpleName());
                // No content check is made: every successful response is stamped with the app
                // version code and saved under the type's key.
                BaseHotDataBean bean = (BaseHotDataBean) result;
                bean.hotDataVersion = SystemTool.getAppVersionCode(YzApplication.context);
                saveHotDataBean(result, type_key);
                callSuccess(callback);
            }

            @Override
            public void onFailed(int code, String msg) {
                callFail(callback);
            }

            // On this path the exception is logged and the callback is told of the failure.
            @Override
            public void onException(Throwable e) {
                LogUtils.i("failed of request resource");
                callFail(callback);
            }
        };
        // A type without a class mapping throws inside this try, and the exception is only
        // printed; no request is sent and neither callSuccess nor callFail runs, so a given
        // callback never hears back.
        try {
            Class aClass = getTypeTokenByHotDataType(hotDataType);
            HttpUtils.updateHotData(url, aClass).subscribeUiHttpRequest(rxCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the bean class for updateHotData to use; GIFT_DATA and SINGLE_CHAT_GIFT_DATA share
     * RespGiftHotData, and ADVERTISE_DATA falls to the default and throws.
     */
    private Class getTypeTokenByHotDataType(HotDataType hotDataType) throws Exception{
        Class returnType;
        switch (hotDataType) {
            case LEVEL_DATA:
                returnType = LevelHotData.class;
                break;
            case ZUOJIA_DATA:
                returnType = ZuojiaHotData.class;
                break;
            case GIFT_DATA:
                returnType = RespGiftHotData.class;
                break;
            case RECHARGE_DATA:
                returnType = RechargeHotData.class;
                break;
            case GIFT_COUNT_DATA:
                returnType = GiftCountHotData.class;
                break;
            case BANNER_DATA:
                returnType = BannerHotData.class;
                break;
            case SINGLE_CHAT_GIFT_DATA:
                returnType = RespGiftHotData.class;
                break;
            default:
                throw new Exception("have not return a TypeToken  by hotdataType!!!!");
        }

        return returnType;
    }

    /**
     * Fetches level data through levelUpdate rather than the type-driven path and saves it under
     * "hot_data_level", the key that LEVEL_DATA maps to, so either path feeds getLevelHotData.
     */
    public void updateLevelHotData(final HotDataCallback callback) {
        HttpUtils.levelUpdate().subscribeUiHttpRequest(new RxCallbackSubscriber<LevelHotData>() {

            @Override
            public void onSuccess(LevelHotData result) {
                result.hotDataVersion = SystemTool.getAppVersionCode(YzApplication.context);
                saveHotDataBean(result, "hot_data_level");
                callSuccess(callback);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.i("gift资源请求失败" + code);
                callFail(callback);
            }

            @Override
            public void onException(Throwable e) {
                LogUtils.i("level资源请求失败");
                callFail(callback);
            }
        });
    }



    /**
     * Both notifiers skip a null callback, which is what checkUpdate passes.
     */
    private void callFail(HotDataCallback hotDataCallback) {
        if (hotDataCallback != null) {
            hotDataCallback.fail();
        }
    }

    private void callSuccess(HotDataCallback hotDataCallback) {
        if (hotDataCallback != null) {
            hotDataCallback.success(this);
        }
    }


    /**
     * Parses the bean stored under the level key; returns null when nothing non-empty is stored.
     */
    public LevelHotData getLevelHotData() {
        LevelHotData levelHotData = null;
        String jsonStr = SharedPrefUtils.readString("hot_data_level");
        if (StringUtils.isNotEmpty(jsonStr)) {
            levelHotData = JsonUtils.getBean(LevelHotData.class, jsonStr);
        }
        return levelHotData;
    }

    /**
     * 获取的Gift对象不存在，或者jsontoObj为空则返回null
     *
     * @param hotDataType 热数据的类型
     */
    public <T extends BaseHotDataBean> T getHotDataObjByType(Class<T> tClass, HotDataType hotDataType) {
        // The field initialisers call this during construction, so it uses only getDataKeyByType
        // and static utilities; it returns null when the string under the key is empty or absent.
        T tValue = null;
        String type_key = getDataKeyByType(hotDataType);
        String jsonStr = SharedPrefUtils.readString(type_key);
        if (StringUtils.isNotEmpty(jsonStr)) {
            tValue = JsonUtils.getBean(tClass, jsonStr);
        }
        return tValue;
    }

    public interface HotDataCallback {
        void success(HotDataUpdateHelper2 hotDataUpdateHelper2);

        void fail();
    }

    /**
     * ADVERTISE_DATA has a case with no assignment, so it yields ""; the other keys must stay in
     * step with the literals that checkUpdate deletes.
     */
    private String getDataKeyByType(HotDataType hotDataType) {
        String type_key = "";
        switch (hotDataType) {
            case GIFT_DATA:
                type_key = "hot_data_gift";
                break;
            case RECHARGE_DATA:
                type_key = "hot_data_recharge";
                break;
            case ZUOJIA_DATA:
                type_key = "hot_data_zuojia";
                break;
            case GIFT_COUNT_DATA:
                type_key = "hot_data_gift_count";
                break;
            case ADVERTISE_DATA:
                break;
            case BANNER_DATA:
                type_key = "hot_data_banner";
                break;
            case SINGLE_CHAT_GIFT_DATA:
                type_key = "hot_data_single_chat_gif";
                break;
            case LEVEL_DATA:
                type_key = "hot_data_level";
                break;
        }
        return type_key;
    }

    /**
     * Each type maps to its HttpUrls constant; ADVERTISE_DATA leaves the URL "".
     */
    private String getDataUrlByType(HotDataType hotDataType) {
        String url = "";
        switch (hotDataType) {
            case GIFT_DATA:
                url = HttpUrls.URL_HOT_DATA_GIFT;
                break;
            case RECHARGE_DATA:
                url = HttpUrls.URL_HOT_DATA_RECHARGE;
                break;
            case ZUOJIA_DATA:
                url = HttpUrls.URL_HOT_DATA_ZUOJIA;
                break;
            case GIFT_COUNT_DATA:
                url = HttpUrls.URL_HOT_DATA_GIFT_COUNT;
                break;
            case ADVERTISE_DATA:
                break;
            case BANNER_DATA:
                url = HttpUrls.URL_HOT_DATA_BANNER;
                break;
            case SINGLE_CHAT_GIFT_DATA:
                url = HttpUrls.URL_HOT_DATA_SINGLE_CHAT_GIFT;
                break;
            case LEVEL_DATA:
                url = HttpUrls.URL_HOT_DATA_LEVEL;
                break;
        }
        return url;
    }



    /**
     * 保存HotDataBean对象到配置文件
     *
     * @param shareKey SharedPreferences 对应的key
     */
    public void saveHotDataBean(Object hotDataBean, String shareKey) {
        // Logs the key and the full JSON before writing them.
        LogUtils.i("存储的key：" + shareKey);
        String jsonStr = JsonUtils.formatToJson(hotDataBean);
        LogUtils.i("存储jsonStr:" + jsonStr);
        SharedPrefUtils.write(shareKey, jsonStr);
    }

    /**
     * 热数据的类型
     */
    public static enum HotDataType {
        LEVEL_DATA,
        ZUOJIA_DATA,
        GIFT_DATA,
        RECHARGE_DATA,
        GIFT_COUNT_DATA,
        /**
         * This type has no key, URL or class mapping; adding a type takes a case in
         * getDataKeyByType, getDataUrlByType and getTypeTokenByHotDataType.
         */
        ADVERTISE_DATA,
        BANNER_DATA,
        SINGLE_CHAT_GIFT_DATA
    }

}

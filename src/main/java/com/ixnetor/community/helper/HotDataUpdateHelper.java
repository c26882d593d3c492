/*
 * Keeps cached hot-data beans as JSON in shared preferences and refreshes them from the server.
 * checkUpdate reads each stored bean through getHotData and sends their digests to
 * hotDataUpdateChecking. For each category the server flags, it deletes the stored entry and its
 * key-named folder under the hot-data directory. Gift and expression data are then downloaded
 * again, stamped with the app version code and written back by saveHotDataBean. Callers go through
 * getInstance and may pass a HotDataCallback to learn whether a gift download stored data.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.RxUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.entity.net.ExpressionHotData;
import com.ixnetor.community.entity.net.GiftCountHotData;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.LaunchAdHotData;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.ZuojiaHotData;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

public class HotDataUpdateHelper {
    private ExecutorService executorService;
    /**
     * Reports the result of updatingGiftHotData; success receives this helper, and getGiftHotData
     * on it reads the bean just saved.
     */
    public interface HotDataCallback{
        void success(HotDataUpdateHelper helper);
        void fail();
    }
    private HotDataUpdateHelper(){
        executorService = Executors.newFixedThreadPool(1);
    }
    private static HotDataUpdateHelper instance;
    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static HotDataUpdateHelper getInstance(){
        if (instance == null) {
            instance = new HotDataUpdateHelper();
        }
        return instance;
    }


    public void checkUpdate(){
        RespGiftHotData giftHotData = getHotData(RespGiftHotData.class, "hot_data_gift");
        RechargeHotData rechargeHotData = getHotData(RechargeHotData.class, "hot_data_recharge");
        ZuojiaHotData zuojiaHotData = getHotData(ZuojiaHotData.class, "hot_data_zuojia");
        ExpressionHotData expressionHotData = getHotData(ExpressionHotData.class, "hot_data_expression");
        GiftCountHotData giftCountHotData = getHotData(GiftCountHotData.class, "hot_data_gift_count");
        LaunchAdHotData hotData = getHotData(LaunchAdHotData.class, "hot_data_advertise");
        BannerHotData bannerHotData = getHotData(BannerHotData.class, "hot_data_banner");

        // A missing bean yields "" here, so on a fresh install every digest goes to the server
        // empty, including chatGiftMd5, which is always "".
        String rechargeMd5 = rechargeHotData == null ? "" : rechargeHotData.rechargeMd5;
        String giftMd5 = giftHotData == null ? "" : giftHotData.giftMd5;
        String motringMd5 = zuojiaHotData == null ? "" : zuojiaHotData.motringMd5;
        String expressionMd5 = expressionHotData == null ? "" : expressionHotData.expressionMd5;
        String giftCountMd5 = giftCountHotData == null ? "" : giftCountHotData.md5;
        String bannerMd5 = bannerHotData == null ? "" : bannerHotData.getBannerMd5();
        String chatGiftMd5 = "";

        // The argument order differs from the order of the locals above: giftCountMd5 comes before
        // expressionMd5.
        HttpUtils.hotDataUpdateChecking(rechargeMd5,giftMd5,motringMd5,giftCountMd5,expressionMd5,bannerMd5,chatGiftMd5).subscribeHttpRequest(new RxCallbackSubscriber<HotDataChecking>() {
            @Override
            public void onSuccess(HotDataChecking result) {
                // Zuojia data is only cleared; nothing in this method downloads it again, so
                // getHotData returns null for it until something saves it again.
                if(result.motoring){
                    LogUtils.i("座驾热数据需要更新");
                    deleteOldData("hot_data_zuojia");
                }
                // The delete runs before the asynchronous re-fetch starts, so it cannot remove the
                // bean that the fetch saves on success.
                if(result.gift) {
                    LogUtils.i("礼物热数据需要更新");
                    deleteOldData("hot_data_gift");
                    updatingGiftHotData(null);
                }
                if(result.recharge) {
                }
                if(result.expression) {
                    deleteOldData("hot_data_expression");
                    // updatingExpression only builds the stream; subscribing with the no-op action
                    // is what starts the request and its save step.
                    updatingExpression().subscribe(RxUtils.EMPTY_ACTION1);//直播间表情
                }
                // Gift-count and banner entries are only cleared, with no download here.
                if(result.giftcount) {
                    deleteOldData("hot_data_gift_count");
                }
                if(result.banner) {
                    //主界面的banner位更新
                    deleteOldData("hot_data_banner");
                }
            }

            // Both failure paths only log; nothing is deleted, so the beans already stored stay in
            // use.
            @Override
            public void onException(Throwable e) {
                LogUtils.i("热数据更新失败");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.i("热数据更新失败");
            }
        });
    }

    /**
     * 只删除shapretf就行，如果不放心可以删除第一层、文件本身
     * @param shapeType  SharedPreferences 对应的key
     */
    private void deleteOldData(String shapeType){
        // Removes the folder named after the key and then the preference entry; the boolean result
        // of File.delete is not checked, so a missing folder does not block the preference
        // removal.
        File file = getDir(shapeType);
        file.delete();
        SharedPrefUtils.remove(shapeType);
    }
    private File getDir(String shapeType){
        // Builds the hot-data directory path plus "/" plus the key, for example
        // ".../hot_data_gift" for the key "hot_data_gift".
        String fileDir = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_TYPE_HOT_DATA).getAbsolutePath()+"/"+shapeType;
        return new File(fileDir);
    }
    /**
     * Returns a lazy stream whose doOnNext step runs only once a caller subscribes, then passes
     * each bean on unchanged.
     */
    public ObservableWrapper<ExpressionHotData> updatingExpression(){
        return HttpUtils.expressionUpdate().doOnNext(new Action1<ExpressionHotData>() {
            @Override
            public void call(ExpressionHotData expressionHotData) {
                // The version code is stamped before the check, but the bean is saved only when
                // httpRequestSuccess holds; otherwise the entry that checkUpdate deleted stays
                // absent.
                expressionHotData.hotDataVersion = SystemTool.getAppVersionCode(YzApplication.context);
                if (expressionHotData.httpRequestSuccess())
                    saveHotDataBean(expressionHotData, "hot_data_expression");
            }
        });
    }
    public void updatingGiftHotData(final HotDataCallback callback) {
        HttpUtils.giftUpdate().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespGiftHotData>() {
            @Override
            public void onSuccess(RespGiftHotData result) {
                // A response counts only when httpRequestHasData holds; a reply without data is
                // logged with its code and reported through callFail, and nothing is saved.
                if (result.httpRequestHasData()) {
                    result.hotDataVersion = SystemTool.getAppVersionCode(YzApplication.context);
                    saveHotDataBean(result, "hot_data_gift");
                    callSuccess(callback);
                } else {
                    LogUtils.i("gift资源请求失败" + result.code);
                    callFail(callback);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The base subscriber's own failure handling runs first, then the callback is
                // told.
                super.onFailed(e);
                callFail(callback);
            }
        });
    }

    /**
     * Both notifiers skip a null callback, which is what checkUpdate passes.
     */
    private void callFail(HotDataCallback hotDataCallback){
        if(hotDataCallback != null){
            hotDataCallback.fail();
        }
    }
    private void callSuccess(HotDataCallback hotDataCallback){
        if(hotDataCallback != null){
            hotDataCallback.success(this);
        }
    }

    /**
     * Parses the JSON stored under the expression key; returns null when the stored string is
     * empty or absent.
     */
    public ExpressionHotData getExpressionHotData() {
        ExpressionHotData expressionHotData = null;
        String jsonStr = SharedPrefUtils.readString("hot_data_expression");
        if (StringUtils.isNotEmpty(jsonStr)) {
            expressionHotData = JsonUtils.getBean(ExpressionHotData.class, jsonStr);
        }
        return expressionHotData;
    }

    public RespGiftHotData getGiftHotData() {
        RespGiftHotData hotData = null;
        String jsonStr = SharedPrefUtils.readString("hot_data_gift");
        if (StringUtils.isNotEmpty(jsonStr)) {
            hotData = JsonUtils.getBean(RespGiftHotData.class, jsonStr);
        }
        return hotData;
    }

    public RechargeHotData getRechargeHotData(){
        RechargeHotData rechargeHotData = null;
        String jsonStr = SharedPrefUtils.readString("hot_data_recharge");
        if(StringUtils.isNotEmpty(jsonStr)){
            rechargeHotData = JsonUtils.getBean(RechargeHotData.class,jsonStr);
        }
        return rechargeHotData;
    }
    /**
     * 获取的Gift对象不存在，或者jsontoObj为空则返回null
     * @param shapeType   SharedPreferences 对应的key
     */
    public <T extends BaseHotDataBean> T  getHotData(Class<T> tClass,String shapeType){
        // Generic form of the fixed-key getters: null when the stored string is empty or absent,
        // otherwise whatever JsonUtils.getBean produces for tClass.
        T tValue = null;
        String jsonStr = SharedPrefUtils.readString(shapeType);
        if(StringUtils.isNotEmpty(jsonStr)){
            tValue = JsonUtils.getBean(tClass,jsonStr);
        }
        return tValue;
    }

    /**
     * 保存HotDataBean对象到配置文件
     * @param shareKey  SharedPreferences 对应的key
     */
    public void saveHotDataBean(Object hotDataBean, String shareKey) {
        // Logs the key and the full JSON before writing them.
        LogUtils.i("存储的key："+shareKey);
        String jsonStr = JsonUtils.formatToJson(hotDataBean);
        LogUtils.i("存储jsonStr:" + jsonStr);
        SharedPrefUtils.write(shareKey, jsonStr);
    }

    //-------------------------------接口---------------------------------


    /**
     * 项目所有的热数据的接口类
     * @param <T> 热数据娶的实体Bean类/数组类/集合类
     */
    public interface HotDataInterface<T>{

        /**
         * 项目中热数据的基类，用于存取MD5值的比对，还可以把misc之类的放到这
         */
        abstract class ResourceData {
            public boolean isSuccess;//是否下载zip成功
            public boolean isSuccessUnzip;//是否解压zip成功
            @Override
            public boolean equals(Object obj) {
                // Equality depends only on getMd5, so two resources with the same digest are equal
                // whatever their download and unzip flags.
                if(obj instanceof ResourceData)return getMd5().equals(((ResourceData) obj).getMd5());
                return false;
            }
            protected abstract String getMd5();
        }
    }
}

/*
 * Holds the server host groups (api, cdn, pay and web) the app can use and which group is active,
 * switching groups after repeated request failures. When the class loads it seeds a two-entry
 * default list (primary, then backup) and then overrides the list and the active entry with any
 * values saved in shared preferences. getAndSaveAvailableServer replaces the list from the network
 * and saves it. changeHostByExceptionCount counts failures and, at the limit, rotates to the next
 * entry and saves it. The getters read hosts from the active entry, and releaseUrl rewrites known
 * URL heads once a switch has happened.
 */
package com.ixnetor.community.helper;

import android.support.annotation.NonNull;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.AvailableServerBean;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public enum HostManager {

    INSTANCE;

    public static final String COMMON_RELEASE_HOST = "http://api.primary.example";//正式环境

    public static final String COMMON_FILE_HOST = "http://cdn.primary.example";//文件上传环境

    public static final String COMMON_PAY_HOST = "http://pay.primary.example";//支付环境

    public static final String COMMON_WEB_HOST = "http://web.primary.example";//web环境

    public static final String COMMON_TEST_HOST = "http://test.backup.example";//测试环境

    /**
     * Derived by appending "/comm" to the file host, the same rule getPhotoHost applies to the
     * active entry.
     */
    public static final String COMMON_PHOTO_HOST = COMMON_FILE_HOST + "/comm";//图片地址

    public static final String BACK_UP_RELEASE_HOST = "http://api.backup.example";//正式环境

    public static final String BACK_UP_FILE_HOST = "http://cdn.backup.example";//文件上传环境

    public static final String BACK_UP_PAY_HOST = "http://pay.backup.example";//支付环境

    public static final String BACK_UP_WEB_HOST = "http://web.backup.example";//web环境

    public static final String BACK_UP_PHOTO_HOST = BACK_UP_FILE_HOST + "/comm";//图片地址

    /**
     * Holds the JSON of a whole AvailableServerBean; SP_SERVER_LAST_KEY holds the JSON of one
     * ServersEntity.
     */
    private static final String SP_SERVERS_AVAILABLE_KEY = "sp_servers_available_key";

    private static final String SP_SERVER_LAST_KEY = "sp_server_last_key";

    private static final String TAG = "HostManager";

    private static List<AvailableServerBean.ServersEntity> serverList = new ArrayList<>();

    private static AvailableServerBean.ServersEntity currentServer;

    /**
     * Position of the last entry rotated to; it always starts at 0, and it is not derived from a
     * restored currentServer, so the first rotation always goes to index 1.
     */
    private static int serverIndex = 0;

    static {
        serverIndex = 0;
        // Defaults are set first so that values saved in preferences override them; with nothing
        // saved, primary stays active.
        setDefaultServerListAndServer();
        setAvailableServerListFromSp();
        setLastServerFromSp();
    }

    private static void setAvailableServerListFromSp() {
        String servers = SharedPrefUtils.readString(HostManager.SP_SERVERS_AVAILABLE_KEY);
        if (StringUtils.isNotEmpty(servers)) {
            AvailableServerBean availableServerBean = JsonUtils.getBean(AvailableServerBean.class, servers);

            // A saved list is accepted only when it parses and is non-empty; otherwise the two
            // defaults remain.
            if (availableServerBean != null && CollectionsUtils.isNotEmpty(availableServerBean.servers))
                serverList = availableServerBean.servers;
            LogUtils.e(TAG + " setAvailableServerListFromSp " + availableServerBean);
        }
    }

    private static void setLastServerFromSp() {
        String server = SharedPrefUtils.readString(HostManager.SP_SERVER_LAST_KEY);
        if (StringUtils.isNotEmpty(server)) {
            AvailableServerBean.ServersEntity serverBean = JsonUtils.getBean(AvailableServerBean.ServersEntity.class, server);
            if (serverBean != null)
                currentServer = serverBean;
            LogUtils.e(TAG + " setLastServerFromSp " + serverBean);
        }
    }

    public static void setDefaultServerListAndServer() {
        // Clears the current list in place and resets the active entry to the primary group at
        // index 0.
        serverList.clear();
        serverList.add(getDefaultCommonServer());
        serverList.add(getDefaultBackupServer());
        currentServer = serverList.get(0);
        LogUtils.e(TAG + " setDefaultServerListAndServer " + serverList.toString());
    }

    @NonNull
    private static AvailableServerBean.ServersEntity getDefaultBackupServer() {
        return new AvailableServerBean.ServersEntity(BACK_UP_RELEASE_HOST, BACK_UP_FILE_HOST, BACK_UP_PAY_HOST, BACK_UP_WEB_HOST);
    }

    @NonNull
    private static AvailableServerBean.ServersEntity getDefaultCommonServer() {
        return new AvailableServerBean.ServersEntity(COMMON_RELEASE_HOST, COMMON_FILE_HOST, COMMON_PAY_HOST, COMMON_WEB_HOST);
    }

    public static AvailableServerBean.ServersEntity getCurrentServer() {
        return currentServer;
    }

    /**
     * With no active entry, falls back to the backup group rather than the primary.
     */
    private void makeSureServerNotNull() {
        if (currentServer == null)
            currentServer = getDefaultBackupServer();//保证不为空
    }

    public String getApiHost() {
        // The test flag overrides only the API host; the file, web and pay hosts still come from
        // the active entry.
        if (YzConfig.IS_TEST_ENVIRONMENT) {
            return COMMON_TEST_HOST;
        }
        makeSureServerNotNull();
        return currentServer.api;
    }

    public String getFileHost() {
        makeSureServerNotNull();
        return currentServer.cdn;
    }

    public String getWebHost() {
        makeSureServerNotNull();
        return currentServer.web;
    }

    public String getPayHost() {
        makeSureServerNotNull();
        return currentServer.pay;
    }

    public String getPhotoHost() {
        makeSureServerNotNull();
        return currentServer.cdn + "/comm";
    }

    /**
     * Asynchronous: on success with a non-empty list, it replaces and saves the list, but
     * currentServer and serverIndex are left as they were.
     */
    public void getAndSaveAvailableServer() {
        HttpUtils.getAvailableServer().subscribeUiHttpRequest(new RxCallbackSubscriber<AvailableServerBean>() {
            @Override
            public void onSuccess(AvailableServerBean result) {
                if (result.httpRequestHasData()) {
                    if (CollectionsUtils.isNotEmpty(result.servers)) {
                        serverList = result.servers;//替换服务器
                        String serverJSONString = JsonUtils.formatToJson(result);
                        SharedPrefUtils.write(SP_SERVERS_AVAILABLE_KEY, serverJSONString);
                    }
                } else
                    LogUtils.i("获取可用服务列表失败" + result.getDetail());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.i("获取可用服务列表失败");
            }
        });
    }

    private static final int LIMIT_COUNT = 3;
    /**
     * Failures since the last reset or switch, guarded by the synchronized methods below.
     */
    private int exceptionCount;

    private boolean isChanged;

    public synchronized void resetExceptionCount() {
        exceptionCount = 0;
    }

    /**
     * Example: three calls with no resetExceptionCount in between bring the count to 3, which
     * reaches LIMIT_COUNT and triggers changeHost. In the test environment nothing is counted.
     */
    public synchronized void changeHostByExceptionCount() {
        if (!YzConfig.IS_TEST_ENVIRONMENT) {
            exceptionCount++;
            if (exceptionCount >= LIMIT_COUNT) {
                changeHost();
            }
        }
    }

    private synchronized void changeHost() {
        if (CollectionsUtils.isEmpty(serverList))
            return;
        // Wraps around. With two entries: index 0 becomes 1, and the next call makes it 2, which
        // is above 1, so it resets to 0.
        serverIndex++;
        if (serverIndex > serverList.size() - 1) {
            serverIndex = 0;
        }
        // A null entry leaves the active server and the count unchanged, so the next failure
        // rotates again.
        if (serverList.get(serverIndex) != null) {
            currentServer = serverList.get(serverIndex);
            // Keeps the shared photo address in HttpUrls in step with the new cdn host.
            HttpUrls.ALI_SERVER_ADDRESS = getPhotoHost();
            String currentServerJSONString = JsonUtils.formatToJson(currentServer);
            SharedPrefUtils.write(SP_SERVER_LAST_KEY, currentServerJSONString);
            // Once set, it stays true for the rest of the process, so releaseUrl rewrites from
            // then on.
            isChanged = true;
            exceptionCount = 0;
            LogUtils.e("切换地址" + currentServer.toString());
        }
    }

    /**
     * Returns "" for null and returns the url unchanged before any switch. After a switch only the
     * first matching head is replaced, checked in the order local, accounts, web, and every
     * occurrence of that head is replaced.
     */
    public String releaseUrl(String url) {
        if (url == null) {
            return "";
        } else if (!isChanged) {
            return url;
        } else {
            if (url.contains(HttpUrls.URL_LOCAL_HEAD)) {
                url = url.replace(HttpUrls.URL_LOCAL_HEAD, getApiHost());
            } else if (url.contains(HttpUrls.URL_ACCOUNTS_HEAD)) {
                url = url.replace(HttpUrls.URL_ACCOUNTS_HEAD, getPayHost());
            } else if (url.contains(HttpUrls.URL_WEB_HEAD)) {
                url = url.replace(HttpUrls.URL_WEB_HEAD, getWebHost());
            }
            LogUtils.e("切换后的url地址:" + url);
            return url;
        }
    }
}

package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;

/**
 * The user configuration from the server (share texts, recharge switch, room tips). YzService
 * syncs it at start; the last copy is kept in memory and in the preferences.
 */
public class UserConfigHelper {

    private static final String SP_USER_CONFIG_KEY = "sp_user_config_key";

    private static UserConfigHelper instance;

    private RespUserConfig config;

    public interface ConfigGetterListener {
        void onSuccess(RespUserConfig config);

        void onFail();
    }

    public static synchronized UserConfigHelper getInstance() {
        if (instance == null) {
            instance = new UserConfigHelper();
        }
        return instance;
    }

    private UserConfigHelper() {
        String saved = SharedPrefUtils.readString(SP_USER_CONFIG_KEY);
        if (StringUtils.isNotEmpty(saved)) {
            config = JsonUtils.getBean(RespUserConfig.class, saved);
        }
    }

    /**
     * Fetches the configuration and keeps it. A reply without data counts as a failure. The
     * listener may be null; it is called on the main thread.
     */
    public void startSyncConfig(final ConfigGetterListener listener) {
        HttpUtils.requestUserConfig().subscribeHttpRequest(new RxCallbackSubscriber<RespUserConfig>() {
            @Override
            public void onSuccess(RespUserConfig result) {
                if (!result.httpRequestHasData()) {
                    onFailed(result.code, result.msg);
                    return;
                }
                config = result;
                SharedPrefUtils.write(SP_USER_CONFIG_KEY, JsonUtils.formatToJson(result));
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.i("获取用户配置失败 " + code + " " + msg);
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onException(Throwable e) {
                LogUtils.e("获取用户配置失败 " + e);
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }

    /** The kept configuration when there is one, otherwise it is fetched first. */
    public void getUserConfig(ConfigGetterListener listener) {
        if (config != null) {
            listener.onSuccess(config);
        } else {
            startSyncConfig(listener);
        }
    }

    /**
     * The room safety tip of the configuration; before a configuration with one is known, a tip
     * with defaultContent and no coloured marks.
     */
    public RespUserConfig.CueEntity getRoomServiceCue(String defaultContent) {
        RespUserConfig current = config;
        if (current != null && current.cue != null && StringUtils.isNotEmpty(current.cue.content)
                && current.cue.tips != null) {
            return current.cue;
        }
        RespUserConfig.CueEntity cue = new RespUserConfig.CueEntity();
        cue.content = defaultContent;
        cue.tips = new RespUserConfig.CueEntity.TipsEntity();
        cue.tips.color = new ArrayList<>();
        cue.tips.mark = new ArrayList<>();
        return cue;
    }
}

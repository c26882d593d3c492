package com.ixnetor.community.helper;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;

/**
 * Opens a web page in WebViewFragment with the extras it reads.
 */
public class GoWebHelper {

    private static final GoWebHelper instance = new GoWebHelper();

    public static GoWebHelper getInstance() {
        return instance;
    }

    /** With the share button; needAuth appends the current uid and token to the url. */
    public void goWebDefault(BaseView view, String url, boolean needAuth) {
        goWeb(view, url, null, null, null, 0, true, needAuth, true);
    }

    public void goWebShare(BaseView view, String url, boolean needAuth, boolean share) {
        goWeb(view, url, null, null, null, 0, share, needAuth, true);
    }

    /** With the share button; shareType is reported with the share. */
    public void goWebWithShare(BaseView view, String url, int shareType, boolean needAuth) {
        goWeb(view, url, null, null, null, shareType, true, needAuth, true);
    }

    /**
     * @param rightText      title shown until the page has its own
     * @param shareTitle     title of a share of this page
     * @param shareContent   text of a share of this page
     * @param backKeyReturn  true: back goes back in the page history; false: back closes
     */
    public void goWeb(BaseView view, String url, String rightText, String shareTitle,
                      String shareContent, int shareType, boolean share, boolean needAuth,
                      boolean backKeyReturn) {
        // WebViewFragment cannot load an empty url.
        if (view == null || StringUtils.isEmpty(url)) {
            LogUtils.e("GoWebHelper: no page to open " + url);
            return;
        }
        FragmentIntent intent = new FragmentIntent(WebViewFragment.class);
        intent.putString("extra_url", url);
        intent.putString("extra_right_text", rightText);
        intent.putString("extra_share_title", shareTitle);
        intent.putString("extra_share_content", shareContent);
        intent.putInt("extra_share_type", shareType);
        intent.putBoolean("extra_share", share);
        intent.putBoolean("extra_need_auth", needAuth);
        intent.putBoolean("extra_back_key_return", backKeyReturn);
        view.startFragment(intent);
    }
}

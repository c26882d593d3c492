/*
 * Loads the selectable friends from the model once, on the first onStart, and hands them to the
 * view. It lists only friends whose nickname is non-empty and converts to a non-empty pinyin
 * string. A RuntimeException from the model is logged and reported as a failed result with an
 * empty list.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.ui.biz.chat.contract.ChooseZhaiYouContract;
import com.ixnetor.community.util.ChangeToPinYinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 读出可选的寨友。页面把结果加进自己的列表, 所以只在第一次 onStart 时读一次 (此时页面已建好)。
 */
public class ChooseZhaiYouPresenter extends ChooseZhaiYouContract.Presenter {
    /**
     * Set before the load runs, so a later onStart never reloads, even after a failed first load.
     */
    private boolean loaded;

    @Override
    public void onStart() {
        super.onStart();
        if (!loaded) {
            loaded = true;
            loadAllSetFriends();
        }
    }

    @Override
    public void loadAllSetFriends() {
        List<Friend> friends;
        try {
            friends = model.getAllSetFriends();
        } catch (RuntimeException e) {
            LogUtils.e("读取寨友失败: " + e);
            // The view gets a non-null empty list here, so it can add the result without a null
            // check.
            view.onLoadAllSetFriendsResult(false, new ArrayList<Friend>());
            return;
        }
        // 昵称转不出拼音的取不到首字母, 排不了序, 不列出
        List<Friend> result = new ArrayList<>();
        for (Friend friend : friends) {
            if (StringUtils.isNotEmpty(friend.nickname)
                    && StringUtils.isNotEmpty(ChangeToPinYinUtils.getPinYin(friend.nickname))) {
                result.add(friend);
            }
        }
        view.onLoadAllSetFriendsResult(true, result);
    }
}

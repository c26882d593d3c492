/*
 * Search panel for finding people to add, made of an input field, a result list with a
 * loading/no-more footer, and a hint line. After a delay, typed text triggers a search through the
 * ContactSearchHandler set with setContactSearchHandler. Results come back through that handler's
 * notifyUpdate, which reaches updateSearchResult only after register has linked the handler to
 * this view. Reaching the last row asks the handler for more results with the same keyword.
 * friendList is shared with the list adapter, and the view follows each change it makes to that
 * list with notifyDataSetChanged.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.ixnetor.common.util.HandlerDelayUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.entity.net.SearchBean;
import com.ixnetor.community.ui.biz.friend.adapter.SearchAddFriendInfoAdapter;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ContactSearchView extends LinearLayout implements View.OnClickListener, View.OnKeyListener,
        AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener {
    private EditText mEditText;
    private TextView tvCancel;
    protected YzFooterView footerView;
    private SearchAddFriendPullToRefreshListView friendPullToRefreshListView;
    private ListView listView;
    /**
     * Backs the adapter directly; result pages are appended here and then deduplicated.
     */
    public List<SearchAddFriendListBean.DataBean> friendList = new ArrayList<>();
    private YzTextView yztv_add_friend_hint;
    private String noDataHintText;
    private String keyword;
    private SearchAddFriendInfoAdapter<SearchAddFriendListBean.DataBean> adapter = null;
    private ContactSearchHandler contactSearchHandler;
    private Handler handlerDelay;

    public ContactSearchView(Context context) {
        super(context);
        init(context);
    }

    public ContactSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_contact_search, this);
        friendPullToRefreshListView = (SearchAddFriendPullToRefreshListView) findViewById(R.id.search_add_friend_listview);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mEditText = (EditText) findViewById(R.id.et_search);
        yztv_add_friend_hint = (YzTextView) findViewById(R.id.yztv_add_friend_hint);
        // Pull gestures are turned off, so more results load only through onLastItemVisible.
        friendPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = friendPullToRefreshListView.getRefreshableView();
        noDataHintText = getResources().getString(R.string.web_search_friends_nonentity_hint);
        // The footer and adapter are created only when the refreshable list view is found.
        if (listView != null) {
            footerView = new YzFooterView(getContext());
            footerView.setNoMoreText(getContext().getString(R.string.no_more));
            // The footer is added before the adapter is set, which is the order older ListView
            // versions require.
            listView.addFooterView(footerView);
            adapter = new SearchAddFriendInfoAdapter<>(getContext(), friendList);
            friendPullToRefreshListView.setAdapter(adapter);
        }
        handlerDelay = new Handler();
        initEvent();

    }

    private void initEvent() {

        tvCancel.setOnClickListener(this);
        mEditText.setOnKeyListener(this);
        yztv_add_friend_hint.setOnClickListener(this);
        // The hint starts out disabled; noDataHint enables it so that a tap can reach
        // onNoDataToHotClick.
        yztv_add_friend_hint.setEnabled(false);
        friendPullToRefreshListView.setOnLastItemVisibleListener(this);
        friendPullToRefreshListView.setOnScrollListener(this);
        mEditText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit hands a new runnable to HandlerDelayUtil on handlerDelay with a delay
                // of 600. The text is read when the runnable runs, not when the edit happened.
                HandlerDelayUtil.setDelayRunnable(handlerDelay, new Runnable() {
                    @Override
                    public void run() {
                        // Without a handler nothing happens, not even clearing the list for empty
                        // text.
                        if (contactSearchHandler != null) {
                            keyword = mEditText.getText().toString();
                            // Non-empty text puts the searching text, with the keyword in quotes,
                            // into the footer and starts the first page. Empty text clears the
                            // results and brings back the search tip.
                            if (StringUtils.isNotEmpty(keyword)) {
                                ContactSearchView.this.setGettingDataText(getContext().getString(R.string.be_being_search)
                                        + " \"" + keyword + "\"");
                                contactSearchHandler.doSearch(keyword);
                            } else {
                                showSearchTips();
                                if (!friendList.isEmpty()) {
                                    friendList.clear();
                                }
                                goneFooterView();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, 600);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus goes to the input both when the window gains focus and when it loses it.
        mEditText.requestFocus();
    }


    public void setContactSearchHandler(ContactSearchHandler contactSearchHandler) {
        this.contactSearchHandler = contactSearchHandler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                setVisibility(GONE);
                if (contactSearchHandler != null) {
                    contactSearchHandler.onViewDismiss();
                }
                break;
            case R.id.yztv_add_friend_hint:
                // This can be reached only after noDataHint has enabled the hint.
                contactSearchHandler.onNoDataToHotClick();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
        }
        return false;
    }

    private void setGettingDataText(String searchContent) {
        // Called before each request, so the footer shows its loading state while the hint is out
        // of the way.
        yztv_add_friend_hint.setVisibility(GONE);
        visibleFooterView();
        footerView.setVisibility(VISIBLE);
        footerView.setGettingDataText(searchContent);
        footerView.showGettingData();
    }

    public void updateSearchResult(SearchAddFriendListBean result, int currentPage, boolean isSuccess) {
        // The footer is hidden first, so a failed or null result just ends the loading state and
        // leaves the list unchanged.
        goneFooterView();
        if (!isSuccess || result == null) {
            return;
        }
        // Page 0 is a new search, so earlier results are dropped; later pages append.
        if (currentPage == 0) {

            friendList.clear();
        }
        if (result.getData() != null && !result.getData().isEmpty()) {
            // 设置去重
            Set<SearchAddFriendListBean.DataBean> bean = new LinkedHashSet<>();
            SearchAddFriendListBean.setKeyword(keyword);
            friendList.addAll(result.getData());
            bean.addAll(friendList);
            friendList.clear();
            friendList.addAll(bean);
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page means the end was reached. An empty first page means nothing
            // matched, so the no-data hint appears and the input gets focus back.
            if (currentPage != 0)
                showNoMore();
            if (currentPage == 0) {
                noDataHint();
                editTextGotFocus();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void hideSoftKeyboard() {
        UiTool.hideKeyboard(mEditText);
    }

    public void editTextGotFocus() {
        mEditText.requestFocus();
    }

    public void showNoMore() {
        if (footerView != null) {
            visibleFooterView();
            footerView.showNoMore();
        }
    }

    public void visibleFooterView() {
        if (footerView != null && footerView.getView().getVisibility() != VISIBLE) {
            footerView.getView().setVisibility(VISIBLE);
        }
    }

    public void showSearchTips() {
        if (yztv_add_friend_hint.getVisibility() != VISIBLE) {
            yztv_add_friend_hint.setVisibility(VISIBLE);
        }
        yztv_add_friend_hint.setText(ResourceUtils.getString(R.string.web_friends_search_hint));
    }

    private void goneFooterView() {
        if (footerView != null) {
            // INVISIBLE rather than GONE keeps the footer's space in the list, so rows do not
            // shift when it is shown again.
            footerView.getView().setVisibility(INVISIBLE);
        }
    }

    public void showGetDataFail() {
        footerView.showGetDataFail();
    }

    /**
     * Link between this view and whatever performs the searches. Subclasses implement the four
     * callbacks, and notifyUpdate forwards results to the registered view. Results are dropped
     * before register is called, or after register is called with null.
     */
    public abstract static class ContactSearchHandler {
        private ContactSearchView mContactSearchView;

        public abstract void doSearch(String keyword);

        public abstract void doSearchMore(String keyword);

        public abstract void onViewDismiss();

        public abstract void onNoDataToHotClick();

        public void notifyUpdate(SearchAddFriendListBean searchBean, int currentPage, boolean isSuccess) {
            if (mContactSearchView != null) {
                mContactSearchView.updateSearchResult(searchBean, currentPage, isSuccess);
            }
        }

        public void register(ContactSearchView contactSearchView) {
            mContactSearchView = contactSearchView;
        }
    }

    /**
     * 无数据的提示
     */
    public void noDataHint() {
        yztv_add_friend_hint.setVisibility(VISIBLE);
        // The hint text must contain a segment marked with slashes; with no slash both indexes are
        // -1 and substring throws. The slashes are removed from the shown text. processColor
        // receives the substring from the first slash up to one character before the last slash,
        // together with the first slash's index.
        int firstIndex = noDataHintText.indexOf('/');
        int lastIndex = noDataHintText.lastIndexOf('/');
        yztv_add_friend_hint.setText(StringUtils.processColor(noDataHintText.replace("/", ""),
                noDataHintText.substring(firstIndex, lastIndex - 1), firstIndex));
        // Enabling the hint makes it tappable, and taps go to onNoDataToHotClick.
        yztv_add_friend_hint.setEnabled(true);
    }

    private String getSearchWord(SearchBean bean) {
        String result = null;
        if (keyword.equals(bean.user.nickname)) {
            result = "寨号:" + keyword;
        } else if (keyword.equals(bean.user.phone)) {
            result = "手机号:" + keyword;
        } else if (keyword.equals(bean.user.uid)) {
            result = "寨号:" + keyword;
        }
        return result;
    }

    @Override
    public void onLastItemVisible() {
        // Shows the loading text first, then requests the next page for the keyword read by the
        // last delayed run.
        setGettingDataText(getContext().getString(R.string.be_being_search) + " \"" + keyword + "\"");
        contactSearchHandler.doSearchMore(keyword);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}

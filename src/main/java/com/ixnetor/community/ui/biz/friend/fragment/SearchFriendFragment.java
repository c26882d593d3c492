/*
 * Runs a friend search, either among local friends or across network users depending on
 * searchFriendType, and serves as the view side of a presenter contract. Typing in the search box
 * schedules a delayed search on a shared Handler. When the search fires, it resets the presenter's
 * page counter and position and asks the presenter to search. The presenter owns friendList, which
 * the list adapter reads, and calls back here to refresh the list, show hint text, or switch the
 * footer between loading, no-more and failure states. Reaching the last visible item asks the
 * presenter for the next page with the same keyword.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.allen.fragmentstack.FragmentIntent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.HandlerDelayUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSearchAddFriendBinding;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.ui.biz.friend.adapter.SearchAddFriendInfoAdapter;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;
import com.ixnetor.community.ui.biz.friend.model.HomeSearchAddFriendModel;
import com.ixnetor.community.ui.biz.friend.presenter.SearchAddFriendPresenter;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.widget.SearchAddFriendPullToRefreshListView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

public class SearchFriendFragment extends YzBaseFragment<FragmentSearchAddFriendBinding, HomeSearchAddFriendModel, SearchAddFriendPresenter>
		implements View.OnKeyListener, AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener, HomeSearchAddFriendContract.View {
	/**
	 * Trimmed text of the latest search. onLastItemVisible reuses it for paging and the local
	 * no-results hint inserts it. It is null until the first delayed search runs.
	 */
	private String keyword;

	private Context context;

	private EditText editSearchAddFriend;
	private YzTextView addFriendHint;
	private SearchAddFriendPullToRefreshListView addFriendListView;
	private ListView listView;
	private Handler handlerDelay;
	/**
	 * Only created when the list has a refreshable view, so it stays null otherwise.
	 */
	private SearchAddFriendInfoAdapter<SearchAddFriendListBean.DataBean> adapter = null;
	/**
	 * Footer appended under the results to show loading, no-more or failure states. The footer
	 * helpers check it for null first.
	 */
	protected YzFooterView footerView;
	/**
	 * Template for the no-results message, chosen by setNoDataHintText. It stays null if
	 * searchFriendType matches neither known value.
	 */
	private String noDataHintText;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_add_friend;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		editSearchAddFriend = binding.etSearchAddFriend;
		addFriendHint = binding.yztvAddFriendHint;
		addFriendListView = binding.searchAddFriendListview;
		context = getContext();

		// Pull gestures are turned off, so more pages come only from the last-item-visible
		// callback.
		addFriendListView.setMode(PullToRefreshBase.Mode.DISABLED);
		addFriendListView.setOnLastItemVisibleListener(this);
		addFriendListView.setOnScrollListener(this);
		listView = addFriendListView.getRefreshableView();
		if (listView != null) {
			footerView = new YzFooterView(getContext());
			footerView.setNoMoreText(getContext().getString(R.string.no_more));
			// ListView on older Android versions accepts footers only before an adapter is set, so
			// the footer is added first.
			listView.addFooterView(footerView);
			// The adapter is built over presenter.friendList, and presenter changes appear once
			// notifyDataSetChanged is called.
			adapter = new SearchAddFriendInfoAdapter<>(context, presenter.friendList);
			addFriendListView.setAdapter(adapter);
		}
		// A single handler is shared by every text change, and the delayed searches are scheduled
		// on it.
		handlerDelay = new Handler();
		// 初始化监听事件
		initEvent();
		// 进来直接获得焦点
		editTextGotFocus();
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setNoDataHintText();
		// The keyboard is requested only when the root view is about to draw, once the edit box is
		// laid out.
		ViewUtils.whenViewPredrawCallBack(binding.getRoot(), new ViewUtils.PreDrawCallBack() {
			@Override
			public void call() {
				UiTool.showKeyboard(editSearchAddFriend);
			}
		});
	}

	/**
	 * Sets the idle hint and picks the no-results template for the current search type. Any other
	 * type leaves both unchanged.
	 */
	private void setNoDataHintText() {
		// 4097: 本地好友搜索, 4096: 网络用户搜索
		if (searchFriendType == 4097) {
			addFriendHint.setText(getResString(R.string.local_friends_search_hint));
			noDataHintText = getResources().getString(R.string.local_search_friends_nonentity_hint);
		} else if (searchFriendType == 4096) {
			addFriendHint.setText(getResString(R.string.web_friends_search_hint));
			noDataHintText = getResources().getString(R.string.web_search_friends_nonentity_hint);
		}
	}

	/**
	 * Defaults to network search, and initExtra overwrites it from the intent.
	 */
	public int searchFriendType = 4096;

	@Override
	protected void initExtra(FragmentIntent intent) {
		super.initExtra(intent);
		// This value decides which hint texts are used and how the no-results message is
		// formatted.
		searchFriendType = intent.getInt("searchFriendType");
	}

	private void initEvent() {
		editSearchAddFriend.setOnKeyListener(this);
		binding.yztvAddFriendHint.setEnabled(false);
		editSearchAddFriend.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				// Each text change schedules a search 600 ms later on handlerDelay.
				HandlerDelayUtil.setDelayRunnable(handlerDelay, new Runnable() {
					@Override
					public void run() { // 延迟结束后读取输入框内容并重新搜索
						keyword = editSearchAddFriend.getText().toString().trim();
						// Resetting the page to 1 and the position to 0 makes a new keyword start
						// from the first page rather than continue earlier results.
						presenter.currentPage = 1;
						presenter.position = 0;
						presenter.goSearchFriend(keyword, searchFriendType);
					}
				}, 600);
			}
		});

		// 取消搜索
		binding.btnCancelSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 返回
		binding.yztvAddFriendHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 点击搜索列表事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key events in quick succession are ignored. Every path returns false, leaving the key to
		// the edit text's normal handling.
		if (ClickUtil.isFastDoubleClick()) {
			return false;
		}

		if (keyCode == KeyEvent.KEYCODE_ENTER) {

		}
		return false;
	}

	// 当没有搜索数据时 提示文本
	@Override
	public void noDataHint() {
		addFriendHint.setVisibility(View.VISIBLE);
		if (searchFriendType == 4096) {// 两个 '/' 之间的文字着色显示
			// For network search, the slashes are removed from the displayed text, and the span
			// starting at firstIndex is coloured.
			int firstIndex = noDataHintText.indexOf('/');
			int lastIndex = noDataHintText.lastIndexOf('/');
			addFriendHint.setText(StringUtils.processColor(noDataHintText.replace("/", ""), noDataHintText.substring(firstIndex, lastIndex - 1), firstIndex));
		} else if (searchFriendType == 4097) {
			// For local search, #Keyword# is replaced with the last searched text.
			String noDataHintText1 = noDataHintText.replace("#Keyword#", keyword);
			addFriendHint.setText(noDataHintText1);
		}

		// The hint's click listener closes the screen, and it only fires now that the hint is
		// enabled again after initEvent disabled it.
		binding.yztvAddFriendHint.setEnabled(true);
	}

	/**
	 * Restores the idle search hint and hides the footer.
	 */
	@Override
	public void showTips() {
		if (addFriendHint.getVisibility() != View.VISIBLE) {
			addFriendHint.setVisibility(View.VISIBLE);
		}
		if (searchFriendType == 4096) {
			addFriendHint.setText(getResString(R.string.web_friends_search_hint));
		} else if (searchFriendType == 4097) {
			addFriendHint.setText(getResString(R.string.local_friends_search_hint));
		}
		goneFooterView();
	}

	@Override
	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置搜索栏获取焦点
	 */
	@Override
	public void editTextGotFocus() {
		editSearchAddFriend.requestFocus();
	}

	/**
	 * 设置正在加载的文本
	 * 
	 * @param searchContent
	 */
	@Override
	public void setGettingDataText(String searchContent) {
		addFriendHint.setVisibility(View.GONE);
		visibleFooterView();
		// The footer object and its getView() are both made visible, because visibleFooterView
		// only touches getView().
		footerView.setVisibility(View.VISIBLE);
		footerView.setGettingDataText(searchContent);
		footerView.showGettingData();
	}

	/**
	 * Fetches the next page for the current keyword. The page count is left to the presenter,
	 * since this fragment resets currentPage only when the text changes.
	 */
	@Override
	public void onLastItemVisible() {
		presenter.goSearchFriend(keyword, searchFriendType);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void showNoMore() {
		// The footer exists only if the list had a refreshable view, hence the null check.
		if (footerView != null) {
			visibleFooterView();
			footerView.showNoMore();
		}
	}

	@Override
	public void showGetDataFail() {
		if (footerView != null) {
			visibleFooterView();
			footerView.showGetDataFail();
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the footer keeps its space at the end of the list.
	 */
	@Override
	public void goneFooterView() {
		if (footerView != null) {
			footerView.getView().setVisibility(View.INVISIBLE);
		}
	}

	/** Visible FooterView */
	public void visibleFooterView() {
		if (footerView != null) {
			if (footerView.getView().getVisibility() != View.VISIBLE) {
				footerView.getView().setVisibility(View.VISIBLE);
			}
		}
	}
}

/*
 * Shows the user's friends sorted by pinyin under letter groups and returns the chosen friends to
 * the caller through the activity result. Nothing is listed until onLoadAllSetFriendsResult
 * delivers the friends: setdata turns them into row maps, counts and sidebar letters, and posts
 * the adapter setup, and only then does initEvent attach the click, search, sidebar and scroll
 * listeners. With a maximum of one, a click opens a dialog that sends the picked friend to the
 * receiver uid. With a larger maximum, clicks toggle selection. Typing filters the rows, and
 * changes in window height decide whether the letter sidebar is shown.
 */
package com.ixnetor.community.ui.biz.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ActivityChooseZhaiyouBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.ui.biz.chat.adapter.ChooseFriendListAdapter;
import com.ixnetor.community.ui.biz.chat.contract.ChooseZhaiYouContract;
import com.ixnetor.community.ui.biz.chat.model.ChooseZhaiYouModel;
import com.ixnetor.community.ui.biz.chat.presenter.ChooseZhaiYouPresenter;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.widget.BladeView;
import com.ixnetor.community.ui.widget.ChooseZhaiyouDialog;
import com.ixnetor.community.util.ChangeToPinYinUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * Binds itself as the layout's view model, so public fields and methods such as ofTitle and
 * onTitlebarClick are reachable from the layout.
 */
public class ChooseZhaiYouActivity extends BaseActivity<ActivityChooseZhaiyouBinding, ChooseZhaiYouModel, ChooseZhaiYouPresenter>
        implements ChooseZhaiYouContract.View {

    public ObservableField<String> ofTitle = new ObservableField<>("");
    private ChooseFriendListAdapter mAdapter;
    /**
     * Twenty-six letters plus "#", in the same order as the string searched in setdata, so an
     * index here matches an index in counts.
     */
    private String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                                 "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Number of friends per entry of sections, filled in setdata.
     */
    private int[] counts;
    /**
     * Last distinct sort key added to list while setdata walks the sorted friends.
     */
    private String right_firstLetter;
    /**
     * Rows shown by the adapter, each a map holding the Friend under "friend" and its selection
     * flag under "isSelect".
     */
    private List<Map<String, Object>> friendList = new ArrayList<>();
    /**
     * Friends picked so far; this list is what gets returned as the result.
     */
    private List<Friend> friendList_send = new ArrayList<Friend>();
    /**
     * Distinct sort keys in list order, handed to the sidebar.
     */
    private List<String> list = new ArrayList<String>();
    private int usableHeightPrevious;
    private boolean isInputShowState;
    /**
     * Taken from the intent: above 1 means multi-select, 1 means single choice with a dialog, and
     * the default 0 makes item clicks do nothing.
     */
    private int maxCount;
    private String mUid;
    /**
     * Receiver looked up by mUid; when it is null, buildDialog shows nothing.
     */
    private Friend friend_recevier;

    /**
     * The caller reads the chosen friends back from the "extra_result" extra in onActivityResult.
     */
    public static void startForResult(Fragment mFragment, int requestCode, String mToUid, int max_choose) {
        Intent mIntent = new Intent(mFragment.getContext(), ChooseZhaiYouActivity.class);
        mIntent.putExtra("mUid", mToUid);
        mIntent.putExtra("extra_max_count", max_choose);
        mFragment.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_zhaiyou;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Intent intent = getIntent();
        mUid = intent.getStringExtra("mUid");
        maxCount = intent.getIntExtra("extra_max_count", 0);
        // A null result here later keeps the single-choice dialog from appearing.
        friend_recevier = FriendManager.getInstance().getFriendByUid(mUid);
        isInputShowState = false;
        binding.setViewModel(this);
        ofTitle.set(ResourceUtils.getString(R.string.choose_zhaiyou));
        // Seeded with the full screen height, so the first layout pass always runs the comparison;
        // because isInputShowState starts false, a small difference there changes nothing.
        usableHeightPrevious = ScreenUtils.getScreenHeight(this);
        binding.mListView.setDividerHeight(0);
    }

    /**
     * Uses the tapped row's checkbox view state, not the map flag, to decide between removing and
     * adding. An add is refused once the cap is reached: with maxCount 3 and three chosen, it only
     * shows "最多选3个".
     */
    public void selectFriend(View view, Friend friend, int position) {
        ChooseFriendListAdapter.ViewHolder viewHolder = (ChooseFriendListAdapter.ViewHolder) view.getTag();
        if (viewHolder.friend_to_select.isSelected()) {
            friendList_send.remove(friend);
            updateListView(position, viewHolder.friend_to_select);
            YzToastUtils.show(friendList_send.size() + "个");
        } else if (friendList_send.size() >= maxCount) {
            YzToastUtils.show("最多选" + maxCount + "个");
        } else {
            friendList_send.add(friend);
            updateListView(position, viewHolder.friend_to_select);
            YzToastUtils.show(friendList_send.size() + "个");
        }
    }

    /**
     * Stores the opposite of the view's current selected state in the row's "isSelect" and
     * redraws. position indexes the adapter's current rows.
     */
    public void updateListView(int position, View view) {
        ((Map<String, Object>) mAdapter.getItem(position)).put("isSelect", !view.isSelected());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only after setdata, so the listeners always see loaded rows. Each call adds another
     * layout listener and text watcher.
     */
    private void initEvent() {
        binding.frList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Layout passes happen when the soft keyboard resizes the window, which is how
                // keyboard show and hide are detected.
                possiblyResizeChildOfContent();
            }
        });

        binding.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Friend friend = (Friend) ((Map) mAdapter.getItem(position)).get("friend");
                if (maxCount > 1) {
                    selectFriend(view, friend, position);
                } else if (maxCount == 1) {
                    // In single choice, the picked friend must differ from the receiver. A null
                    // mUid also shows the tip.
                    if (mUid != null && !mUid.equals(friend.uid)) {
                        // Added before the dialog opens; cancelling clears the list, so the next
                        // pick starts empty again.
                        friendList_send.add(friend);
                        buildDialog(friendList_send, mUid);
                    } else {
                        YzToastUtils.show(ResourceUtils.getString(R.string.choose_zhaiyou_tips));
                    }
                }
            }
        });

        binding.etInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing hides the floating header and the sidebar; showSideBar brings them back
                // only once the input is empty and the keyboard closes.
                binding.titleLayout.setVisibility(View.GONE);
                binding.rlRight.setVisibility(View.GONE);
                filterData(charSequence.toString());
            }
        });

        //设置右侧触摸监听
        binding.mListViewRight.setOnTouchingLetterChangedListener(new BladeView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the list is not moved.
                if (position != -1) {
                    binding.mListView.setSelection(position);
                }
            }
        });
        binding.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            /**
             * 根据listview的第一个可视条目更新顶部悬浮的字母标题，并在下一分组到达时将其顶出
             *
             * @param absListView
             * @param firstVisibleItem    屏幕顶端的索引
             * @param visibleItemCount 能同屏展示的list的item个数。
             * @param totalItemCount   list的size
             */
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Sections are character codes: a sort key "B" gives 66. Past the end of
                // friendList, such as the footer row, the result is -1.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = getSectionForPosition(firstVisibleItem + 1);
                // When the next row is the first of its group, nextSecPosition equals
                // firstVisibleItem + 1, and the header may need pushing up.
                int nextSecPosition = getPositionForSection(+nextSection);
                // The header text and margin are reset only when the top row changes, not on every
                // pixel of scrolling.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    binding.titleLayout.setLayoutParams(params);
                    int sectionPosition = getPositionForSection(section);
                    if (sectionPosition != -1) {
                        // The header shows the sort key of the first row of the top row's group.
                        binding.titleLayoutCatalog.setText(((Friend) friendList.get(sectionPosition).get("friend")).getSortKey());
                    }
                }
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = absListView.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = binding.titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.titleLayout.getLayoutParams();
                        // With a header 60 high and the first child's bottom at 20, topMargin
                        // becomes -40, so the header's bottom lines up with the end of the
                        // outgoing group.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            layoutParams.topMargin = (int) pushedDistance;
                            binding.titleLayout.setLayoutParams(layoutParams);
                        } else {
                            // The margin is written back only if it is not already 0, to avoid
                            // needless layout requests.
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                binding.titleLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * Starts at -1 so the very first onScroll always sets the header text.
     */
    private int lastFirstVisibleItem = -1;

    private void prepareToSendingFriendCard(List<Friend> friendList) {
        // Reuses the launching intent, so the result also carries "mUid" and "extra_max_count"
        // alongside "extra_result".
        Intent returnData = getIntent();
        returnData.putExtra("extra_result", (Serializable) friendList);
        setResult(Activity.RESULT_OK, returnData);
        finish();
    }

    public void onTitlebarClick(int id) {
        switch (id) {
            // Id 0 closes without setResult, so the caller gets RESULT_CANCELED.
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadAllSetFriendsResult(boolean success, List<Friend> friendList) {
        // setdata must come first, because the listeners added by initEvent read friendList and
        // mAdapter.
        setdata(friendList);
        initEvent();
    }

    /**
     * Shows the receiver's name and avatar next to the first chosen friend's nickname. Confirming
     * returns the list, while cancelling empties it.
     */
    public void buildDialog(final List<Friend> friendList, String toUid) {
        if (friend_recevier != null) {
            new ChooseZhaiyouDialog(this, toUid).builder().setTitle(ResourceUtils.getString(R.string.send_to)).setRecevierName(friend_recevier.nickname)
                .setFriendname(friendList.get(0).nickname).setImageIcon(friend_recevier.face)
                .setPositiveButton(ResourceUtils.getString(R.string.send_card), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        prepareToSendingFriendCard(friendList);
                    }
                }).setNegativeButton(ResourceUtils.getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    friendList.clear();
                }
            }).show();
        }
    }

    /**
     * Appends to friendList rather than replacing it; null input changes nothing. Sorted keys A,
     * A, B, # give list [A, B, #] and counts 2, 1 and 1 at indexes 0, 1 and 26.
     */
    public void setdata(List<Friend> mfriendlist) {
        if (mfriendlist != null) {
            //Friend与选中状态组成的集合
            Collections.sort(mfriendlist, new friendComparator());
            for (int i = 0; i < mfriendlist.size(); i++) {

                Map<String, Object> map_friend_info = new HashedMap();
                map_friend_info.put("friend", mfriendlist.get(i));
                map_friend_info.put("isSelect", false);
                friendList.add(map_friend_info);
            }
            counts = new int[sections.length];
            for (Friend friend : mfriendlist) {
                String firstCharacter = friend.getSortKey();
                // getSortKey must be one of these 27 characters; any other key gives -1 and the
                // increment throws.
                int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(firstCharacter);
                counts[section]++;
                // The first friend seeds right_firstLetter, and later keys are compared against
                // it.
                if (list.size() == 0) {
                    list.add(firstCharacter);
                    right_firstLetter = firstCharacter;
                    continue;
                }
                // A key is added only when it differs from the previous one, so equal keys must
                // sit next to each other after the sort. A key that comes back after a different
                // one is added again.
                if (!right_firstLetter.equals(firstCharacter)) {
                    list.add(firstCharacter);
                    right_firstLetter = firstCharacter;
                }
            }
            binding.mListViewRight.setDataList(list);
            binding.mListViewRight.setTextView(binding.dialog);
            // The adapter is built later on the shared handler, not inside this call.
            YzApplication.commonHandler.post(makeFriendRunnable);
        }
    }

    /**
     * The first run creates the adapter; later runs only refresh it.
     */
    private Runnable makeFriendRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter == null) {
                mAdapter = new ChooseFriendListAdapter(getApplicationContext(), friendList, maxCount);
                // The footer is added before setAdapter, which ListView requires on older platform
                // versions.
                binding.mListView.addFooterView(addFooterView());
                binding.mListView.setAdapter(mAdapter);
            } else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    public View addFooterView() {
        View headView = getLayoutInflater().inflate(R.layout.adapter_first_letter_headview, null);
        headView.setEnabled(false);
        TextView tv_name = (TextView) headView.findViewById(R.id.tv_footerview);
        // The count is fixed when the footer is made and is not refreshed afterwards.
        tv_name.setText(friendList.size() + "位寨友");
        return headView;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // A row matches on a nickname substring or on a pinyin prefix in all upper or all lower
        // case. For example, "zh" matches a name whose pinyin starts with zhang, but "Zh" matches
        // neither form. An exact uid also matches.
        List<Map<String, Object>> filterDateList = new ArrayList<Map<String, Object>>();
        if (TextUtils.isEmpty(filterStr)) {
            // This aliases friendList itself, so the sort below reorders the master rows too.
            filterDateList = friendList;
        } else {
            filterDateList.clear();
            String name;
            String uid;
            for (Map<String, Object> sortModel : friendList) {
                name = ((Friend) sortModel.get("friend")).nickname;
                if (name.indexOf(filterStr.toString()) != -1 || ChangeToPinYinUtils.getPinYin(name).toUpperCase().startsWith(filterStr.toString())
                    || ChangeToPinYinUtils.getPinYin(name).toLowerCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
                uid = ((Friend) sortModel.get("friend")).uid;
                // The uid match adds the row only if the name test has not just added it, so one
                // friend never appears twice.
                if (uid.equals(filterStr) && (filterDateList.isEmpty() || filterDateList.get(filterDateList.size() - 1) != sortModel)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, new MyComparator());
        // Replaces the adapter's rows, so later positions index the filtered list.
        mAdapter.updateListView(filterDateList);
    }

    /**
     * Orders friends with "#" keys after all others; the rest compare by the pinyin of their
     * nicknames, ignoring case. "#" against "A" returns 1.
     */
    public class friendComparator implements Comparator<Friend> {

        @Override
        public int compare(Friend c1, Friend c2) {
            if (c1.getSortKey().equals("#") && !c2.getSortKey().equals("#")) {
                return 1;
            } else if (!c1.getSortKey().equals("#") && c2.getSortKey().equals("#")) {
                return -1;
            } else {
                return ChangeToPinYinUtils.getPinYin(c1.nickname).compareToIgnoreCase(ChangeToPinYinUtils.getPinYin(c2.nickname));
            }
        }
    }

    /**
     * Same order as friendComparator, applied to the row maps used during filtering.
     */
    public class MyComparator implements Comparator<Map<String, Object>> {

        @Override
        public int compare(Map<String, Object> c1, Map<String, Object> c2) {
            if (((Friend) c1.get("friend")).getSortKey().equals("#") && !((Friend) c2.get("friend")).getSortKey().equals("#")) {
                return 1;
            } else if (!((Friend) c1.get("friend")).getSortKey().equals("#") && ((Friend) c2.get("friend")).getSortKey().equals("#")) {
                return -1;
            } else {
                return ChangeToPinYinUtils.getPinYin(((Friend) c1.get("friend")).nickname)
                        .compareToIgnoreCase(ChangeToPinYinUtils.getPinYin(((Friend) c2.get("friend")).nickname));
            }
        }
    }

    /**
     * 获得窗口可见区域的高度（可用高度）
     *
     * @return
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible frame leaves out the area covered by the soft keyboard, so its height
        // shrinks while the keyboard is up.
        binding.frList.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * 当keyboard弹出/隐藏时，切换右侧字母栏的显示
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = binding.frList.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a root height of 1920 and a visible height of 1100, the difference of 820 is
            // over 480, so the keyboard counts as open. A visible height of 1850 leaves only 70,
            // so it counts as closed.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 如果高度差大于根视图高度的 1/4 ，那么说明键盘弹出来了
                binding.rlRight.setVisibility(View.GONE);
                isInputShowState = true;
            } else {
                // The sidebar is restored only on the change from open to closed, not on every
                // resize.
                if (isInputShowState) {
                    showSideBar();
                    isInputShowState = false;
                }
            }
            binding.frList.requestLayout();
            // Remembering the height means the next pass acts only on a real change.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private void showSideBar() {
        // Restores the header and sidebar only when the search box is empty, since a filtered list
        // has no letter groups to jump to.
        if (StringUtils.isEmpty(binding.etInput.getText().toString())) {
            binding.titleLayout.setVisibility(View.VISIBLE);
            binding.rlRight.setVisibility(View.VISIBLE);
        }
    }

    public int getSectionForPosition(int position) {
        if (position < friendList.size()) {
            return (int) ((Friend) friendList.get(position).get("friend")).getSortKey().toUpperCase().charAt(0);
        }
        return -1;
    }

    /**
     * Returns the first row in friendList whose upper-cased key starts with that character code,
     * or -1. It scans the master rows, not the adapter's filtered rows.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < friendList.size(); i++) {
            String sortStr = ((Friend) friendList.get(i).get("friend")).getSortKey();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Binds a rank list top entry, a LinearLayout of icons and text views, to a RankListEntity.
 * setListEntity stores the entity, marks bit 0x2 and requests a rebind. executeBindings reads
 * nickname, times, rankId and score, turns the two ints into strings and writes all four into
 * ytvRankName, ytvRankTime, ytvRankTopNum and ytvRightNumText. Views with no bound expression,
 * such as the face, icon and grade views, are exposed by id for callers to fill.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;

public class ViewRankTop3Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 of the bindings array are views found by id with no bound expressions; slots 0
     * to 4 are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yiv_rank_left_icon, 5);
        sViewsWithIds.put(R.id.ytv_rank_top_text, 6);
        sViewsWithIds.put(R.id.rich_bg_with_icon, 7);
        sViewsWithIds.put(R.id.yiv_rank_face, 8);
        sViewsWithIds.put(R.id.circle_tv_user_grade, 9);
        sViewsWithIds.put(R.id.ytv_right_tip_text, 10);
    }
    // views
    public final CircleTextView circleTvUserGrade;
    private final LinearLayout mboundView0;
    public final RichBgWithIconView richBgWithIcon;
    public final YzImageView yivRankFace;
    public final YzImageView yivRankLeftIcon;
    public final YzTextView ytvRankName;
    public final YzTextView ytvRankTime;
    public final YzTextView ytvRankTopNum;
    public final YzTextView ytvRankTopText;
    public final YzTextView ytvRightNumText;
    public final YzTextView ytvRightTipText;
    // variables
    private ZoneRankListPresenter mPresenter;
    /**
     * Source of all four text bindings; it is read only inside executeBindings, so changes to its
     * fields show only after setListEntity or invalidateAll.
     */
    private RankListEntity mListEntity;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ViewRankTop3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots in all: 0 to 4 from tags, 5 to 10 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (CircleTextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on the root and the four bound text views; views found by id keep
        // their tags.
        this.mboundView0.setTag(null);
        this.richBgWithIcon = (RichBgWithIconView) bindings[7];
        this.yivRankFace = (YzImageView) bindings[8];
        this.yivRankLeftIcon = (YzImageView) bindings[5];
        this.ytvRankName = (YzTextView) bindings[2];
        this.ytvRankName.setTag(null);
        this.ytvRankTime = (YzTextView) bindings[3];
        this.ytvRankTime.setTag(null);
        this.ytvRankTopNum = (YzTextView) bindings[1];
        this.ytvRankTopNum.setTag(null);
        this.ytvRankTopText = (YzTextView) bindings[6];
        this.ytvRightNumText = (YzTextView) bindings[4];
        this.ytvRightNumText.setTag(null);
        this.ytvRightTipText = (YzTextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x4 is the full rebind bit, included in the 0x6 mask that executeBindings
                    // tests.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
            // 18 is the presenter variable id and 11 the list entity id; any other id returns
            // false.
            case 18 :
                setPresenter((com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter) variable);
                break;
            case 11 :
                setListEntity((com.ixnetor.community.entity.ranklist.RankListEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setListEntity(com.ixnetor.community.entity.ranklist.RankListEntity listEntity) {
        this.mListEntity = listEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 11 changed, then schedules the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setListEntity during binding set
            // new bits and trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String listEntityTimeString = null;
        java.lang.String listEntityScoreString = null;
        java.lang.String listEntityRankIdString = null;
        java.lang.String listEntityNickname = null;
        int listEntityScore = 0;
        int listEntityRankId = 0;
        com.ixnetor.community.entity.ranklist.RankListEntity listEntity = mListEntity;

        // Runs for a new entity (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null entity the ints stay 0 and the strings stay null, so rank and score
                // show "0" while name and time are cleared.
                if (listEntity != null) {
                    // read listEntity.score
                    listEntityScore = listEntity.score;
                    // read listEntity.rankId
                    listEntityRankId = listEntity.rankId;
                    // read listEntity.nickname
                    listEntityNickname = listEntity.nickname;
                    // read listEntity.times
                    listEntityTimeString = listEntity.times;
                }


                // read String.valueOf(listEntity.score)
                listEntityScoreString = String.valueOf(listEntityScore);
                // read String.valueOf(listEntity.rankId)
                listEntityRankIdString = String.valueOf(listEntityRankId);
        }
        // All four texts are written together; for example rankId 3 and score 1500 are shown as
        // "3" and "1500".
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRankName, listEntityNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRankTime, listEntityTimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRankTopNum, listEntityRankIdString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRightNumText, listEntityScoreString);
        }
    }

    public static ViewRankTop3Binding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker with a RuntimeException naming the
        // tag found.
        if (!"layout/view_rank_top_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRankTop3Binding(bindingComponent, view);
    }
}

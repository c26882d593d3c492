/*
 * Gives typed access to the views of the settings screen: the QQ, WeChat and Weibo account
 * headers, the list of setting rows, and a progress bar beside the clear-cache row. The
 * constructor pulls 24 views out of the inflated tree by slot number and keeps each one in a final
 * field, while bind() refuses a root whose tag is not this layout's marker. There are no variables
 * or observed fields, so setVariable, onFieldChange and executeBindings only manage the dirty flag
 * and never change what the views show.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentSettingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the layout groups: 1 to 4 the QQ header, 5 to 8 WeChat, 9 to 12 Weibo,
     * then 13 to 23 the setting rows, with the progress bar at 17 right after the clear-cache row
     * at 16.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_qq_head, 1);
        sViewsWithIds.put(R.id.iv_qq_icon, 2);
        sViewsWithIds.put(R.id.iv_qq_logo, 3);
        sViewsWithIds.put(R.id.tv_qq_name, 4);
        sViewsWithIds.put(R.id.ll_wechat_head, 5);
        sViewsWithIds.put(R.id.iv_wechat_icon, 6);
        sViewsWithIds.put(R.id.iv_wechat_logo, 7);
        sViewsWithIds.put(R.id.tv_wechat_name, 8);
        sViewsWithIds.put(R.id.ll_weibo_head, 9);
        sViewsWithIds.put(R.id.iv_weibo_icon, 10);
        sViewsWithIds.put(R.id.iv_weibo_logo, 11);
        sViewsWithIds.put(R.id.tv_weibo_name, 12);
        sViewsWithIds.put(R.id.view_phone_item, 13);
        sViewsWithIds.put(R.id.view_modify_pwd, 14);
        sViewsWithIds.put(R.id.privacy_setting, 15);
        sViewsWithIds.put(R.id.view_clear_cache, 16);
        sViewsWithIds.put(R.id.progress_clear_cache, 17);
        sViewsWithIds.put(R.id.view_sound_tips, 18);
        sViewsWithIds.put(R.id.view_shake_tips, 19);
        sViewsWithIds.put(R.id.view_launch_sound, 20);
        sViewsWithIds.put(R.id.view_check_version_update, 21);
        sViewsWithIds.put(R.id.view_to_score, 22);
        sViewsWithIds.put(R.id.view_exit_login, 23);
    }
    // views
    public final com.ixnetor.common.ui.widget.YzImageView ivQqIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivQqLogo;
    public final com.ixnetor.common.ui.widget.YzImageView ivWechatIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivWechatLogo;
    public final com.ixnetor.common.ui.widget.YzImageView ivWeiboIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivWeiboLogo;
    public final android.widget.LinearLayout llQqHead;
    public final android.widget.LinearLayout llWechatHead;
    public final android.widget.LinearLayout llWeiboHead;
    private final android.widget.LinearLayout rootLayout;
    public final com.ixnetor.community.ui.widget.SettingItem privacySetting;
    public final android.widget.ProgressBar progressClearCache;
    public final com.ixnetor.community.ui.widget.YzTextView tvQqName;
    public final com.ixnetor.community.ui.widget.YzTextView tvWechatName;
    public final com.ixnetor.community.ui.widget.YzTextView tvWeiboName;
    public final com.ixnetor.community.ui.widget.SettingItem viewCheckVersionUpdate;
    public final com.ixnetor.community.ui.widget.SettingItem viewClearCache;
    public final com.ixnetor.community.ui.widget.SettingItem viewExitLogin;
    public final com.ixnetor.community.ui.widget.SettingItem viewLaunchSound;
    public final com.ixnetor.community.ui.widget.SettingItem viewModifyPwd;
    public final com.ixnetor.community.ui.widget.SettingItem viewPhoneItem;
    public final com.ixnetor.community.ui.widget.SettingItem viewShakeTips;
    public final com.ixnetor.community.ui.widget.SettingItem viewSoundTips;
    public final com.ixnetor.community.ui.widget.SettingItem viewToScore;

    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x1, and
     * either value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;


    public FragmentSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed fields, zero here, which is why
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0);
        // 24 slots hold the root at index 0 plus the 23 mapped ids; for example
        // R.id.view_exit_login maps to 23 and comes back below as viewExitLogin.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.ivQqIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.ivQqLogo = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.ivWechatIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[6];
        this.ivWechatLogo = (com.ixnetor.common.ui.widget.YzImageView) bindings[7];
        this.ivWeiboIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[10];
        this.ivWeiboLogo = (com.ixnetor.common.ui.widget.YzImageView) bindings[11];
        this.llQqHead = (android.widget.LinearLayout) bindings[1];
        this.llWechatHead = (android.widget.LinearLayout) bindings[5];
        this.llWeiboHead = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacySetting = (com.ixnetor.community.ui.widget.SettingItem) bindings[15];
        this.progressClearCache = (android.widget.ProgressBar) bindings[17];
        this.tvQqName = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.tvWechatName = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.tvWeiboName = (com.ixnetor.community.ui.widget.YzTextView) bindings[12];
        this.viewCheckVersionUpdate = (com.ixnetor.community.ui.widget.SettingItem) bindings[21];
        this.viewClearCache = (com.ixnetor.community.ui.widget.SettingItem) bindings[16];
        this.viewExitLogin = (com.ixnetor.community.ui.widget.SettingItem) bindings[23];
        this.viewLaunchSound = (com.ixnetor.community.ui.widget.SettingItem) bindings[20];
        this.viewModifyPwd = (com.ixnetor.community.ui.widget.SettingItem) bindings[14];
        this.viewPhoneItem = (com.ixnetor.community.ui.widget.SettingItem) bindings[13];
        this.viewShakeTips = (com.ixnetor.community.ui.widget.SettingItem) bindings[19];
        this.viewSoundTips = (com.ixnetor.community.ui.widget.SettingItem) bindings[18];
        this.viewToScore = (com.ixnetor.community.ui.widget.SettingItem) bindings[22];
        // Stores this binding on the root so the view can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; setting it and then calling requestRebind
                // schedules executeBindings, which clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no declared variables, every id is refused: callers get false and nothing is stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change is ever reported, so no rebind is triggered from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the same lock that invalidateAll takes keeps a
        // concurrent invalidation from being lost; the copied value is not used further.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check guards the casts in the constructor, so a root inflated from another
        // layout is rejected with its tag in the exception message.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}

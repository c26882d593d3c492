/*
 * Binds the kefu chat fragment layout, which nests three included layout bindings (main, top and
 * bottom) under a FrameLayout root, a CustomRootLayout and a RelativeLayout. A KeFuFragment set as
 * the view model is handed down to all three included bindings. This binding also listens to each
 * child, so its dirty state and its pending-work check cover the children as well. The flag word
 * uses 0x1, 0x2 and 0x4 for changes reported by the top, main and bottom bindings, 0x8 for a new
 * view model and 0x10 for a full invalidation. Every executeBindings pass runs the children's
 * bindings in main, top, bottom order.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout;

public class FragmentKefuChatBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. Slot 2, the RelativeLayout, includes main and top into slots 3 and 4;
        // slot 1, the CustomRootLayout, includes bottom into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2,
                new String[]{"layout_chat_kefu_main", "layout_chat_kefu_top"},
                new int[]{3, 4},
                new int[]{R.layout.layout_chat_kefu_main, R.layout.layout_chat_kefu_top});
        sIncludes.setIncludes(1,
                new String[]{"layout_chat_kefu_bottom"},
                new int[]{5},
                new int[]{R.layout.layout_chat_kefu_bottom});
        // Each view kept here is either a container at a fixed slot or an include, so no id map is
        // needed.
        sViewsWithIds = null;
    }

    public final LayoutChatKefuBottomBinding bottomLayout;
    public final LayoutChatKefuTopBinding headLayout;
    public final LayoutChatKefuMainBinding mainLayout;
    private KeFuFragment mViewModel;
    /**
     * The initial -1 counts as pending until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    private final CustomRootLayout customRootLayout;
    private final RelativeLayout relativeLayout;

    public FragmentKefuChatBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed local fields, matching cases 0 to 2 of onFieldChange for the top, main
        // and bottom bindings.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLayout = (LayoutChatKefuBottomBinding) bindings[5];
        // Registers each include as a child of this binding.
        setContainedBinding(this.bottomLayout);
        this.headLayout = (LayoutChatKefuTopBinding) bindings[4];
        setContainedBinding(this.headLayout);
        this.mainLayout = (LayoutChatKefuMainBinding) bindings[3];
        setContainedBinding(this.mainLayout);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.customRootLayout = (CustomRootLayout) bindings[1];
        this.customRootLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough for executeBindings to push the view model, because its mask
            // 0x18 covers that bit. The children are invalidated too, so they rebind everything.
            mDirtyFlags = 0x10L;
        }
        mainLayout.invalidateAll();
        headLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, then each child in turn; pending work in any
            // child counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setViewModel((KeFuFragment) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(KeFuFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is what makes the next executeBindings pass this fragment on to all three
            // children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id picks the child that reported the change; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeHeadLayout((LayoutChatKefuTopBinding) object, fieldId);
            case 1:
                return onChangeMainLayout((LayoutChatKefuMainBinding) object, fieldId);
            case 2:
                return onChangeBottomLayout((LayoutChatKefuBottomBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeadLayout(LayoutChatKefuTopBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks only the top child's bit. executeBindings does not push the view model
                    // for it, but it still runs the child's bindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMainLayout(LayoutChatKefuMainBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBottomLayout(LayoutChatKefuBottomBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        KeFuFragment viewModel = mViewModel;
        // 0x18 is the view-model bit 0x8 plus the full-invalidation bit 0x10. After setViewModel
        // the flags are 0x8, and 0x8 & 0x18 = 0x8, so the model is pushed. After a change from the
        // top binding alone, 0x1 & 0x18 = 0, so it is not.
        if ((dirtyFlags & 0x18L) != 0) {

            bottomLayout.setViewModel(viewModel);


            headLayout.setViewModel(viewModel);


            mainLayout.setViewModel(viewModel);
        }
        // Runs each child's pending bindings on every pass, whatever bits were set, so changes
        // inside a child still reach its views.
        executeBindingsOn(mainLayout);
        executeBindingsOn(headLayout);
        executeBindingsOn(bottomLayout);
    }

    public static FragmentKefuChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, including null, throws a RuntimeException naming the tag found.
        if ("layout/fragment_kefu_chat_0".equals(view.getTag())) {
            return new FragmentKefuChatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}

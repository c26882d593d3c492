/*
 * Binds a text chat item: a root RelativeLayout with a LinkTextView and an included common message
 * layout exposed as common. Setters raise bits in mDirtyFlags: 0x2 for the message, 0x4 for the
 * position, 0x8 for the view model and 0x10 for a full rebind. executeBindings uses the message
 * and full-rebind bits to push the message's content text into the LinkTextView and the message
 * into common. Two listeners, a plain click (id 1) and a link click (id 2), call back here. Both
 * forward the current position to the view model, and the plain click also forwards the message.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.LinkTextView;

public class ItemSinglechatMessageKefuTextFromBinding extends ViewDataBinding implements
		OnClickListener.Listener, OnLinkClickListener.Listener {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(
            0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {2},
            new int[] {R.layout.layout_singlechat_message_common});
		sViewsWithIds = null;
	}
	// views
	public final LayoutSinglechatMessageCommonBinding common;
	private final RelativeLayout mContentLayout;
	public final LinkTextView tvMessageContent;
	// variables
	private SingleTextMessage mMessage;
	private int mPosition;
	private KefuMessageAdapterViewModel mViewModel;
	// listeners
	private final View.OnClickListener mClickCallback;
	/**
	 * Link-click callback with source id 2; it delivers the clicked view and a String to the view
	 * model's onLinkClick.
	 */
	private final LinkTextView.OnLinkClickListener mLinkClickCallback;

	public ItemSinglechatMessageKefuTextFromBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 1);
		// The 1 above reserves local field id 0 for the included binding. mapBindings fills slot 0
		// with the root, slot 1 with the LinkTextView and slot 2 with common.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.common = (LayoutSinglechatMessageCommonBinding) bindings[2];
		setContainedBinding(this.common);
		this.mContentLayout = (RelativeLayout) bindings[0];
		this.mContentLayout.setTag(null);
		this.tvMessageContent = (LinkTextView) bindings[1];
		this.tvMessageContent.setTag(null);
		setRootTag(root);
		// listeners
		mClickCallback = new OnClickListener(this, 1);
		mLinkClickCallback = new OnLinkClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets only 0x10, the bit that both masks in executeBindings include, replacing
			// anything set earlier.
			mDirtyFlags = 0x10L;
		}
		common.invalidateAll();
		requestRebind();
	}

    @Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (common.hasPendingBindings()) {
			return true;
		}
		return false;
	}

    @Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
        switch (variableId) {
            case 12 :
				setMessage((SingleTextMessage) variable);
                break;
            case 17 :
				setPosition((Integer) variable);
                break;
            case 23 :
				setViewModel((KefuMessageAdapterViewModel) variable);
                break;
            // Any id other than 12, 17 or 23 returns false and is not stored.
            default :
                variableSet = false;
        }
		return variableSet;
	}

	public void setMessage(SingleTextMessage message) {
		this.mMessage = message;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	public void setPosition(int position) {
		this.mPosition = position;
		synchronized(this) {
			// 0x4 is outside both 0x12 and 0x10, so no view changes; the position is used only
			// when a callback reads mPosition.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}
	public void setViewModel(KefuMessageAdapterViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding common, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized(this) {
					// A change to field 0 of common sets 0x1 and returns true so a rebind is
					// scheduled; other ids return false.
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copy and clear happen together under the lock, so bits set by a setter during this
			// pass survive for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SingleTextMessage message = mMessage;
		int position = mPosition;
		KefuMessageAdapterViewModel viewModel = mViewModel;
		java.lang.String messageContentValue = null;
		if ((dirtyFlags & 0x12L) != 0) {

			// A null message leaves the text null rather than failing. For example,
			// setMessage(null) gives flags 0x2; 0x2 & 0x12 is nonzero, so null is passed as the
			// text.
			if (message != null) {
				// read message.content
				messageContentValue = message.content;
			}
		}
		if ((dirtyFlags & 0x12L) != 0) {

			this.common.setMessage(message);
			LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContentValue, 0);
		}
		// Listeners are attached only on a full rebind; they are created once in the constructor
		// and never change.
		if ((dirtyFlags & 0x10L) != 0) {

			this.tvMessageContent.setOnClickListener(mClickCallback);
			LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mLinkClickCallback);
		}
		executeBindingsOn(common);
	}
	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId /* = 1 */, android.view.View callbackArg_0) {
		// localize variables for thread safety
		int position = mPosition;
		KefuMessageAdapterViewModel viewModel = mViewModel;
		// viewModel is not null
		boolean viewModelJavaLangObjectNull = false;
		SingleTextMessage message = mMessage;

		// Position, view model and message are read at click time; a null view model makes the
		// click do nothing.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.onItemClick(callbackArg_0, message, position);
		}
	}
	@Override
	public final void _internalCallbackOnClick1(int sourceId /* = 2 */, android.view.View callbackArg_0, java.lang.String callbackArg_1) {
		// localize variables for thread safety
		int position = mPosition;
		KefuMessageAdapterViewModel viewModel = mViewModel;
		// viewModel is not null
		boolean viewModelJavaLangObjectNull = false;


		// The link click passes the String from the link listener and the position, but no
		// message, to onLinkClick; nothing happens without a view model.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
		}
	}

	public static ItemSinglechatMessageKefuTextFromBinding bind(View view, DataBindingComponent bindingComponent) {
		// Accepts only a view carrying this layout's tag; otherwise a RuntimeException reports the
		// tag found.
		if (!"layout/item_singlechat_message_kefu_text_from_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSinglechatMessageKefuTextFromBinding(bindingComponent, view);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}

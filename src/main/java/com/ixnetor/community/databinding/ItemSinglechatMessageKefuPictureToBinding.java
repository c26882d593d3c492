/*
 * Binds a picture chat item made of a root RelativeLayout, a ChatPictureImageView and an included
 * common message layout exposed as common. mDirtyFlags records what changed: 0x2 for the message,
 * 0x8 for the position, 0x10 for the view model, 0x1 for a change inside common and 0x20 for
 * everything. executeBindings consumes those bits to refresh the included binding and the picture
 * and, on a full rebind, to attach the two click listeners. When either listener fires, the
 * current message, position and view model are handed to the view model's onItemClick.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

public class ItemSinglechatMessageKefuPictureToBinding extends ViewDataBinding implements
		OnClickListener.Listener {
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
	public final ChatPictureImageView picImageView;
	// variables
	private SinglePictureMessage mMessage;
	private KefuMessageAdapter mAdapter;
	private int mPosition;
	private KefuMessageAdapterViewModel mViewModel;
	// listeners
	private final View.OnClickListener mFailedClickCallback;
	private final View.OnClickListener mClickCallback;

	public ItemSinglechatMessageKefuPictureToBinding(DataBindingComponent bindingComponent, View root) {
		// One observed local field (id 0) is reserved for the included binding attached by
		// setContainedBinding.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.common = (LayoutSinglechatMessageCommonBinding) bindings[2];
		setContainedBinding(this.common);
		this.mContentLayout = (RelativeLayout) bindings[0];
		this.mContentLayout.setTag(null);
		this.picImageView = (ChatPictureImageView) bindings[1];
		this.picImageView.setTag(null);
		setRootTag(root);
		// listeners
		mFailedClickCallback = new OnClickListener(this, 2);
		mClickCallback = new OnClickListener(this, 1);
		// Construction ends with a full invalidation, so the first pass sets both the message and
		// the listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x20L;
		}
		common.invalidateAll();
		requestRebind();
	}

    @Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Reports pending work when this binding has any dirty bit or the included one has not
			// yet been bound.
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
				setMessage((SinglePictureMessage) variable);
                break;
            case 2 :
				setAdapter((KefuMessageAdapter) variable);
                break;
            case 17 :
				// The value is cast to Integer and then unboxed, so a null value throws a
				// NullPointerException.
				setPosition((Integer) variable);
                break;
            case 23 :
				setViewModel((KefuMessageAdapterViewModel) variable);
                break;
            default :
                variableSet = false;
        }
		return variableSet;
	}

	public void setMessage(SinglePictureMessage message) {
		this.mMessage = message;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	public void setAdapter(KefuMessageAdapter adapter) {
		// Only stored: no dirty bit is raised and no rebind is requested.
		this.mAdapter = adapter;
	}
	public void setPosition(int position) {
		this.mPosition = position;
		synchronized(this) {
			// 0x8 matches neither 0x22 nor 0x20 in executeBindings; the new position is seen only
			// when a click reads mPosition.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}
	public void setViewModel(KefuMessageAdapterViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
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
					// A change to field 0 of common raises 0x1 and returns true, which makes the
					// base class request a rebind.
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SinglePictureMessage message = mMessage;
		int position = mPosition;
		KefuMessageAdapterViewModel viewModel = mViewModel;
		// Runs when the message changed or on a full rebind; a position or view model change alone
		// (0x8, 0x10) gives zero here and skips it.
		if ((dirtyFlags & 0x22L) != 0) {

			this.common.setMessage(message);
			// The picture view is refreshed from the message, with null given for the
			// SingleChatMessageAdapter parameter.
			ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (SingleChatMessageAdapter) null);
		}
		// Only the full-rebind bit attaches the listeners, since they are the same final objects
		// for the binding's whole life.
		if ((dirtyFlags & 0x20L) != 0) {

			this.picImageView.setOnClickListener(mClickCallback);
			ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mFailedClickCallback);
		}
		// The included binding then executes its own pending work, including the message just
		// given to it.
		executeBindingsOn(common);
	}
	// Listener Stub Implementations: image click (1) and failed-image click (2) are handled alike
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		int position = mPosition;
		KefuMessageAdapterViewModel viewModel = mViewModel;
		// viewModel is not null
		boolean viewModelJavaLangObjectNull = false;
		SinglePictureMessage message = mMessage;

		// With a null view model nothing happens; otherwise the values read just above, not the
		// last bound ones, are passed on.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.onItemClick(callbackArg_0, message, position);
		}
	}

	public static ItemSinglechatMessageKefuPictureToBinding bind(View view, DataBindingComponent bindingComponent) {
		// Rejects any view whose tag differs from this layout's tag by throwing a
		// RuntimeException.
		if (!"layout/item_singlechat_message_kefu_picture_to_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSinglechatMessageKefuPictureToBinding(bindingComponent, view);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}

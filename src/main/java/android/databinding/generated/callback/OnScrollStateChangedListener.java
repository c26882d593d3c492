package android.databinding.generated.callback;

/**
 * Generated-style callback: forwards recycler view scroll state changes to the binding that
 * created it, with the source id that tells the binding which expression the event belongs to.
 */
public final class OnScrollStateChangedListener implements com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.OnScrollStateChangedListener {
    final Listener mListener;
    final int mSourceId;

    public OnScrollStateChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onScrollStateChanged(int callbackArg_0) {
        mListener._internalCallbackOnScrollStateChanged(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnScrollStateChanged(int sourceId, int callbackArg_0);
    }
}

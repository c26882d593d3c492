package android.databinding.generated.callback;

/**
 * Generated-style callback: forwards title bar clicks (the clicked view and its click id) to the
 * binding that created it, with the source id that tells the binding which expression the event
 * belongs to.
 */
public final class OnTitlebarClickListener implements com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnTitlebarClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTitlebarClick(android.view.View callbackArg_0, int callbackArg_1) {
        mListener._internalCallbackOnTitlebarClick(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnTitlebarClick(int sourceId, android.view.View callbackArg_0, int callbackArg_1);
    }
}

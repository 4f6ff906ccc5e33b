package app.core;

import android.view.View;

/**
 * The click listener that generated bindings hand to their views (data-binding generated form):
 * it passes each click on to the binding with the id of the view's listener expression.
 */
public final class ClickCallbacks implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickCallbacks(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}

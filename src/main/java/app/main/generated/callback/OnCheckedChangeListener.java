package app.main.generated.callback;

/**
 * The checked-change listener data binding generates for a layout's onCheckedChanged expressions:
 * it hands each change to its binding with the id of the expression that was bound.
 */
public final class OnCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    /**
     * The id of the bound expression. It lets one binding serve several radio groups and tell
     * which one changed.
     */
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // Every change goes to the single listener, tagged with this source id.
        mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.RadioGroup callbackArg_0, int callbackArg_1);
    }
}

// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

/**
 * The callbacks of an Observable: notifyCallbacks(sender, propertyId, null) calls
 * onPropertyChanged(sender, propertyId) on each (CallbackRegistry copes with callbacks added or
 * removed while it notifies).
 */
public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>
            NOTIFIER = new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback,
                        Observable sender, int propertyId, Void unused) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }

    /** Tells every callback that the property with this BR id of sender changed. */
    public void notifyChange(Observable sender, int propertyId) {
        notifyCallbacks(sender, propertyId, null);
    }
}

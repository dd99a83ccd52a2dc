// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

import java.io.Serializable;

/** An observable int: set() tells the callbacks (with property id 0) when the value changes. */
public class ObservableInt extends BaseObservable implements Serializable {
    /**
     * Unlike AndroidX's, not Parcelable here.
     */
    private static final long serialVersionUID = 1L;

    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}

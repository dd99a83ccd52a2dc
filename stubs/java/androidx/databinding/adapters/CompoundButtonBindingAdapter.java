// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** The CompoundButton adapter the generated bindings call. */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Sets the checked state only when it differs, so change listeners do not fire for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}

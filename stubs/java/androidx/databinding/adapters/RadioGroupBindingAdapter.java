// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding.adapters;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

/** The RadioGroup adapter the generated bindings call. */
public class RadioGroupBindingAdapter {
    private RadioGroupBindingAdapter() {
    }

    /**
     * Installs the change listener; with a two-way binding listener (checkedButtonAttrChanged)
     * both are called, the listener first.
     */
    public static void setListeners(RadioGroup view, final RadioGroup.OnCheckedChangeListener listener,
            final InverseBindingListener checkedButtonAttrChanged) {
        if (checkedButtonAttrChanged == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    listener.onCheckedChanged(group, checkedId);
                }
                checkedButtonAttrChanged.onChange();
            }
        });
    }
}

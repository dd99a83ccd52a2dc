/*
 * Concrete intro binding that shows one localized string, the continue label, on the select
 * button. setLocalization stores the value, marks bit 0x1 and asks for a rebind, while
 * invalidateAll marks bit 0x2. executeBindings takes and clears the bits under a lock and, if
 * either is set, rewrites the button text. The localization is never registered for observation,
 * so onFieldChange always returns false and the binding reserves zero local slots.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

public class FragmentIntroBindingImpl extends FragmentIntroBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 2 to 6 of the 7-entry bindings array; slot 0 is the root and
        // slot 1 the button.
        sViewsWithIds.put(R.id.ivPagerItem, 2);
        sViewsWithIds.put(R.id.cvIntroInfo, 3);
        sViewsWithIds.put(R.id.vpIntro, 4);
        sViewsWithIds.put(R.id.pageIndicatorView, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.rd.PageIndicatorView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.btnSelectIntro.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted and anything else returns false; a value that is not a
        // Localization makes the cast throw.
        if (11 == variableId) {
            setLocalization((app.main.data.model.response.Localization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocalization(@Nullable app.main.data.model.response.Localization Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.data.model.response.Localization localization = mLocalization;
        java.lang.String infoContinue = null;

        // Both phases use mask 0x3, so a new localization (0x1) and a full invalidation (0x2) each
        // re-read and rewrite the label. A null localization writes null text to the button.
        if ((dirtyFlags & 0x3L) != 0) {



                if (localization != null) {
                    // read localization.infoContinue
                    infoContinue = localization.getInfoContinue();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSelectIntro, infoContinue);
        }
    }
}

/*
 * Declares the intro screen binding: public handles to the layout's views, a bindable Localization
 * kept for subclasses, and static factories that inflate or attach the fragment_intro layout. The
 * view handles are assigned once in the constructor. setLocalization is abstract, so the concrete
 * subclass decides how the value reaches the views. Each factory without a component argument
 * forwards to its deprecated twin, passing DataBindingUtil's default component.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for layout.
 */
public abstract class FragmentIntroBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSelectIntro;
    @NonNull
    public final androidx.cardview.widget.CardView cvIntroInfo;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final android.widget.ImageView ivPagerItem;
    @NonNull
    public final com.rd.PageIndicatorView pageIndicatorView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpIntro;
    /**
     * Protected so the concrete subclass can store it; getLocalization returns it as is, so it may
     * be null.
     */
    @Bindable
    protected app.main.data.model.response.Localization mLocalization;

    protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnSelectIntro
        , androidx.cardview.widget.CardView cvIntroInfo
        , androidx.constraintlayout.widget.Guideline guideline2
        , android.widget.ImageView ivPagerItem
        , com.rd.PageIndicatorView pageIndicatorView
        , androidx.viewpager.widget.ViewPager vpIntro
    ) {
        // _localFieldCount tells the base binding how many observable local slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSelectIntro = btnSelectIntro;
        this.cvIntroInfo = cvIntroInfo;
        this.guideline2 = guideline2;
        this.ivPagerItem = ivPagerItem;
        this.pageIndicatorView = pageIndicatorView;
        this.vpIntro = vpIntro;
    }
    public abstract void setLocalization(@Nullable app.main.data.model.response.Localization Localization);
    @Nullable
    public app.main.data.model.response.Localization getLocalization() {
        return mLocalization;
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_intro and returns its binding; attachToRoot decides whether the new
        // view is added to root, which may be null when not attaching.
        return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, app.main.R.layout.fragment_intro, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attachToRoot, so the new root view is returned detached.
        return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, app.main.R.layout.fragment_intro, null, false, component);
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_intro layout.
        return (FragmentIntroBinding)bind(component, view, app.main.R.layout.fragment_intro);
    }
}

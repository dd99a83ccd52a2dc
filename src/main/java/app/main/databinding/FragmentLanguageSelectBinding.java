/*
 * Declares the language-selection screen binding: public handles to a search field, a list and a
 * header text view, two bindable values (a Localization and a LanguageRecyclerViewAdapter), and
 * static factories for the fragment_language_select layout. Both setters are abstract, so the
 * concrete subclass decides how each value reaches the views. Factories without a component
 * argument forward to their deprecated twins with DataBindingUtil's default component.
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
public abstract class FragmentLanguageSelectBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SearchView etSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLanguage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLanguages;
    @Bindable
    protected app.main.data.model.response.Localization mLocalization;
    /**
     * getAdapter returns this field as is, so it stays null until the subclass's setAdapter stores
     * a value.
     */
    @Bindable
    protected app.main.ui.main.LanguageRecyclerViewAdapter mAdapter;

    protected FragmentLanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SearchView etSearch
        , androidx.recyclerview.widget.RecyclerView rvLanguage
        , androidx.appcompat.widget.AppCompatTextView tvLanguages
    ) {
        // The three view handles are final and assigned only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.rvLanguage = rvLanguage;
        this.tvLanguages = tvLanguages;
    }
    public abstract void setLocalization(@Nullable app.main.data.model.response.Localization Localization);
    @Nullable
    public app.main.data.model.response.Localization getLocalization() {
        return mLocalization;
    }
    public abstract void setAdapter(@Nullable app.main.ui.main.LanguageRecyclerViewAdapter Adapter);
    @Nullable
    public app.main.ui.main.LanguageRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot controls whether the inflated view is added to root; root may be null when
        // it is false.
        return ViewDataBinding.<FragmentLanguageSelectBinding>inflateInternal(inflater, app.main.R.layout.fragment_language_select, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is returned detached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<FragmentLanguageSelectBinding>inflateInternal(inflater, app.main.R.layout.fragment_language_select, null, false, component);
    }

    @NonNull
    public static FragmentLanguageSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLanguageSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_language_select layout.
        return (FragmentLanguageSelectBinding)bind(component, view, app.main.R.layout.fragment_language_select);
    }
}

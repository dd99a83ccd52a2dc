// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * Base class of the generated bindings. It finds the bound views of an inflated layout
 * (mapBindings), watches the Observable and LiveData objects the generated code registers under
 * its local field ids, and runs the generated executeBindings on the main thread when something
 * is dirty.
 *
 * Rebinding: requestRebind posts one pass to the main looper. While a lifecycle owner is set and
 * not yet STARTED nothing is posted; the pass runs when the owner reaches STARTED. A binding that
 * was included in another (setContainedBinding) hands all of this to the outer binding, which runs
 * it through executeBindingsOn.
 *
 * LiveData is only observed while a lifecycle owner is set (and with that owner). Both kinds of
 * listener hold the binding weakly, so a long-lived view model does not keep views alive.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    /**
     * Key under which a root view holds its binding (View.setTag(int, Object)). No resource is
     * declared for it: View only asks that the key's top byte be 2 or more, and resource type 0xff
     * is never handed out, so it cannot clash with an id of this app.
     */
    private static final int ROOT_BINDING_KEY = 0x7fffdb01;

    private final View root;
    private final FieldListener[] fieldListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // AndroidX also waits here until the root is attached to a window and reruns on
            // reattach; this stub runs the pass on a detached root too.
            if (!waitingForStart()) {
                executePendingBindings(); // else OnStartObserver runs it when the owner starts
            }
        }
    };

    private boolean pendingRebind;
    private boolean executing;
    private boolean registeringLiveData;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private OnStartObserver onStartObserver;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("Not a DataBindingComponent: " + bindingComponent);
        }
        // The component is only checked, never kept; AndroidX stores it as mBindingComponent for
        // the generated code.
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    // ---------------------------------------------------------------- members the generated code fills in

    /** Marks every expression dirty and schedules a pass. */
    public abstract void invalidateAll();

    /** True if some expression is dirty. */
    public abstract boolean hasPendingBindings();

    /** Sets the variable with this BR id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Writes the dirty expressions to the views. Runs on the main thread. */
    protected abstract void executeBindings();

    /**
     * Called when the object registered under localFieldId changed (fieldId is the BR id of the
     * property, 0 for the whole object or a LiveData value). Returns true if something got dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---------------------------------------------------------------- views

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Lets the root view hold this binding, so that DataBindingUtil.getBinding finds it. */
    protected void setRootTag(View view) {
        view.setTag(ROOT_BINDING_KEY, this);
    }

    /** The same for every root of a merge layout. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** The binding whose root is this view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(ROOT_BINDING_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    // ---------------------------------------------------------------- rebinding

    /** Schedules executePendingBindings on the main thread (see the class comment). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (waitingForStart()) {
            return; // OnStartObserver runs the pass once the owner starts
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // AndroidX schedules the pass as a Choreographer frame callback, or on the constructing
        // thread's looper; this stub always posts straight to the main looper.
        mainHandler.post(rebindRunnable);
    }

    /** True while the outermost binding has a lifecycle owner that is not yet STARTED. */
    private boolean waitingForStart() {
        ViewDataBinding top = this;
        while (top.containingBinding != null) {
            top = top.containingBinding;
        }
        LifecycleOwner owner = top.lifecycleOwner;
        return owner != null
                && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Runs the pending bindings now. Must be called on the main thread. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind(); // asked again from inside executeBindings: run another pass later
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // AndroidX asks its OnRebindCallbacks here and lets them halt the pass; this stub has
        // none, so a dirty binding always runs executeBindings.
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs the pending bindings of an included binding, from the outer binding's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes an included binding hand its rebinds to this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    // ---------------------------------------------------------------- lifecycle owner

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Sets the owner used to observe LiveData. Without one LiveData is not observed. While the
     * owner is below STARTED, rebinds wait for it to start.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && onStartObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStartObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (onStartObserver == null) {
                onStartObserver = new OnStartObserver(this);
            }
            owner.getLifecycle().addObserver(onStartObserver);
        }
        for (FieldListener listener : fieldListeners) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    private static final class OnStartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        OnStartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_START) {
                return;
            }
            ViewDataBinding b = binding.get();
            if (b == null) {
                source.getLifecycle().removeObserver(this);
            } else {
                b.executePendingBindings();
            }
        }
    }

    // ---------------------------------------------------------------- observed fields

    /** Watches an Observable under a local field id (null stops watching). True if it changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        FieldListener current = fieldListeners[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        register(localFieldId, new ObservableListener(this, localFieldId, observable));
        return true;
    }

    /** Watches a LiveData under a local field id (null stops watching). True if it changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (liveData == null) {
            return unregisterFrom(localFieldId);
        }
        FieldListener current = fieldListeners[localFieldId];
        if (current != null && current.target == liveData) {
            return false;
        }
        unregisterFrom(localFieldId);
        register(localFieldId, new LiveDataListener(this, localFieldId, liveData));
        return true;
    }

    private void register(int localFieldId, FieldListener listener) {
        fieldListeners[localFieldId] = listener;
        listener.start(lifecycleOwner);
    }

    private boolean unregisterFrom(int localFieldId) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener == null) {
            return false;
        }
        fieldListeners[localFieldId] = null;
        listener.stop();
        return true;
    }

    /** Stops watching every registered object. */
    public void unbind() {
        for (int i = 0; i < fieldListeners.length; i++) {
            unregisterFrom(i);
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (registeringLiveData) {
            return; // the first value LiveData hands a new observer is already read by the caller
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private abstract static class FieldListener {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;

        FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        abstract void start(LifecycleOwner owner);

        abstract void stop();

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        /** Passes a change to the binding, or stops listening if the binding is gone. */
        final void changed(int fieldId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                stop();
            } else {
                b.handleFieldChange(localFieldId, target, fieldId);
            }
        }
    }

    private static final class ObservableListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (sender == target) {
                            changed(propertyId);
                        }
                    }
                };

        ObservableListener(ViewDataBinding binding, int localFieldId, Observable target) {
            super(binding, localFieldId, target);
        }

        @Override
        void start(LifecycleOwner owner) {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void stop() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    private static final class LiveDataListener extends FieldListener implements Observer<Object> {
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> target) {
            super(binding, localFieldId, target);
        }

        @SuppressWarnings("unchecked")
        private LiveData<Object> liveData() {
            return (LiveData<Object>) target;
        }

        @Override
        void start(LifecycleOwner owner) {
            this.owner = owner;
            if (owner == null) {
                return;
            }
            ViewDataBinding b = binding.get();
            boolean wasRegistering = b != null && b.registeringLiveData;
            if (b != null) {
                b.registeringLiveData = true;
            }
            try {
                liveData().observe(owner, this);
            } finally {
                if (b != null) {
                    b.registeringLiveData = wasRegistering;
                }
            }
        }

        @Override
        void stop() {
            liveData().removeObserver(this);
            owner = null;
        }

        @Override
        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (owner != null) {
                liveData().removeObserver(this);
            }
            owner = newOwner;
            if (newOwner != null) {
                liveData().observe(newOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }

    // ---------------------------------------------------------------- finding the bound views

    /**
     * Which bound views of a layout are roots of included layouts. For the view at binding index
     * i, layouts[i] names the included layouts among its children (in layout order), indexes[i]
     * their binding indexes and layoutIds[i] their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Returns an array of numBindings slots holding the views of the layout under root: the root
     * (tag "layout/name_0") at 0, a view tagged "binding_n" at n, a view whose id is a key of
     * viewsWithIds at that key's value, and the binding of an included layout at the index given
     * by includes. The subtree of an included layout is left to its own binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** The same for the roots of a merge layout ("layout/name_0", "layout/name_1", ...). */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return; // already bound by another binding
        }
        Object rawTag = view.getTag();
        String tag = rawTag instanceof String ? (String) rawTag : null;
        int index = -1;
        if (tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            if (!isRoot) {
                // AndroidX does not stop at such a view: it leaves it unbound but still maps views
                // by id and tag below it.
                return; // root of a layout that is not one of ours: its views are not ours either
            }
            index = parseIndex(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tag.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = null;
        int[] includedIndexes = null;
        int[] includedLayoutIds = null;
        if (includes != null && index >= 0 && index < includes.layouts.length) {
            includedNames = includes.layouts[index];
            includedIndexes = includes.indexes[index];
            includedLayoutIds = includes.layoutIds[index];
        }
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includedNames != null) {
                // This matches any root suffix and binds only one child. AndroidX matches only
                // "_0" roots and binds all consecutive roots of an included merge layout together.
                int k = findInclude(includedNames, nextInclude, child.getTag());
                if (k >= 0) {
                    nextInclude = k + 1;
                    if (bindings[includedIndexes[k]] == null) {
                        bindings[includedIndexes[k]] =
                                DataBindingUtil.bind(bindingComponent, child, includedLayoutIds[k]);
                    }
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The first entry of names at or after from that names the layout of a "layout/name_n" tag. */
    private static int findInclude(String[] names, int from, Object rawTag) {
        if (!(rawTag instanceof String)) {
            return -1;
        }
        String tag = (String) rawTag;
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || slash < 0 || underscore <= slash) {
            return -1;
        }
        String name = tag.substring(slash + 1, underscore);
        for (int k = from; k < names.length; k++) {
            if (name.equals(names[k])) {
                return k;
            }
        }
        return -1;
    }

    private static int parseIndex(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- helpers for generated code

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                asComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(asComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent asComponent(Object bindingComponent) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("Not a DataBindingComponent: " + bindingComponent);
        }
        return (DataBindingComponent) bindingComponent;
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}

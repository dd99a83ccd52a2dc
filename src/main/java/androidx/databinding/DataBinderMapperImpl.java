// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name: the app module's mapper and,
 * through its collectDependencies, the mappers of the libraries it uses (landing, debug, desk360 ...).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so DataBindingUtil reaches it by name rather than through app code.
     */
    DataBinderMapperImpl() {
        // The app module's mapper is the one added directly; the merged mapper asks each added
        // mapper in turn for a layout's binding.
        addMapper(new app.main.DataBinderMapperImpl());
    }
}

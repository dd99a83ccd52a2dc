// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name: the app module's mapper and,
 * through its collectDependencies, the mappers of the libraries it uses. It waits here until
 * app.main.DataBinderMapperImpl compiles; until then DataBindingUtil knows no layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.main.DataBinderMapperImpl());
    }
}

// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name: the app module's mapper and,
 * through its collectDependencies, the mappers of the libraries it uses. Until
 * app.main.DataBinderMapperImpl compiles it adds only the mappers that are built (landing, debug).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.teldetro.ares.landing.DataBinderMapperImpl());
        addMapper(new com.teldetro.debug.DataBinderMapperImpl());
        addMapper(new com.teldetro.desk360.DataBinderMapperImpl());
    }
}

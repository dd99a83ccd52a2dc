// Stand-in for the AndroidX data binding runtime (not served by any registry here).
package androidx.databinding;

/**
 * The component handed to generated bindings. This app's binding adapters are all static, so the
 * component carries no members; it only travels from DataBindingUtil to the generated classes.
 */
public interface DataBindingComponent {
}

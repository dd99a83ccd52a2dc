package app.main;

import com.airbnb.epoxy.EpoxyDataBindingPattern;

/**
 * Trigger Data Binding generation for epoxy generated models inside app module.
 */
@EpoxyDataBindingPattern(rClass = R.class, layoutPrefix = "viewholder")
interface EpoxyDataBindingConfig {
}

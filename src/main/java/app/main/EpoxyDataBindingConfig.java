package app.main;

/**
 * Trigger Data Binding generation for epoxy generated models inside app module.
 */
interface EpoxyDataBindingConfig {
}

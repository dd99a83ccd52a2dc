package app.main;

/**
 * Trigger Data Binding generation.
 */

public class DataBindingTriggerClass {
}

package app.main

import com.airbnb.epoxy.ModelCollector

/**
 * Generated model creation extension for model with data binding layout id.
 */
fun ModelCollector.rowHelpBody(modelInitializer: RowHelpBodyBindingModelBuilder.() -> Unit) {
  // The builder lambda configures the model before it is added; a model left without a set id may
  // fail when added.
  val model_ = RowHelpBodyBindingModel_()
  modelInitializer(model_)
  add(model_)
}

/**
 * Generated model creation extension for model with data binding layout id.
 */
fun ModelCollector.rowHelpHeader(modelInitializer: RowHelpHeaderBindingModelBuilder.() -> Unit) {
  val model_ = RowHelpHeaderBindingModel_()
  modelInitializer(model_)
  add(model_)
}

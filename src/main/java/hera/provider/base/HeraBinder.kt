/*
 * Collects any number of binders into a readable mutable list, in argument order.
 */
package hera.provider.base

class HeraBinder constructor(vararg binders: AbstractBinder) {
    val adRendererArray = ArrayList<AbstractBinder>()

    init {
        binders.forEach {
            adRendererArray.add(it)
        }
    }

    interface AbstractBinder
}

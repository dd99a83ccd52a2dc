/*
 * Contract for showing and closing a progress dialog, implemented by hosting activities.
 */
package app.main.base

interface BaseNavigator {

    /**
     * Overloads the no-argument form; callers choose which one they use.
     */
    fun showProgressDialog(isCancelable: Boolean = true)

    fun showProgressDialog()
    fun closeProgressDialog()
}

// Stand-in for navigation-fragment-ktx 2.3.5 (not served by any registry here): the Kotlin
// extension the code calls, handing on to the served navigation-fragment's NavHostFragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/** The destination's arguments as its Args class, read from the fragment's arguments when first used. */
inline fun <reified Args : androidx.navigation.NavArgs> Fragment.navArgs(): androidx.navigation.NavArgsLazy<Args> =
    androidx.navigation.NavArgsLazy(Args::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

// Stand-in for navigation-ui-ktx 2.3.5 (not served by any registry here): the Kotlin extension the
// code calls, handing on to the served navigation-ui's NavigationUI.
@file:JvmName("AppCompatActivityKt")
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
) = NavigationUI.setupActionBarWithNavController(this, navController, configuration)

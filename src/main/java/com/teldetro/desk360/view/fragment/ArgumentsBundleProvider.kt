/*
 * Returns a fragment's arguments bundle when invoked, throwing IllegalStateException if the
 * fragment has no arguments.
 */
package com.teldetro.desk360.view.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(private val thisNavArgs: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return thisNavArgs.arguments
            ?: throw IllegalStateException("Fragment ${thisNavArgs} has null arguments")
    }
}

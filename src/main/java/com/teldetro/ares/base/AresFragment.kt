package com.teldetro.ares.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.teldetro.ares.helper.CacheManager
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/** The base of the ares fragments: hears AresBus while it lives. */
abstract class AresFragment : Fragment(), AresScreen {

    val cacheManager: CacheManager by inject()

    private var busListener: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hears the bus from onCreate to onDestroy, not per view, so it keeps hearing it while its
        // view is destroyed.
        busListener = disposableListener(javaClass.simpleName)
    }

    override fun onDestroy() {
        busListener?.dispose()
        super.onDestroy()
    }
}

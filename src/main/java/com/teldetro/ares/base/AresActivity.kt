package com.teldetro.ares.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.helper.CacheManager
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * The data-binding base of the ares screens: sets [getLayoutResId] as content, keeps its binding (passed
 * through [transformFuntion]) and hears AresBus while it lives.
 */
abstract class AresActivity<T : ViewDataBinding> : AppCompatActivity(), AresScreen {

    lateinit var binding: T

    val cacheManager: CacheManager by inject()

    private var busListener: Disposable? = null

    abstract fun getLayoutResId(): Int

    open val transformFuntion: T.() -> T = { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner is set before transformFuntion runs, so LiveData read by the layout
        // follows this activity's lifecycle.
        binding = DataBindingUtil.setContentView<T>(this, getLayoutResId()).apply { lifecycleOwner = this@AresActivity }
        // The binding returned by transformFuntion replaces the inflated one. The default returns
        // it unchanged.
        binding = binding.transformFuntion()
        // The subclass's simple name is passed, not AresActivity's.
        busListener = disposableListener(javaClass.simpleName)
    }

    override fun onDestroy() {
        // Stops hearing the bus before the activity is torn down.
        busListener?.dispose()
        super.onDestroy()
    }
}

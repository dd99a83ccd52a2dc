package com.teldetro.ares.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.ares.helper.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

/** The base of the ares view models: started with its screen as [navigator], observable by its bindings. */
abstract class AresViewModel<N : BaseNavigator> : ViewModel(), Observable, KoinComponent {

    /**
     * Set by start. Reading it before start throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: N

    val cacheManager: CacheManager by inject()

    private val callbacks = PropertyChangeRegistry()

    open fun start(navigator: N) {
        this.navigator = navigator
    }

    /**
     * Runs on the main thread and is cancelled when the view model is cleared.
     */
    fun launchOnUi(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main, block = block)

    /**
     * Together with removeOnPropertyChangedCallback, this lets bindings observe the view model
     * without it extending BaseObservable.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = callbacks.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = callbacks.remove(callback)

    /** Tells the bindings that every property may have changed. */
    fun notifyChange() = callbacks.notifyCallbacks(this, 0, null)
}

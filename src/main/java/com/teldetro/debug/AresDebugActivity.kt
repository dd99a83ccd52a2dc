package com.teldetro.debug

import androidx.databinding.ViewDataBinding
import com.teldetro.ares.base.AresActivity

/**
 * The data-binding base of a debug build's screens (the app's BaseDebugActivity extends it): an
 * [AresActivity] under the debug module's name.
 */
abstract class AresDebugActivity<T : ViewDataBinding> : AresActivity<T>()

package com.teldetro.logger;

/**
 * The data binding mapper of the com.teldetro.logger module, which the app's mapper lists among its
 * dependencies. The module has no data-bound layouts, so, like the adapters library's mapper, it
 * maps nothing.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

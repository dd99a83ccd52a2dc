/*
 * Declares an internal view model with no members of its own, taking all behaviour from
 * VkBaseViewModel.
 */
package com.evtetra.sdk.viewmodel

internal class WebVm : VkBaseViewModel()

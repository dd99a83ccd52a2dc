/*
 * Shows a web page in a WebView. newInstance puts the URL into the fragment arguments, and
 * onCreateView reads it back and loads it into the binding's webView.
 */
package com.evtetra.sdk.ui.verificationprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.databinding.VkFragmentWebBinding
import com.evtetra.sdk.viewmodel.WebVm

internal class WebFragment : BaseFragment<WebVm, VkFragmentWebBinding>() {
    override val viewModelClass: Class<WebVm> = WebVm::class.java

    /**
     * Read lazily from arguments on first use in onCreateView. It is null if no arguments or key
     * were set.
     */
    private val url by lazy { arguments?.getString(KEY_URL) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = VkFragmentWebBinding.inflate(inflater, container, false)
        binding.webView.loadUrl(url)

        return binding.root
    }

    companion object {
        fun newInstance(url: String): WebFragment {
            return WebFragment().apply {
                // Keeping the URL in arguments rather than a field lets it survive when the system
                // recreates the fragment.
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                }
            }
        }

        /**
         * This key is shared by newInstance, which writes the URL, and the url lookup, which reads
         * it.
         */
        private const val KEY_URL = "KEY_URL"
    }
}

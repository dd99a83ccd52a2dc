package app.main.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.main.databinding.FragmentCameraPermissionBinding
import app.main.utils.cache.Cache
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Tells why the camera is needed; its button asks again through MainViewModel.requestCameraPermission
 * (the app settings once the system prompt was refused).
 */
class CameraPermissionDialogFragment : DialogFragment() {

    private val cache: Cache by inject()
    /**
     * sharedViewModel returns the activity's MainViewModel, so the button's request reaches the
     * instance the activity observes.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCameraPermissionBinding.inflate(inflater, container, false)
        // With the view's lifecycle, the binding's LiveData stops updating once the dialog's view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = mainViewModel
        // Observed with the view's lifecycle, so no update reaches a destroyed binding.
        cache.localization.observe(viewLifecycleOwner) { binding.localization = it }
        return binding.root
    }
}

/*
 * Shows the storage permission message as a dialog bound to the activity-shared MainViewModel and
 * to localized strings from the cache. The view is inflated with data binding in onCreateView, so
 * binding is set before onViewCreated assigns its variables. Dismissing the dialog clears the
 * image held in the shared view model.
 */
package app.main.ui.main.recognitionResult.textResult

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.main.R
import app.main.databinding.FragmentStoragePermissionBinding
import app.main.ui.main.MainViewModel
import app.main.utils.cache.Cache
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The app use this class to show storage permission message
 */
class StoragePermissionDialogFragment : DialogFragment() {

    lateinit var binding: FragmentStoragePermissionBinding

    private val cache: Cache by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()

    companion object {
        const val TAG = "CameraPermissionDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_storage_permission, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = mainViewModel
        // Localization is observed on the view lifecycle, so the binding is refreshed each time
        // the cached value changes, and observation stops when the dialog's view is destroyed.
        cache.localization.observe(viewLifecycleOwner, {
            binding.localization = it
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.clearImage()
    }
}

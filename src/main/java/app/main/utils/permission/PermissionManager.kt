// The app's runtime permission helper (its calls follow the eazypermissions coroutine API): suspends on a real permission request.
package app.main.utils.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.eazypermissions.common.model.PermissionResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PermissionManager {
    private const val TAG_PREFIX = "app.main.utils.permission.PermissionManager:"

    /**
     * Asks for [permissions] on behalf of [fragment] and suspends until the user answers the system
     * prompt. Returns PermissionGranted at once when everything is already granted. A refused
     * permission for which the system would no longer show a rationale is reported as
     * PermissionDeniedPermanently, other refusals as PermissionDenied.
     */
    suspend fun requestPermissions(
        fragment: Fragment,
        requestId: Int,
        vararg permissions: String
    ): PermissionResult = withContext(Dispatchers.Main) {
        // Runs on Main because fragment transactions and the result launcher need the main thread.
        val context = fragment.requireContext()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        // An empty permission list also ends here as granted.
        if (missing.isEmpty()) {
            return@withContext PermissionResult.PermissionGranted(requestId)
        }

        val manager = fragment.childFragmentManager
        val tag = TAG_PREFIX + requestId
        // A leftover fragment with the same tag is removed first, so the new request is the only
        // one under that tag.
        manager.findFragmentByTag(tag)?.let {
            manager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }

        val answer = CompletableDeferred<Map<String, Boolean>>()
        val request = PermissionRequestFragment()
        // onResult is set before the fragment is added. Otherwise its onCreate would see null and
        // remove it as a leftover.
        request.onResult = { answer.complete(it) }
        // commitNow brings the fragment to created before launch; a launcher cannot start before
        // its fragment is created.
        manager.beginTransaction().add(request, tag).commitNowAllowingStateLoss()
        try {
            request.launch(missing.toTypedArray())
            val granted = answer.await()
            // A permission missing from the result map counts as denied. For example, a cancelled
            // request returns an empty map.
            val denied = missing.filter { granted[it] != true }
            when {
                denied.isEmpty() -> PermissionResult.PermissionGranted(requestId)
                else -> {
                    // After a refusal, a rationale of false means the system will not show the
                    // prompt again.
                    val permanently = denied.filter { !fragment.shouldShowRequestPermissionRationale(it) }
                    // If any refusal is permanent, only the permanent ones are reported; the
                    // others are dropped from the result.
                    if (permanently.isNotEmpty()) {
                        PermissionResult.PermissionDeniedPermanently(requestId, permanently)
                    } else {
                        PermissionResult.PermissionDenied(requestId, denied)
                    }
                }
            }
        } finally {
            // This also runs on cancellation, so the fragment never outlives the waiting
            // coroutine.
            request.onResult = null
            // A transaction on a destroyed manager would throw, so removal is skipped then.
            if (request.isAdded && !manager.isDestroyed) {
                manager.beginTransaction().remove(request).commitAllowingStateLoss()
            }
        }
    }
}

/** Headless child fragment that owns the permission launcher for one request. */
class PermissionRequestFragment : Fragment() {
    internal var onResult: ((Map<String, Boolean>) -> Unit)? = null

    private val launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val callback = onResult
            // Cleared before the call, so each request's callback runs at most once.
            onResult = null
            callback?.invoke(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the process or activity was recreated: the waiting coroutine is gone.
        if (onResult == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    internal fun launch(permissions: Array<String>) {
        launcher.launch(permissions)
    }
}

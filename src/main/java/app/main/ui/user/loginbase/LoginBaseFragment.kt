package app.main.ui.user.loginbase

import androidx.fragment.app.Fragment

// TEMP: stands until issue 11 brings LoginBaseFragment into the build (delete this file then).
class LoginBaseFragment : Fragment() {
    companion object {
        var fromMain = false
    }
}

/*
 * Marker listener interface that is also a LifecycleObserver and bounds ESPNotifier's listener
 * type.
 */
package esp.core

import androidx.lifecycle.LifecycleObserver

interface ESPListener : LifecycleObserver

/*
 * Tracks the currently resumed activity through lifecycle callbacks and passes it, weakly held, to
 * a job runner, so blocks given to runWithActivity run once an activity is in the foreground.
 * Resume and pause events also go to each provider callback.
 */
package hera.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import hera.di.UtilsModule
import hera.provider.ProviderFactory
import hera.provider.base.ProviderActivityCallback
import java.lang.ref.WeakReference

object HeraActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    private val jobRunner = UtilsModule.provideJobRunner()
    /**
     * Setting this also sets the job runner's activity, which runs any queued blocks if an
     * activity is held.
     */
    private var currentActivity: WeakReference<Activity> = WeakReference(null)
        set(value) {
            field = value
            jobRunner.activity = value
        }
    private val activityCallbacks: List<ProviderActivityCallback> = ProviderFactory.activityCallback

    /**
     * Runs block now if an activity is resumed, otherwise on the next resume.
     */
    fun runWithActivity(block: (Activity) -> Unit) {
        jobRunner.push(block)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        activityCallbacks.forEach { it.onActivityResumedCallback(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only if the paused activity is the tracked one, so a different activity that has
        // already resumed stays current.
        if (currentActivity.get() == activity) {
            currentActivity = WeakReference(null)
        }
        activityCallbacks.forEach { it.onActivityPausedCallback(activity) }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

/*
 * Same check as the app-tasks variant but through getRunningTasks: a task counts only when its
 * base activity's package matches this app, and its top activity then goes to handleTopActivity.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public final class RunningTaskMonitor extends TaskMonitor {
    public RunningTaskMonitor(Context context, MonitorCallback callback) {
        super(context, callback);
    }

    @Override
    public final void checkTasks() {
        // The argument caps how many running tasks the system returns on each poll.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : this.activityManager.getRunningTasks(10)) {
            if(runningTaskInfo != null && this.isOwnPackage(runningTaskInfo.baseActivity.getPackageName())) {
                ComponentName baseActivity = runningTaskInfo.baseActivity;
                this.handleTopActivity(runningTaskInfo.topActivity);
            }
        }
    }
}

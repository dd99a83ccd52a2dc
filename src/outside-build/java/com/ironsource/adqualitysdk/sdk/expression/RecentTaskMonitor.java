/*
 * Polls the app's own tasks through ActivityManager.getAppTasks and, for each task whose base
 * activity belongs to this package, hands the task's top activity to
 * TaskMonitor.handleTopActivity.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public final class RecentTaskMonitor extends TaskMonitor {
    public RecentTaskMonitor(Context context, MonitorCallback callback) {
        super(context, callback);
    }

    @Override
    public final void checkTasks() {
        for (ActivityManager.AppTask task : this.activityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo recentTaskInfo = task.getTaskInfo();
            // Tasks with no task info or no base activity are skipped.
            if(recentTaskInfo != null && recentTaskInfo.baseActivity != null
                    && this.isOwnPackage(recentTaskInfo.baseActivity.getPackageName())) {
                ComponentName baseActivity = recentTaskInfo.baseActivity;
                this.handleTopActivity(recentTaskInfo.topActivity);
            }
        }
    }
}

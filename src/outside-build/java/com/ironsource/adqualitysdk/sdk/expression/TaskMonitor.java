/*
 * Polls task state on its own HandlerThread every 50 ms while running and turns it into callback
 * events. Subclasses implement checkTasks and pass each top activity to handleTopActivity, which
 * watches for one activity class, matched by name case-insensitively. The first sighting stamps
 * lastCheckTime; once Core's check interval has passed with it still seen, inTargetApp is set and
 * onTick is posted. When it leaves after that, the state resets and onStarted is posted. start()
 * and stop() flip a flag guarded by the object lock, and the poll task reposts itself only while
 * that flag is set.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ExpandableListView;

public abstract class TaskMonitor {
    protected ActivityManager activityManager;
    protected MonitorCallback callback;
    /**
     * Zero means no sighting has been stamped yet since start() or since the activity last left.
     */
    private long lastCheckTime;
    private boolean running = false;
    /**
     * True after onTick has been posted; it suppresses further ticks until the monitored activity
     * leaves the top.
     */
    private boolean inTargetApp = false;
    private SafeRunnable pollTask;
    private String packageName;
    private Looper looper;
    private HandlerThread handlerThread;
    private Handler handler;

    public TaskMonitor(Context context, MonitorCallback callback) {
        this.pollTask = new SafeRunnable() {
            @Override
            public final void execute() throws Exception {
                checkTasks();
                if(TaskMonitor.this.isRunning()) {
                    // A stop() that lands during checkTasks still prevents the repost, because the
                    // flag is read after the check.
                    handler.postDelayed(this, 50L);
                }

            }
        };
        this.activityManager = (ActivityManager)context.getSystemService(decryptString("",
                TextUtils.getOffsetAfter("", 0) + 31091).intern());

        this.packageName = context.getPackageName();
        this.callback = callback;
        // The thread is started here so that start() can post to the handler right away.
        this.startHandlerThread();
    }

    public abstract void checkTasks();

    // Tracks entering and leaving the monitored activity on top of the app's task
    protected final void handleTopActivity(ComponentName topActivity) {
        // If the activity disappears before the interval has elapsed, neither branch runs and the
        // first stamp is kept: with a 1000 ms interval, seen at 0, gone at 400 and back at 1200,
        // onTick is posted at once.
        if(!this.inTargetApp && isMonitoredActivity(topActivity)) {
            this.onPollTick();
        } else if(this.inTargetApp && !isMonitoredActivity(topActivity)) {
            // Clearing the stamp makes the next sighting start a fresh interval.
            this.lastCheckTime = 0L;
            this.inTargetApp = false;
            this.notifyStarted();
        }

    }

    /**
     * A null package fails equalsIgnoreCase and returns false.
     */
    protected final boolean isOwnPackage(String basePackage) {
        return this.packageName.equalsIgnoreCase(basePackage);
    }

    private static boolean isMonitoredActivity(ComponentName activity) {
        if(activity == null) {
            return false;
        }
        // The class name to match is produced at runtime by decryptString.
        return decryptString("",
                Color.red(0) + 15859).intern().equalsIgnoreCase(activity.getClassName());
    }

    private boolean isIntervalElapsed() {
        // With an interval of 2000, a stamp of 10000 and a current time of 11500, the difference
        // is 1500 and this is false; it becomes true at 12000.
        return System.currentTimeMillis() - this.lastCheckTime >= Core.getInstance().getCheckInterval();
    }

    private void onPollTick() {
        if(this.lastCheckTime == 0L) {
            this.lastCheckTime = System.currentTimeMillis();
        }

        if(this.isIntervalElapsed()) {
            this.inTargetApp = true;
            this.dispatchTick();
        }

    }

    private void startHandlerThread() {
        this.handlerThread = new HandlerThread(decryptString("",
                ExpandableListView.getPackedPositionGroup(0L) + 10937).intern());
        this.handlerThread.start();
        this.looper = this.handlerThread.getLooper();
        this.handler = new Handler(this.looper);
    }

    /**
     * A restart clears lastCheckTime but leaves inTargetApp as it was.
     */
    public final synchronized void start() {
        if(!this.isRunning()) {
            this.setRunning(true);
            this.lastCheckTime = 0L;
            this.handler.post(this.pollTask);
        }
    }

    public final synchronized void stop() {
        if(this.isRunning()) {
            this.setRunning(false);
            // Removes the queued next poll; a poll that is already running ends without reposting.
            this.handler.removeCallbacks(this.pollTask);
        }
    }

    private void dispatchTick() {
        if(this.callback != null) {
            // The callback is handed to TaskRunner instead of running on the polling thread.
            TaskRunner.post(new Runnable() {
                @Override
                public final void run() {
                    TaskMonitor.this.callback.onTick();
                }
            });
        }
    }

    private void notifyStarted() {
        if(this.callback != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public final void run() {
                    TaskMonitor.this.callback.onStarted();
                }
            });
        }
    }

    /**
     * Synchronized so the polling thread sees changes made by start() and stop().
     */
    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public final synchronized boolean isRunning() {
        return this.running;
    }

    /**
     * After the casts in decryptString, only the low 16 bits of this value affect the output.
     */
    private static long cipherKey = -8642564887252163135L;

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String encoded, int key) {
        char[] data1 = encoded != null ? encoded.toCharArray() : null;

        // The index and shift live in static DecryptStateC fields, so the lock keeps concurrent
        // calls from overwriting each other's progress.
        synchronized(DecryptStateC.lock) {
            DecryptStateC.shift = key;
            char[] data = new char[data1.length];
            DecryptStateC.index = 0;

            while(DecryptStateC.index < data1.length) {
                // Each output char is the input char XOR index times shift XOR the key, truncated
                // to 16 bits.
                data[DecryptStateC.index] = (char)(int)(data1[DecryptStateC.index] ^ (DecryptStateC.index * DecryptStateC.shift) ^ cipherKey);
                ++DecryptStateC.index;
            }

            return new String(data);
        }
    }
}

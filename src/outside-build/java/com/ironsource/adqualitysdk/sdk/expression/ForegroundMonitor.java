/*
 * Reports when the app goes to the background and comes back, using activity lifecycle callbacks
 * registered with ActivityHolder in the constructor. A pause schedules a 500 ms task on a
 * main-thread handler that sets backgrounded and calls onBackground. A create, start or resume
 * inside that window cancels the task, so moving between the app's own activities reports nothing.
 * A later resume that finds backgrounded set clears it and calls onForeground; release() cancels
 * pending work and unregisters.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ForegroundMonitor {
    ForegroundListener listener = null;
    /**
     * Set only by the delayed pause task and cleared on the next resume, so onForeground fires at
     * most once per background period.
     */
    boolean backgrounded = false;
    private Handler handler;
    private ActivityCallback lifecycleCallbacks = null;

    public ForegroundMonitor(ForegroundListener listener) {
        this.listener = listener;
        // Bound to the main looper so the delayed pause task runs on the same thread as the
        // lifecycle callbacks that cancel it.
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityCallbackBase() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ForegroundMonitor.this.handler.removeCallbacksAndMessages((Object)null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                ForegroundMonitor.this.handler.removeCallbacksAndMessages((Object)null);
            }

            @Override
            public final void onActivityResumed(final Activity activity) {
                // The flag is checked before pending work is cleared: pause at 0 ms and resume at
                // 300 ms cancels the task with no calls, while resume at 800 ms follows
                // onBackground at 500 ms and triggers onForeground.
                if(ForegroundMonitor.this.backgrounded) {
                    ForegroundMonitor.this.backgrounded = false;
                    if(ForegroundMonitor.this.listener != null) {
                        ForegroundMonitor.this.listener.onForeground(activity);
                    }
                }

                // Passing null removes every pending callback on this handler, including any
                // queued pause task.
                ForegroundMonitor.this.handler.removeCallbacksAndMessages((Object)null);
            }

            @Override
            public final void onActivityPaused(final Activity activity) {
                // Treated as backgrounded unless an activity is created, started or resumed within the delay
                ForegroundMonitor.this.handler.postDelayed(new SafeRunnable() {
                    @Override
                    public final void execute() {
                        ForegroundMonitor.this.backgrounded = true;
                        if(ForegroundMonitor.this.listener != null) {
                            ForegroundMonitor.this.listener.onBackground(activity);
                        }

                    }
                }, 500L);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }
        };
        // Monitoring begins as soon as the object is constructed; no separate start call exists.
        ActivityHolder.getInstance().register(this.lifecycleCallbacks);
    }

    /**
     * Setting the field to null makes repeated calls unregister only once; the listener itself is
     * kept.
     */
    public final void release() {
        this.handler.removeCallbacksAndMessages((Object)null);
        if(this.lifecycleCallbacks != null) {
            ActivityHolder.getInstance().unregister(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
    }
}

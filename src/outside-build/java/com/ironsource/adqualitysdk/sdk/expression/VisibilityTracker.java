/*
 * A singleton keeps the views that ViewCollector returned on the last scan and tells registered
 * listeners which views appeared or vanished. On each ScanScheduler scan it compares the new
 * collection with the known list: unknown views are stored and reported through onViewAdded, and
 * known views that are missing are dropped and reported through onViewRemoved. The scan callback
 * is registered when a listener is added and removed when the last listener leaves. A new listener
 * is also sent the currently known views through TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class VisibilityTracker {
    private static VisibilityTracker instance;
    private List<View> views = new ArrayList();
    private List<ViewAttachListener> listeners = new ArrayList();
    /**
     * Scratch list reused on each scan; it is cleared at both ends, so it stays empty between
     * scans.
     */
    private List<View> pendingViews = new ArrayList();
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public final void onScan() {
            List<View> newViews = ViewCollector.collectViews();
            // Whatever is still pending after the first loop is no longer present
            pendingViews.clear();
            pendingViews.addAll(views);

            int i;
            View view;

            // With known views [A,B] and a new collection [B,C], B is taken off pending and C is
            // added and reported; A is left in pending and reported as removed, leaving [B,C].
            for(i = 0; i < newViews.size(); ++i) {
                view = (View)newViews.get(i);
                pendingViews.remove(view);
                // Membership uses equals, so a view that appears twice in one collection is added
                // and reported only once.
                if (!views.contains(view)) {
                    views.add(view);
                    dispatchViewAdded(view);
                }
            }

            for(i = 0; i < pendingViews.size(); ++i) {
                view = (View)pendingViews.get(i);
                views.remove(view);
                dispatchViewRemoved(view);
            }

            pendingViews.clear();
        }
    };

    private VisibilityTracker() {
    }

    public static synchronized VisibilityTracker getInstance() {
        if(instance == null) {
            instance = new VisibilityTracker();
        }
        return instance;
    }

    public final void addListener(final ViewAttachListener listener) {
        synchronized(this) {
            this.listeners.add(listener);
        }

        // Called on every addListener, not only for the first listener.
        ScanScheduler.getInstance().addCallback(this.scanCallback);
        // Report the views that are already known to the new listener
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public final void execute() {
                for (View view : views) {
                    listener.onViewAdded(view);
                }
            }
        });
    }

    public final void removeListener(ViewAttachListener listener) {
        synchronized(this) {
            this.listeners.remove(listener);
            // The scan stops only when no listeners remain.
            if(this.listeners.size() == 0) {
                ScanScheduler.getInstance().removeCallback(scanCallback);
            }

        }
    }

    /**
     * Synchronized on the tracker so the listener list cannot change in the middle of a dispatch.
     */
    private synchronized void dispatchViewAdded(View view) {
        for (ViewAttachListener listener : this.listeners) {
            listener.onViewAdded(view);
        }
    }

    private synchronized void dispatchViewRemoved(View view) {
        for (ViewAttachListener listener : this.listeners) {
            listener.onViewRemoved(view);
        }
    }
}

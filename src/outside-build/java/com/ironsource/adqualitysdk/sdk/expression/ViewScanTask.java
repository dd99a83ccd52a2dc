/*
 * Gathers the views one tracker should examine and delivers them to it. The scan starts from one
 * view, or from the whole activity when that view is null. The result is given to the tracker's
 * trackViews either at once or through a ViewScanCallback task, chosen by the tracker's async
 * setting.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

final class ViewScanTask extends Task2 {
    final WebViewTracker tracker;
    private Activity activity;
    private View view;

    ViewScanTask(WebViewTracker webViewTracker, Activity activity, View view) {
        this.tracker = webViewTracker;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void execute() {
        this.tracker.matchedViews.clear();
        WebViewTracker.collectViews(this.activity, this.view, this.tracker.webViewClass, this.tracker.settings.recursive, this.tracker.settings.viewTypes, this.tracker.settings.allowedPackages, this.tracker.matchedViews);
        // Tests the start view on its own and appends it after the views found beneath it.
        if (ViewUtils.matchesView(this.view, this.tracker.webViewClass, null, this.tracker.settings.viewTypes, this.tracker.settings.allowedPackages)) {
            this.tracker.matchedViews.add(this.view);
        }
        // Delivers a copy, because the next scan clears and refills the tracker's shared
        // matchedViews list.
        ArrayList arrayList = new ArrayList(this.tracker.matchedViews);
        if (this.tracker.settings.async) {
            TaskRunner.schedule(new ViewScanCallback(this, arrayList));
        } else {
            this.tracker.trackViews(arrayList);
        }
    }
}

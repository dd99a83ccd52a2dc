/*
 * Hands a finished scan's list of matched views to the tracker that owns the scanning task, once
 * TaskRunner runs it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

final class ViewScanCallback extends Task2 {
    private List results;
    private ViewScanTask parentTask;

    ViewScanCallback(ViewScanTask viewScanTask, List list) {
        this.parentTask = viewScanTask;
        this.results = list;
    }

    @Override
    public final void execute() {
        this.parentTask.tracker.trackViews(this.results);
    }
}

/*
 * Connects activity destruction to the reporter: each destroyed activity submits a
 * DestroyReportTask that reaches the reporter through owner.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;

final class ReporterActivityCallbacks extends ActivityCallbackBase {
    final MediationRevenueReporter owner;

    ReporterActivityCallbacks(MediationRevenueReporter mediationRevenueReporter) {
        this.owner = mediationRevenueReporter;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        TaskRunner.submit(new DestroyReportTask(this));
    }
}

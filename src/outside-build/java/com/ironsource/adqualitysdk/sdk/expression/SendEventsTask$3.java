/*
 * Hands the batch payload built by a SendEventsTask to that task's listener; the task posts it
 * through TaskRunner after buildPayload returns.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class SendEventsTask$3 extends BaseTask {
    private JSONObject payload;
    private SendEventsTask parentTask;

    SendEventsTask$3(SendEventsTask sendEventsTask, JSONObject jSONObject) {
        super();
        this.parentTask = sendEventsTask;
        this.payload = jSONObject;
    }

    @Override
    public final void execute() {
        this.parentTask.listener.onEventGenerated(this.payload);
    }
}

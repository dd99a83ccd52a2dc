/*
 * Hands a payload finished by a SendEventTask to that task's listener; the task posts it through
 * TaskRunner once buildPayload has returned.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class SendEventTask$1 extends BaseTask {
    private JSONObject payload;
    private SendEventTask parentTask;

    SendEventTask$1(SendEventTask sendEventTask, JSONObject jSONObject) {
        super();
        this.parentTask = sendEventTask;
        this.payload = jSONObject;
    }

    @Override
    public final void execute() {
        this.parentTask.listener.onEventGenerated(this.payload);
    }
}

/*
 * Remote call that TelemetryClient.log submits. Once the client is connected, it sends the stored
 * TelemetryData to the telemetry service and completes the task.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ConfigCallback implements RemoteCall {
    private final TelemetryData config;

    ConfigCallback(TelemetryData config) {
        this.config = config;
    }

    @Override
    public final void accept(Object clientObject, Object taskObject) {
        final GmsClient client = (TelemetryServiceClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) taskObject;
        ((ClientTelemetryService) client.getService()).log(config);
        // The task completes with null, matching Task<Void>, and only after the log call returns
        // without throwing.
        taskSource.setResult(null);
    }
}

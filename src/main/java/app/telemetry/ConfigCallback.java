package app.telemetry;

import com.google.android.gms.tasks.TaskCompletionSource;

import j3.k_2;

import k3.s_2;

final class ConfigCallback implements k_2 {
    private final s_2 config;

    ConfigCallback(s_2 config) {
        this.config = config;
    }

    @Override
    public final void accept(Object clientObject, Object taskObject) {
        s_2 config = this.config;
        final k3.c_2 client = (TelemetryServiceClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) taskObject;
        int apiVersion = app.telemetry.TelemetryClient.apiVersion;
        ((ClientTelemetryService) client.C()).log(config);
        // Reached only if log returns without throwing.
        taskSource.setResult(null);
    }
}

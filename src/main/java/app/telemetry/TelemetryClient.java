/*
 * Google API wrapper that logs TelemetryData through the client-telemetry service. The static
 * block builds the Api from a ClientFactory and a client key before any instance exists. log wraps
 * the data in a ConfigCallback, declares the required features and submits it as a best-effort
 * write. The returned task completes when the callback has passed the data to the service.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int apiVersion;
    private static final Api.ClientKey<TelemetryServiceClient> clientKey;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> clientBuilder;
    private static final Api<TelemetryLoggingOptions> api;

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zaf.zaa);
        // Missing features are not resolved automatically for this call.
        builder.setAutoResolveMissingFeatures(false);
        // The callback logs exactly the data passed to log.
        builder.run(new ConfigCallback(data));
        // The built call is queued through GoogleApi's best-effort write path, and its Task is
        // returned to the caller.
        return doBestEffortWrite(builder.build());
    }

    static {
        apiVersion = 0;
        clientKey = new Api.ClientKey<>();
        clientBuilder = new ClientFactory();
        api = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
    }
}

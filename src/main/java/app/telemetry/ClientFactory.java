/*
 * Builds the TelemetryServiceClient when the Google API framework needs a connection for the Api
 * that TelemetryClient registers. It hands over the context, looper, settings, callbacks and
 * telemetry options it receives unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

final class ClientFactory extends Api.AbstractClientBuilder {
    ClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object optionsObject, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The options object must be a TelemetryLoggingOptions, or the cast throws ClassCastException.
        TelemetryLoggingOptions options = (TelemetryLoggingOptions) optionsObject;
        // The options are kept by the service client and later sent as extra arguments of its
        // service request.
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, listener);
    }
}

/*
 * GmsClient that binds to the Play services client-telemetry service. It supplies the start
 * action, the interface descriptor, a minimum version and the required features. It wraps the
 * binder it receives in a ClientTelemetryService, and it attaches the options given by
 * ClientFactory to the service request.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

public final class TelemetryServiceClient extends GmsClient {
    private final TelemetryLoggingOptions telemetryConfig;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The options are kept only to build the request extras in getGetServiceRequestExtraArgs.
        super(context, looper, 270, settings, callbacks, listener);
        telemetryConfig = options;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int getMinApkVersion() {
        // The client reports this value as the lowest Play services version it works with.
        return 203390000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null service interface.
        IInterface localInterface;
        ClientTelemetryService service;
        if (binder == null) {
            service = null;
        } else {
            // The descriptor must stay identical to the string returned by getServiceDescriptor().
            // A same-process binder is used directly; a remote one is wrapped.
            localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (localInterface instanceof ClientTelemetryService) {
                service = (ClientTelemetryService) localInterface;
            } else {
                service = new ClientTelemetryService(binder);
            }
        }
        return service;
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // The same feature list is declared by TelemetryClient.log when it builds its call.
        return zaf.zab;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The bundle produced by the stored options is sent with the service request.
        return telemetryConfig.zaa();
    }
}

package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import j3.j_2;

import k3.g_2;
import k3.v_2;

public final class TelemetryServiceClient extends g_2 {
    private final v_2 telemetryConfig;

    public TelemetryServiceClient(Context context, Looper looper, k3.d_2 settings, v_2 options, j3.d_2 callbacks, j_2 listener) {
        super(context, looper, 270, settings, callbacks, listener);
        telemetryConfig = options;
    }

    @Override
    protected final String E() {
        // This action string is used to bind to the telemetry service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int l() {
        return 203390000;
    }

    @Override
    protected final IInterface s(IBinder binder) {
        IInterface localInterface;
        ClientTelemetryService service;
        // A null binder yields a null service, not an exception.
        if (binder == null) {
            service = null;
        } else {
            // The descriptor must stay identical to the string returned by D(). A same-process
            // binder is used directly; a remote one is wrapped.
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
    protected final boolean H() {
        return true;
    }

    @Override
    public final Feature[] v() {
        return t3.d_2.b;
    }

    @Override
    protected final Bundle z() {
        // The connection Bundle comes from the options given at construction.
        return telemetryConfig.d();
    }
}

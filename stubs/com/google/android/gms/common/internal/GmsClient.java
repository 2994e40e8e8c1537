// Stand-in for Google Play services' client framework (a host that cannot run here): a client of a
// bound service, built with a service id, settings and callbacks. connect() binds it to a
// LocalService that answers to the client's descriptor; getService() is the service.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient implements Api.Client {
    private IInterface service;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    }

    protected abstract String getStartServiceAction();

    protected abstract String getServiceDescriptor();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public int getMinApkVersion() {
        return 0;
    }

    protected boolean getUseDynamicLookup() {
        return false;
    }

    public Feature[] getApiFeatures() {
        return new Feature[0];
    }

    protected Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    @Override
    public void connect() {
        // Binding is immediate and in-process here, and ignores getMinApkVersion, getApiFeatures
        // and getUseDynamicLookup, while the SDK binds to Play services asynchronously.
        service = createServiceInterface(LocalService.bind(getStartServiceAction(), getServiceDescriptor(),
                getGetServiceRequestExtraArgs()));
    }

    public final IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the service
// end, in this process. It takes transactions that carry its descriptor as interface token and
// keeps each Parcelable argument it reads, so a run can read back what was sent.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class LocalService extends Binder {
    private static final List<TelemetryData> received = new ArrayList<>();
    private final String descriptor;

    private LocalService(String descriptor) {
        this.descriptor = descriptor;
    }

    static IBinder bind(String action, String descriptor, Bundle extras) {
        return new LocalService(descriptor);
    }

    public static synchronized List<TelemetryData> getReceived() {
        return new ArrayList<>(received);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(descriptor);
        TelemetryData telemetry = data.readInt() != 0 ? TelemetryData.CREATOR.createFromParcel(data) : null;
        synchronized (LocalService.class) {
            received.add(telemetry);
        }
        return true;
    }
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry
// logging options; zaa() is the Bundle sent with a connection.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public final class TelemetryLoggingOptions {
    private final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }

    public Bundle zaa() {
        Bundle bundle = new Bundle();
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }
}

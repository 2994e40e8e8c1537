// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry
// logging client.
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface TelemetryLoggingClient {
    Task<Void> log(TelemetryData data);
}

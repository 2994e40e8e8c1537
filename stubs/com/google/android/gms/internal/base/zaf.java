// Stand-in for Google Play services' client framework (a host that cannot run here): the features of
// client telemetry, the one a call needs (zaa) and those of the client (zab).
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class zaf {
    public static final Feature zaa = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] zab = {zaa};

    private zaf() {
    }
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the features of client telemetry.
package t3;

import com.google.android.gms.common.Feature;

public final class d_2 {
    public static final Feature[] a = {new Feature("CLIENT_TELEMETRY", 1)};
    public static final Feature[] b = a;

    private d_2() {
    }
}

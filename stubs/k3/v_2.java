// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry logging options; d() is
// the Bundle sent with a connection.
package k3;

import android.os.Bundle;

public final class v_2 {
    private final String api;

    public v_2(String api) {
        this.api = api;
    }

    public Bundle d() {
        Bundle bundle = new Bundle();
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }
}

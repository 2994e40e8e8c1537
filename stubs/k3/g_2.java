// Stand-in for Google Play services' client framework (a host that cannot run here): a client built with a service id,
// settings and callbacks.
package k3;

import android.content.Context;
import android.os.Looper;

public abstract class g_2 extends c_2 {
    protected g_2(Context context, Looper looper, int serviceId, d_2 settings, j3.d_2 callbacks,
            j3.j_2 listener) {
        super(context, looper);
    }
}

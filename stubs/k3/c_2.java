// Stand-in for Google Play services' client framework (a host that cannot run here): a client of a bound service. connect()
// binds it to a LocalService that answers to the client's descriptor; C() is the service.
package k3;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class c_2 implements i3.a_2.f_2 {
    private IInterface service;

    protected c_2(Context context, Looper looper) {
    }

    protected abstract String E();

    protected abstract String D();

    protected abstract IInterface s(IBinder binder);

    public int l() {
        return 0;
    }

    protected boolean H() {
        return false;
    }

    public com.google.android.gms.common.Feature[] v() {
        return new com.google.android.gms.common.Feature[0];
    }

    protected Bundle z() {
        return new Bundle();
    }

    @Override
    public void connect() {
        service = s(LocalService.bind(E(), D(), z()));
    }

    public final IInterface C() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}

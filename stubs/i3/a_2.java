// Stand-in for Google Play services' client framework (a host that cannot run here): an API: its name, client builder
// (a_3) and client key (g_2); f_2 is a client.
package i3;

import android.content.Context;
import android.os.Looper;

public final class a_2<O> {
    private final String name;
    private final a_3<?, O> clientBuilder;
    private final g_2<?> clientKey;

    public <C extends f_2> a_2(String name, a_3<C, O> clientBuilder, g_2<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    a_3<?, O> getClientBuilder() {
        return clientBuilder;
    }

    public abstract static class a_3<T extends f_2, O> {
        public abstract T b(Context context, Looper looper, k3.d_2 settings, O options,
                j3.d_2 callbacks, j3.j_2 listener);
    }

    public interface f_2 {
        /**
         * Binds the client to its service.
         */
        void connect();
    }

    public static final class g_2<C extends f_2> {
    }
}

// Stand-in for Google Play services' client framework (a host that cannot run here): an API's entry point. d(call) builds
// the client through the API's builder, binds it to its service, runs the call and hands back the
// call's task.
package i3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import j3.m_2;

public class e_2<O> {
    private final Context context;
    private final i3.a_2<O> api;
    private final O options;

    public e_2(Context context, i3.a_2<O> api, O options, a_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected <T> Task<T> d(m_2 call) {
        i3.a_2.f_2 client = api.getClientBuilder().b(context, Looper.getMainLooper(), new k3.d_2(), options,
                null, null);
        client.connect();
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        call.getRemoteCall().accept(client, source);
        return source.getTask();
    }

    /**
     * Settings of an entry point; c is the default.
     */
    public static final class a_2 {
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }
}

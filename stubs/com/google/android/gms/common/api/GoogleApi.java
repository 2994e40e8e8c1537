// Stand-in for Google Play services' client framework (a host that cannot run here): an API's entry
// point. doBestEffortWrite(call) builds the client through the API's builder, binds it to its
// service, runs the call and hands back the call's task.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi<O> {
    private final Context context;
    private final Api<O> api;
    private final O options;

    public GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected <T> Task<T> doBestEffortWrite(TaskApiCall call) {
        // A new client is built and connected synchronously for every call here, while the SDK
        // keeps one managed connection per API and runs calls once it is connected.
        Api.Client client = api.getClientBuilder().buildClient(context, Looper.getMainLooper(), new ClientSettings(),
                options, null, null);
        client.connect();
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        call.getRemoteCall().accept(client, source);
        return source.getTask();
    }

    /**
     * Settings of an entry point.
     */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}

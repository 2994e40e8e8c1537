package app.telemetry;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import j3.m_2;

import k3.s_2;
import k3.u_2;
import k3.v_2;

public final class TelemetryClient extends i3.e_2<v_2> implements u_2 {
    public static final int apiVersion;
    private static final i3.a_2.g_2<TelemetryServiceClient> clientKey;
    private static final i3.a_2.a_3<TelemetryServiceClient, v_2> clientBuilder;
    private static final i3.a_2<v_2> api;

    public TelemetryClient(Context context, v_2 options) {
        super(context, api, options, i3.e_2.a_2.c);
    }

    @Override
    public final Task<Void> b(s_2 data) {
        m_2.a_2 builder = m_2.a();
        builder.d(t3.d_2.a);
        builder.c(false);
        // The callback logs exactly the data passed to b.
        builder.b(new ConfigCallback(data));
        return d(builder.a());
    }

    static {
        apiVersion = 0;
        clientKey = new i3.a_2.g_2<>();
        clientBuilder = new ClientFactory();
        // Order matters here. clientKey and clientBuilder must be assigned before api is built
        // from them, or api would receive nulls.
        api = new i3.a_2<>("ClientTelemetry.API", clientBuilder, clientKey);
    }
}

package app.telemetry;

import android.content.Context;
import android.os.Looper;

import j3.j_2;

import k3.v_2;

final class ClientFactory extends i3.a_2.a_3 {
    ClientFactory() {
    }

    @Override
    public final i3.a_2.f_2 b(Context context, Looper looper, k3.d_2 settings, Object optionsObject, j3.d_2 callbacks, j_2 listener) {
        // The options object must be a v_2, or the cast throws ClassCastException.
        v_2 options = (v_2) optionsObject;
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, listener);
    }
}

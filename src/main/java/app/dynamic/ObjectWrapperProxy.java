package app.dynamic;

import android.os.IBinder;

/**
 * An ObjectWrapper for a binder in another process: it only holds the binder.
 */
final class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

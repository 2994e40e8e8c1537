// Stand-in for Google Play services' client framework (a host that cannot run here): a remote call,
// run with the connected client and the task source.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}

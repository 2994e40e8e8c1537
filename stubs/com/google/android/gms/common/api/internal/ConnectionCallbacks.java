// Stand-in for Google Play services' client framework (a host that cannot run here): connection
// callbacks.
package com.google.android.gms.common.api.internal;

/**
 * Empty here, while the SDK's interface declares onConnected and onConnectionSuspended.
 */
public interface ConnectionCallbacks {
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the connection
// failure listener.
package com.google.android.gms.common.api.internal;

/**
 * Empty here, while the SDK's interface declares onConnectionFailed.
 */
public interface OnConnectionFailedListener {
}

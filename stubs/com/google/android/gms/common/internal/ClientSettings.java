// Stand-in for Google Play services' client framework (a host that cannot run here): client
// settings.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}

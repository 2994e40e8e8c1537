// Stand-in for Google Play services' client framework (a host that cannot run here): client settings.
package k3;

public final class d_2 {
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the features of client telemetry.
package t3;

public final class d_2 {
    public static final h3.d_2[] a = {new h3.d_2("CLIENT_TELEMETRY", 1)};
    public static final h3.d_2[] b = a;

    private d_2() {
    }
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry logging client.
package k3;

public interface u_2 {
    a4.h_2<Void> b(s_2 data);
}

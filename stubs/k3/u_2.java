// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry logging client.
package k3;

public interface u_2 {
    com.google.android.gms.tasks.Task<Void> b(s_2 data);
}

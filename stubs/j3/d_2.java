// Stand-in for Google Play services' client framework (a host that cannot run here): connection callbacks.
package j3;

public interface d_2 {
}

// Stand-in for Google Play services' client framework (a host that cannot run here): the connection failure listener.
package j3;

public interface j_2 {
}

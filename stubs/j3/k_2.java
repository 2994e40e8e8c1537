// Stand-in for Google Play services' client framework (a host that cannot run here): a remote call, run with the connected client and the task source.
package j3;

public interface k_2 {
    void accept(Object client, Object taskSource);
}

// Stand-in for Google Play services' client framework (a host that cannot run here): a feature.
package h3;

public final class d_2 {
    public d_2(String name, long version) {
    }
}

// Stand-in for Google Play services' client framework (a host that cannot run here): a feature.
package h3;

public final class d_2 {
    private final String name;
    private final long version;

    public d_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}

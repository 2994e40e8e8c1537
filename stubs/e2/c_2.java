// Stand-in for the Dropbox SDK's account; a() is the name.
package e2;

public final class c_2 {
    private final String name;

    c_2(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}

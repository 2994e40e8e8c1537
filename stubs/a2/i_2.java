// Stand-in for the Dropbox SDK's file metadata; a() is the revision.
package a2;

public final class i_2 {
    private final String rev;

    i_2(String rev) {
        this.rev = rev;
    }

    public String a() {
        return rev;
    }
}

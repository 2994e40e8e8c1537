// Stand-in for the Dropbox SDK's write mode; d overwrites.
package a2;

public final class a0_2 {
    public static final a0_2 d = new a0_2();

    private a0_2() {
    }
}

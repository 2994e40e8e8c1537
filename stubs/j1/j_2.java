// Stand-in for the Dropbox SDK's checked exception.
package j1;

public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }
}

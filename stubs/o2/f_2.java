// Stand-in for the ad SDK's ad request (no registry serves the SDK; no ad is fetched).
package o2;

public class f_2 {
    private f_2() {
    }

    /**
     * Builds a request.
     */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}

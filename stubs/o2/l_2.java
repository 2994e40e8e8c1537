// Stand-in for the ad SDK's full-screen content callback: b dismissed, c failed to show, e shown.
package o2;

public abstract class l_2 {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}

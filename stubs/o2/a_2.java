// Stand-in for the ad SDK's ad error.
package o2;

public class a_2 {
}

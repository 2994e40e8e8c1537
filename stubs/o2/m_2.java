// Stand-in for the ad SDK's load error.
package o2;

public class m_2 extends a_2 {
}

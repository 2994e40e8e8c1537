// Stand-in for the Dropbox SDK's request config.
package j1;

public final class m_2 {
    public m_2(String clientIdentifier, String userLocale) {
    }
}

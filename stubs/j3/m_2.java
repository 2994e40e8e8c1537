// Stand-in for Google Play services' client framework (a host that cannot run here): a call the client runs for a task, and its builder (d features, c auto-resolve,
// b the remote call, a build).
package j3;

public final class m_2 {
    private final k_2 remoteCall;

    private m_2(k_2 remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static a_2 a() {
        return new a_2();
    }

    public k_2 getRemoteCall() {
        return remoteCall;
    }

    public static final class a_2 {
        private k_2 remoteCall;

        /** The features the call needs; every one is there in the stand-in. */
        public a_2 d(com.google.android.gms.common.Feature[] features) {
            return this;
        }

        /** Whether failures are resolved for the user; the stand-in has none to resolve. */
        public a_2 c(boolean autoResolve) {
            return this;
        }

        public a_2 b(k_2 remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public m_2 a() {
            if (remoteCall == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new m_2(remoteCall);
        }
    }
}

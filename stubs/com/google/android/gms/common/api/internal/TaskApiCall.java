// Stand-in for Google Play services' client framework (a host that cannot run here): a call the
// client runs for a task, and its builder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCall {
    private final RemoteCall remoteCall;

    private TaskApiCall(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RemoteCall getRemoteCall() {
        return remoteCall;
    }

    public static final class Builder {
        private RemoteCall remoteCall;

        /** The features the call needs; every one is there in the stand-in. */
        public Builder setFeatures(Feature... features) {
            return this;
        }

        /** Whether failures are resolved for the user; the stand-in has none to resolve. */
        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public TaskApiCall build() {
            if (remoteCall == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new TaskApiCall(remoteCall);
        }
    }
}

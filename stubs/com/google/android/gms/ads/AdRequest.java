// Stand-in for the ad SDK's ad request (no registry serves the SDK; no ad is fetched).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    /**
     * Builds a request.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

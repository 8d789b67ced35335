// Stand-in for the ads SDK's AdRequest, which no reachable registry serves: a request with no options.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

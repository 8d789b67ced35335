// Stand-in for the ads SDK's MobileAds, which no reachable registry serves: it starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}

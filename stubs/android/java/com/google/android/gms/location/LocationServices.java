// Stand-in for Google Play services' LocationServices (com.google.android.gms.location): the real
// client talks only to the Google Play services app, which no machine here has. Only the entry
// point LaporanDetailActivity calls; the client answers from Android's own LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}

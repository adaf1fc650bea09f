// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location):
// the real client talks only to the Google Play services app, which no machine here has. Only
// getLastLocation(), which LaporanDetailActivity calls, answered from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context mContext;

    FusedLocationProviderClient(Context context) {
        mContext = context;
    }

    /**
     * The newest last known fix among the enabled providers, or a successful task with null when
     * there is none. Without location permission the task fails with the SecurityException.
     */
    public Task<Location> getLastLocation() {
        LocationManager locationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Task.forResult(newest);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }
}

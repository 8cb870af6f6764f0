/*
 * Keeps one app-wide GPS listener. getInstance builds the singleton from the application context.
 * requestLocationUpdates swaps in a new listener that forwards each location to the caller's
 * CLocationListener, and removeUpdates ends delivery.
 */
package com.dalvivo.bar.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * GPS 定位
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final LocationManager locationManager;
    private LocationListener listener;

    public interface CLocationListener {
        void onLocationChanged(Location location);
    }

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            // The singleton keeps the application context, so it holds no Activity.
            instance = new LocationUtils(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isGpsEnabled(Context context) {
        // Uses the given context directly, so it works without getInstance.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void requestLocationUpdates(final CLocationListener cListener) {
        // Only one caller is served at a time; an earlier listener stops getting locations.
        removeUpdates();
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                cListener.onLocationChanged(location);
            }
        };
        // Asks for a location every 1000 ms with no minimum distance, delivered on the main
        // thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener, Looper.getMainLooper());
    }

    public void removeUpdates() {
        if (listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }
}

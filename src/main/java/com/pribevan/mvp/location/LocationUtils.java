package com.pribevan.mvp.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationListenerCompat;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * Locating: asks for the location permissions (request code 101), then takes one fix from the device's
 * LocationManager and sends it in-app as the broadcast "LocationService_ACTION" (extra {@link #LOCATION}).
 */
public class LocationUtils {
    public static final String LOCATION = "location";
    /**
     * True while locating; cleared on the first fix or when every permission is refused.
     */
    private static boolean locationIng;

    public static void setLocationIng(boolean locationIng) {
        LocationUtils.locationIng = locationIng;
    }

    /** The answer comes to the activity's onRequestPermissionsResult (BaseActivity hands it here). */
    public static void checkPermissions(Activity activity) {
        // Either permission is enough; locate picks the provider by which one was granted.
        ActivityCompat.requestPermissions(activity, new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, 101);
    }

    /** Code 101 with either permission granted starts locating; with none, locating ends. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 101) return;
        // An empty result, as when the request is interrupted, counts as refused.
        for (int grant : grantResults) {
            if (grant == PERMISSION_GRANTED) {
                locate();
                return;
            }
        }
        locationIng = false;
    }

    private static void locate() {
        Context app = XSBCoreApplication.getInstance();
        // coarse alone allows only the network provider
        String provider = ContextCompat.checkSelfPermission(app, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // requestSingleUpdate delivers one fix, so the listener needs no unregistering.
        LocationListenerCompat listener = location -> {
            locationIng = false;
            // setPackage limits the broadcast to this app's receivers.
            app.sendBroadcast(new Intent("LocationService_ACTION").setPackage(app.getPackageName())
                    .putExtra(LOCATION, location));
        };
        ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .requestSingleUpdate(provider, listener, Looper.getMainLooper());
    }
}

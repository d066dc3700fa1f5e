/*
 * Resolves the device position into a province, city and city code for listeners through a lazily
 * created singleton bound to the application context. start() uses the network provider's last
 * fix, or else asks for one update delivered on the main looper. Both routes end in resolve(),
 * which runs the Geocoder lookup on a ThreadUtils worker and posts the result through EventCenter.
 * Nothing is stored between runs, so each start() call repeats the whole lookup.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the phone's city once per start: the last known (or else the next) network position is
 * turned into province and city by the Geocoder, the city code comes from LocationData, and the
 * result goes to IBaiduLBSEvent.LocationReceivedEvent handlers.
 */
public class LocationManager {
    private static final String TAG = LocationManager.class.getSimpleName();
    private static LocationManager instance;
    private final Context context;
    private final Geocoder geocoder;

    private LocationManager(Context context) {
        // The application context is kept instead of the caller's, so the static singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        // Geocoder results come back in the Chinese locale, and resolve() compares those names
        // with the names in LocationData.
        geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    /**
     * Synchronized so that two threads calling it first at the same time still create only one
     * instance; the context passed on later calls is ignored.
     */
    public static synchronized LocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager(context);
        }
        return instance;
    }

    public void start() {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The last known fix can be old; when none exists, a single fresh update is requested
            // instead.
            android.location.Location last = manager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                resolve(last);
            } else {
                // The callback is delivered on the main looper whatever thread called start();
                // resolve() then moves the blocking work off that thread.
                manager.requestSingleUpdate(android.location.LocationManager.NETWORK_PROVIDER, new SingleLocationListener(), Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location: " + e.getMessage());
        }
    }

    private void resolve(final android.location.Location position) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // getFromLocation can block on the network, which is why this runs on a
                    // worker; maxResults 1 asks for only the best match.
                    List<Address> addresses = geocoder.getFromLocation(position.getLatitude(), position.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        Log.w(TAG, "no address for " + position);
                        return;
                    }
                    Address address = addresses.get(0);
                    Location location = new Location();
                    location.setProvince(address.getAdminArea());
                    location.setCity(address.getLocality());
                    // Cities are looked up by the Geocoder's province name; when the province is
                    // not in LocationData, the code is never set.
                    List<Location> cities = LocationData.getInstance().getProvinceCities().get(address.getAdminArea());
                    if (cities != null) {
                        for (Location city : cities) {
                            // The loop has no break, so when several entries carry the same city
                            // name, the last one's code is used.
                            if (city.getCity().equals(address.getLocality())) {
                                location.setCode(city.getCode());
                            }
                        }
                    }
                    // Handlers are called by the method name "onReceiveLocation", so renaming that
                    // method in the event interface must be matched here.
                    EventCenter.notifyClients(IBaiduLBSEvent.LocationReceivedEvent.class, "onReceiveLocation", location);
                } catch (IOException e) {
                    Log.w(TAG, "geocoder failed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Only onLocationChanged does any work; the provider status callbacks are required by the
     * interface and are left empty.
     */
    private class SingleLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(android.location.Location position) {
            resolve(position);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}

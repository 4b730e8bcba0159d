/*
 * Keeps one shared listener that receives GPS and network location updates and caches the latest
 * fix and its coordinates. getInstance creates it on first use with the first context given. The
 * constructor registers for updates right away and seeds the cache from the most accurate last
 * known location, and each onLocationChanged call then overwrites it. getLat and getLon return 0.0
 * until a location has been seen. remove unregisters the helper and clears the instance, so the
 * next getInstance call starts over.
 */
package com.lordazo.subway.util.etc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper implements GpsStatus.Listener, LocationListener {
    private static final String TAG = "LocationHelper";

    private static LocationHelper _instance;
    List<LocationListener> _listeners = new ArrayList<LocationListener>();
    private LocationManager locManager;
    private Context context;
    private Location myLocation = null;
    Boolean mGPSOn;
    private double logLat = 0.0f;
    private double logLon = 0.0f;


    private LocationHelper(Context ctx) {
        this.context = ctx;
        initData();
    }

    public static LocationHelper getInstance(Context ctx) {
        // Later calls ignore ctx and return the existing helper.
        if (_instance == null) {
            _instance = new LocationHelper(ctx);
        }
        return _instance;
    }


    @SuppressLint("MissingPermission")
    public void initData() {
        try {
            locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A minimum time and distance of 0 ask for every update either provider delivers.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            locManager.addGpsStatusListener(this);
            _listeners.add(this);
            mGPSOn = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            myLocation = getLastKnownLocation();
            Log.d("Location", "myLocation " + myLocation);
            getGeoLocation();
        } catch (Exception e) {
            // A failure here, such as a SecurityException for a missing location permission, skips
            // the remaining steps and leaves mGPSOn null, so isGpsOn reports false.
            e.printStackTrace();
        }
    }

    public void unregister(LocationListener listener) {
        _listeners.remove(listener);
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // removeUpdates runs only once _listeners is empty, so remaining entries keep updates
        // running.
        if (_listeners.isEmpty()) {
            locationManager.removeUpdates(listener);
        }
    }

    public void remove() {
        this.unregister(this);
        // Runs after unregister so updates stop for this helper even when other entries remain in
        // _listeners.
        locManager.removeUpdates(this);
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeGpsStatusListener(this);
        _instance = null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGpsStatusChanged(int event) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {

            GpsStatus gpsStatus = lm.getGpsStatus(null);
            for (GpsSatellite gpsSatellite : gpsStatus.getSatellites()) {
                gpsSatellite.usedInFix();
            }

        }
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        // Gets the LocationManager through FacebookSdk's application context and stores it in
        // locManager, replacing the one set in initData.
        locManager = (LocationManager) FacebookSdk.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locManager.getProviders(true);
        Location bestLocation = null;

        for (String provider : providers) {
            Location l = locManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy radius is better: between fixes of 20 m and 100 m the 20 m one is
            // kept; providers with no stored fix are skipped, and null is returned when none has
            // one.
            if (bestLocation == null || (l.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = l;
            }

        }

        return bestLocation;

    }


    public boolean isGpsOn() {
        // mGPSOn is null until initData reads it, and null counts as off.
        return mGPSOn != null && mGPSOn;
    }

    public double getLat() {
        return logLat;
    }

    public double getLon() {
        return logLon;
    }

    @Override
    public void onLocationChanged(Location location) {
        myLocation = location;
        getGeoLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            mGPSOn = false;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Set only when the GPS provider is enabled.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            mGPSOn = true;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public Location getLocation() {
        return myLocation;
    }


    public void getGeoLocation() {
        // With no location yet, the previous coordinates are kept, and they start at 0.0.
        if (myLocation != null) {
            logLat = myLocation.getLatitude();
            logLon = myLocation.getLongitude();
        }
    }

}

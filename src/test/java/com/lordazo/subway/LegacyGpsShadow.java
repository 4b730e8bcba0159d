package com.lordazo.subway;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The host's location service as the app (target SDK 28) has it on a device: GpsStatus listeners are
 * accepted and removed. Robolectric's own shadow refuses them on every API level above 30, which would leave
 * LocationHelper without its GPS state.
 */
@Implements(LocationManager.class)
public class LegacyGpsShadow extends ShadowLocationManager {
    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
    }
}

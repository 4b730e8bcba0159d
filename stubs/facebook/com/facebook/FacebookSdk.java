/*
 * Stand-in for com.facebook.FacebookSdk of the Facebook Android SDK. The served SDK throws from
 * getApplicationContext() unless it was initialised with a Facebook app id, so this project uses a
 * stand-in. Only what this project calls: the context of the running application, taken from the
 * platform's current application (android.app.ActivityThread.currentApplication(), a hidden API,
 * reached by reflection).
 */
package com.facebook;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        try {
            Method currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            Application application = (Application) currentApplication.invoke(null);
            return application == null ? null : application.getApplicationContext();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no current application", e);
        }
    }
}

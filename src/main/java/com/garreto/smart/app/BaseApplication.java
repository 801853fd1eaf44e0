package com.garreto.smart.app;

import android.app.Application;

/**
 * The app's Application; getInstance() hands the application context to code that has no other.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance() returns null until the Application's onCreate has run.
        instance = this;
    }
}

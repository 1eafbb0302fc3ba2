package com.torterio.app;

import android.app.Application;

/**
 * The app's Application. It keeps the running instance and the brand's Router for static access.
 */
public class XrrossApplication extends Application {

    private static XrrossApplication instance;
    private static Router router;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static XrrossApplication getInstance() {
        return instance;
    }

    /**
     * Called by SplashActivity once the device's brand is known; a later call replaces the router.
     */
    public static void buildRouter(String brand) {
        router = new Router(brand);
    }

    public static Router getRouter() {
        return router;
    }
}

/*
 * Loads the Roboto light and medium fonts from assets once, when the process starts. Callers get
 * the same Typeface objects through the getters.
 */
package com.vallatro.traveller.activity;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Application class; loads the two Roboto faces once and shares them with every screen.
 */
public class CentralApp extends Application {

    private Typeface robotoLight;
    private Typeface robotoMedium;

    @Override
    public void onCreate() {
        super.onCreate();
        // These asset paths must match files under assets/fonts, since createFromAsset fails at
        // startup if one is missing.
        robotoLight = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");
    }

    public Typeface getRobotoLight() {
        return robotoLight;
    }

    public Typeface getRobotoMedium() {
        return robotoMedium;
    }
}

/*
 * Holds the running Application in a static field set in onCreate, so code anywhere can reach it
 * through getInstance and report screen views and events. Both reporting methods send through one
 * Tracker, built lazily from the ga_trackingId string resource on first use and reused afterwards.
 */
package com.calreren.indiannewspapers;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application class: keeps the instance it was created as, so every screen can report
 * screen views and events through one Google Analytics tracker.
 */
public class AppAnalytics extends Application {
    /**
     * Set only in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static AppAnalytics mInstance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppAnalytics getInstance() {
        return mInstance;
    }

    /**
     * Synchronized so that two threads reaching first use together cannot each build a tracker.
     */
    private synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }

    public void trackScreenView(String screenName) {
        Tracker tracker = getTracker();
        // The name is stored on the shared tracker, so later hits, events included, carry it until
        // another screen view replaces it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}

package net.bellanix.hplush;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: a static handle for resources, and the shared analytics tracker.
 */
public class HPlusHApplication extends Application {
  private static HPlusHApplication instance;
  private Tracker tracker;

  public static HPlusHApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  /**
   * Created on first use and shared by every screen.
   */
  public synchronized Tracker getDefaultTracker() {
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(this).newTracker(BuildConfig.APPLICATION_ID);
    }
    return tracker;
  }
}

/*
 * Static helpers log screens, errors, opened links and user properties to Firebase Analytics for
 * the given context, and build the parameter bundle of flow events; the single instance only hands
 * out Trackers.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's analytics: screens, errors, user properties and flow events go to Firebase Analytics;
 * API call logs go through a Tracker.
 */
public final class Analytics {
    /**
     * Month, day and four-digit year, with the US locale so the digits do not follow the device's
     * language.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /**
     * A new Tracker on each call, so one caller's platform and event name never leak into
     * another's record.
     */
    public Tracker newTracker() {
        return new Tracker();
    }

    /**
     * Parameters of a flow event: whether the flow is completed or started, and today's date.
     */
    public static Bundle createEventBundle(boolean completed) {
        Bundle bundle = new Bundle();
        // true gives completed and false gives started; the date is the day the bundle is built.
        bundle.putString("flow_status", completed ? "completed" : "started");
        bundle.putString("date", DATE_FORMAT.format(new Date()));
        return bundle;
    }

    public static void logScreen(Activity activity, int screenNameId) {
        // Resolved from a string resource, so the logged name is the resource's text for the
        // current locale.
        String screenName = activity.getString(screenNameId);
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
    }

    public static void logError(Context context, String errorKey) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code", errorKey);
        FirebaseAnalytics.getInstance(context).logEvent("api_error", bundle);
    }

    public static void logUrlOpened(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        FirebaseAnalytics.getInstance(context).logEvent("url_opened", bundle);
    }

    public static void setUserProperty(Context context, String name, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
    }
}

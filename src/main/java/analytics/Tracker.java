package analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

/**
 * Builds one API log record (platform, event name) and sends it with its payload to the crash log.
 */
public final class Tracker {
    private String platform;
    private String eventName;

    public Tracker setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public Tracker setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public Tracker build() {
        return this;
    }

    public void send(Object payload) {
        String record = platform + " " + eventName + " " + new Gson().toJson(payload);
        FirebaseCrashlytics.getInstance().log(record);
    }
}

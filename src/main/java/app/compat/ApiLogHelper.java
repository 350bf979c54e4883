/*
 * Turns API failures into ApiErrorEvent posts on the default EventBus and, when the remote flags
 * "logAPIFail" or "logSuccess" are set, sends analytics events stamped with a timestamp five hours
 * behind UTC. The static helpers share getTimestampCst, and logApiFailure is reached from both
 * error reporters. Instances carry a classId that picks which collection createCollection builds
 * and how isDisabled reads its argument. The other instance methods ignore classId.
 */
package app.compat;

import app.alerts.AppUtils;
import analytics.Analytics;
import analytics.Tracker;
import app.apierror.ApiErrorCode;
import app.common.ComponentDelegate;
import app.components.ComponentInfo;
import app.components.DisableChecker;
import app.config.ConfigFactory;
import app.config.ConfigSettings;
import app.config.Configuration;
import org.greenrobot.eventbus.EventBus;
import app.events.ApiErrorEvent;
import app.json.JsonSerializer;
import app.keys.FeatureKeys;
import app.processing.CollectionFactory;
import app.processing.ComponentProcessor;
import app.request.ConfigRequest;
import app.retry.RetryPolicy;
import app.settings.FeatureSetting;
import app.state.FlagSet;
import app.state.Monitor;
import cache.ResultCache;
import app.ui2.AppConstants;
import app.ui2.ProgressResponseBody;
import app.ui2.CommonHelpers;
import app.util.Tracked;

import com.google.firebase.components.ComponentRegistrar;
import com.cymelia.epc.way2go.model.FirebaseLogging;
import com.cymelia.epc.way2go.model.FirebaseSuccessLogging;
import com.cymelia.epc.way2go.model.v2.BaseInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

public class ApiLogHelper implements ConfigFactory, ComponentProcessor, CollectionFactory, DisableChecker, Monitor, Tracked {
    /**
     * Set once by the constructor; only createCollection and isDisabled branch on it.
     */
    public final int classId;

    public ApiLogHelper(int i4) {
        this.classId = i4;
    }

    /**
     * Only the session-expired and invalid-session codes are handled, and for them the cached
     * configurations are dropped before the event is posted; any other code returns false with no
     * side effect.
     */
    public static boolean handleInvalidSession(ApiErrorCode code) {
        if (code != ApiErrorCode.ApiError_000_SessionExpired && code != ApiErrorCode.ApiError_001_InvalidSession) {
            return false;
        }
        ApiErrorEvent apiErrorEvent = new ApiErrorEvent();
        apiErrorEvent.errorCode = code;
        ResultCache configStore = ResultCache.getInstance();
        // Locking the shared cache instance keeps the map removal and the evict from interleaving
        // with other code that synchronizes on the same instance.
        synchronized (configStore) {
            configStore.cache.remove("configurations");
            configStore.evict("configurations");
        }
        EventBus.getDefault().post(apiErrorEvent);
        return true;
    }

    /**
     * The request is not read, so every call builds a fresh configuration that expires one hour
     * (3,600,000 ms) after the current time, with the same fixed retry count and numeric settings.
     */
    public static Configuration createRequestConfig(ConfigRequest request) {
        RetryPolicy retryPolicy = new RetryPolicy(8);
        ConfigSettings settings = new ConfigSettings(true, false);
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new Configuration(expiresAt, retryPolicy, settings, 10.0, 1.2, 60);
    }

    /**
     * Formats now in UTC, parses that text back into the calendar, subtracts a fixed five hours
     * and reformats, so 03:15:00.000 UTC becomes 22:15:00.000 of the previous day followed by "
     * CST".
     */
    public static String getTimestampCst() {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String str = "";
        String strFormat = simpleDateFormat.format(new Date(timeInMillis));
        try {
            calendar.setTime(simpleDateFormat.parse(strFormat));
            // Field 11 is Calendar.HOUR_OF_DAY, and add carries the change into the date when the
            // hour goes below zero.
            calendar.add(11, -5);
            str = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return CommonHelpers.concat(str, " CST");
    }

    /**
     * Logging happens first, and only if the flag allows it; the UnknownServerError event is
     * posted on every call.
     */
    public static void reportServerError(String message, String url) {
        logApiFailure(message, AppUtils.extractRecipientId(url));
        ApiErrorEvent apiErrorEvent = new ApiErrorEvent();
        apiErrorEvent.errorCode = ApiErrorCode.ApiError_UnknownServerError;
        EventBus.getDefault().post(apiErrorEvent);
    }

    /**
     * Config endpoints are only logged and post no event, so a failed configuration fetch does not
     * raise an API error for listeners.
     */
    public static void reportErrorResponse(ProgressResponseBody body, String message, String url) {
        String strExtractRecipientId = AppUtils.extractRecipientId(url);
        if (strExtractRecipientId.contains("/config")) {
            logApiFailure(message, strExtractRecipientId);
            return;
        }
        ApiErrorEvent apiErrorEvent = new ApiErrorEvent();
        try {
            // Uses the code of the first entry in the body's errors array; an unparseable body, a
            // missing or empty array, or any other exception falls to the catch, which posts
            // UnknownServerError and logs the failure.
            apiErrorEvent.errorCode = ApiErrorCode.fromKey(((BaseInfo) new JsonSerializer().fromJson(body.string())).getErrors()[0].getCode());
        } catch (Exception e) {
            apiErrorEvent.errorCode = ApiErrorCode.ApiError_UnknownServerError;
            logApiFailure(message, strExtractRecipientId);
        }
        EventBus.getDefault().post(apiErrorEvent);
    }

    public static void logApiFailure(String message, String endpoint) {
        if (AppUtils.getApi().getBoolean("logAPIFail")) {
            Tracker tracker = Analytics.getInstance().newTracker();
            String timestampCst = getTimestampCst();
            String language = Locale.getDefault().getLanguage();
            // The event name is the date part before the first whitespace of the timestamp, and
            // the language sent is "es" or "ht" when the device language matches, otherwise "en",
            // so "fr" reports as "en".
            tracker.setPlatform("Android").setEventName((timestampCst != null ? timestampCst.split("\\s+")[0] : "")).build().send(new FirebaseLogging(endpoint, message, timestampCst, !language.equals("es") ? !language.equals("ht") ? "en" : "ht" : "es", AppConstants.screenName, AppConstants.programName, "3.2.0", "FAIL"));
        }
    }

    public static void logApiSuccess(String endpoint) {
        if (AppUtils.getApi().getBoolean("logSuccess")) {
            Tracker tracker = Analytics.getInstance().newTracker();
            String timestampCst = getTimestampCst();
            // Mirrors logApiFailure with the success flag and a smaller payload that has no
            // message or language.
            tracker.setPlatform("Android").setEventName((timestampCst != null ? timestampCst.split("\\s+")[0] : "")).build().send(new FirebaseSuccessLogging(endpoint, timestampCst, "3.2.0", "PASS"));
        }
    }

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public Configuration createConfig(ConfigRequest request, JSONObject jSONObject) {
        return createRequestConfig(request);
    }

    @Override
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList<>();
        Iterator it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            ComponentInfo componentInfo = (ComponentInfo) it.next();
            String name = componentInfo.name;
            if (name != null) {
                componentInfo = new ComponentInfo(name, componentInfo.provides, componentInfo.dependencies, componentInfo.factory, componentInfo.flags, new ComponentDelegate(1, componentInfo, name), componentInfo.publishers);
            }
            arrayList.add(componentInfo);
        }
        return arrayList;
    }

    @Override
    public Object createCollection()
    {
        // Ids 8 to 11 give a TreeSet, ArrayDeque, ConcurrentSkipListMap or TreeMap, and any other
        // id gives a FlagSet(true).
        switch (this.classId)
        {
            case 8:
                return new TreeSet();
            case 9:
                return new ArrayDeque();
            case 10:
                return new ConcurrentSkipListMap();
            case 11:
                return new TreeMap();
            default:
                return new FlagSet(true);
        }
    }

    @Override
    public boolean isDisabled(Object obj) {
        // The argument's expected type depends on classId: a Boolean for 2, a map keyed by feature
        // for 3, and a FeatureSetting otherwise; a mismatched type throws ClassCastException.
        switch (this.classId)
        {
            case 2:
                return !((Boolean) obj).booleanValue();
            case 3:
                FeatureSetting setting = (FeatureSetting) ((Map) obj).get(FeatureKeys.analytics);
                // A map with no analytics entry counts as enabled.
                if (setting == null) {
                    return false;
                }
                return !setting.enabled;
            default:
                return !((FeatureSetting) obj).active;
        }
    }
}

package com.cymelia.epc.way2go.container;

import a3.m_2;

import a7.f0_2;
import a7.h0_2;
import a7.t_2;
import a7.v_2;
import a7.w_2;
import a7.z_2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;

import androidx.emoji2.text.u_2;

import app.alerts.AppUtils;

import cache.CacheManager;

import com.welrorel.protection.android.Protection;
import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;

import component.AppComponent;

import g1.b_2;

import actionmode.g_2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import network.ApiServiceProvider;
import network.ApiTokenHolder;
import network.RetrofitServiceProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p6.c_2;

import q4.h_2;
import q4.i_2;

import session.SessionHolder;

import tracking.TrackerHolder;

/**
 * Application subclass whose onCreate builds the shared component registry and the process-wide
 * state before any activity is created.
 */
public class EpcContainer extends Application {
    public static final int DEFAULT_VALUE = 0;
    public CacheManager cacheManager;
    public TrackerHolder tracker;
    public AppComponent registry;

    // Installs secondary dex files when the VM has no native multidex support
    @Override
    public final void attachBaseContext(final Context base) {
        // The base context must be attached first, because getApplicationInfo below reads through
        // it.
        super.attachBaseContext(base);
        HashSet installedApks = b_2.a;
        Log.i("MultiDex", "Installing application");
        if (b_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = this.getApplicationInfo();
                } catch (RuntimeException e) {
                    // A test Context may throw here. That case is treated as having no
                    // ApplicationInfo rather than failing startup.
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    // Without ApplicationInfo there is no sourceDir or dataDir to patch from, so
                    // installation is skipped and startup continues.
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // Takes the APK path and the app's private data directory, both from
                // ApplicationInfo.
                b_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure aborts startup instead of continuing with classes from
                // secondary dex files unavailable.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        m_2 module = new m_2();
        ApiTokenHolder tokenHolder = new ApiTokenHolder();
        AppComponent component = new AppComponent();
        component.self = component;

        // One token provider is built and passed to every Retrofit and API provider below, so all
        // of them share the same tokenHolder.
        y8.b_2 tokenProvider = y8.a_2.a(new ConfigurableProvider(9, tokenHolder));
        component.tokenProvider = tokenProvider;

        // Indices 0 to 4 each appear once for RetrofitServiceProvider and once for
        // ApiServiceProvider. Keep the pairs matched when adding or removing one.
        component.retrofitProvider3 = y8.a_2.a(new RetrofitServiceProvider(module, tokenProvider, 3));
        component.apiProvider0 = y8.a_2.a(
                new ApiServiceProvider(module, (y8.b_2) component.tokenProvider, 0));
        component.retrofitProvider0 = y8.a_2.a(
                new RetrofitServiceProvider(module, (y8.b_2) component.tokenProvider, 0));
        component.apiProvider3 = y8.a_2.a(
                new ApiServiceProvider(module, (y8.b_2) component.tokenProvider, 3));
        component.retrofitProvider1 = y8.a_2.a(
                new RetrofitServiceProvider(module, (y8.b_2) component.tokenProvider, 1));
        component.retrofitProvider2 = y8.a_2.a(
                new RetrofitServiceProvider(module, (y8.b_2) component.tokenProvider, 2));
        component.retrofitProvider4 = y8.a_2.a(
                new RetrofitServiceProvider(module, (y8.b_2) component.tokenProvider, 4));
        component.apiProvider2 = y8.a_2.a(
                new ApiServiceProvider(module, (y8.b_2) component.tokenProvider, 2));
        component.apiProvider1 = y8.a_2.a(
                new ApiServiceProvider(module, (y8.b_2) component.tokenProvider, 1));
        // Assigned only after every provider field is set, so registry is never published half
        // built.
        this.registry = component;

        try {
            // The literal is well formed, so this catch is not expected to run.
            n3_2.d = new URL("https://www.cardservice.example/CHALLENGE_PATH_ID/v1/challenge");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Must come after the URL assignment, because n3_2.d is passed in here.
        n3_2.c = Protection.protection(this.getApplicationContext(), n3_2.d);

        try {
            // Both calls share one handler. If initEncryptionKey throws, q4.a_2.g() is skipped and
            // startup still continues.
            AppUtils.initEncryptionKey();
            q4.a_2.g();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.tracker = TrackerHolder.INSTANCE;
        // Settings.Secure.getString returns null when the setting is absent, so androidId may be
        // null.
        SessionHolder.getInstance().androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
        // The action comes from a string resource. Receivers must register for that same string.
        this.sendBroadcast(new Intent(this.getString(R.string.resilience_connection_status)));
        h_2.f(this);

        // Firebase remote config init
        int configState = p6.e_2.a;

        u_2 settings = new u_2();
        settings.a = 60L;
        settings.b = 0L;
        o6.a_2 api = AppUtils.getApi();
        b2.a_2 settingsTask = new b2.a_2(api, 1, settings);
        f3.a_2.e(api.b, settingsTask);

        // Read the default key/value entries from the XML resource
        o6.a_2 api2 = AppUtils.getApi();
        Context configContext = api2.a;
        // Stays empty if resources are missing or parsing fails. Even an empty map is still stored
        // below.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                // Holds the name of the currently open element. Text is read only while it is set.
                String tag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry is kept only if both key and value were seen since the
                            // previous entry ended. Otherwise it is dropped with a warning.
                            if (key != null && value != null) {
                                // A repeated key overwrites the earlier one, so the last entry in
                                // the file wins.
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after every entry so the next entry cannot inherit a key or
                            // value it lacks.
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so whitespace between elements is never taken
                        // as a key or value.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                // Text inside any other element only logs a warning, and parsing
                                // continues.
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries read before the error are kept and still saved below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // The labelled block lets the JSON failure path skip saving without returning from
        // onCreate, so the loader setup below still runs.
        saveDefaults: {
            c_2 defaultsContainer;
            try {
                Date fetchTime = c_2.d;
                g_2 containerBuilder = new g_2(20);
                containerBuilder.n = new JSONObject(defaults);
                defaultsContainer = new c_2((JSONObject) containerBuilder.n, (Date) containerBuilder.o,
                        (JSONArray) containerBuilder.p, (JSONObject) containerBuilder.q);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // On failure f3.a_2.r is called with null and nothing is stored.
                f3.a_2.r(null);
                break saveDefaults;
            }
            p6.b_2 defaultsStore = api2.c;
            b2.a_2 storeTask = new b2.a_2(defaultsStore, 2, defaultsContainer);
            ExecutorService executor = defaultsStore.a;
            // The follow-up p6.a_2 runs on the same executor as the store task.
            f3.a_2.e(executor, storeTask).h(executor, new p6.a_2(defaultsStore, defaultsContainer))
                    .j(new i_2(13));
        }

        Context applicationContext = this.getApplicationContext();
        t_2 loader = new t_2(applicationContext);
        a3.e_2 memoryCache = new a3.e_2(applicationContext);
        // The queue is a PriorityBlockingQueue, so waiting work is taken in priority order, not in
        // arrival order.
        z_2 workerPool = new z_2(3, 3, 0L,
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), new h0_2());
        e0.m_2 transformer = v_2.a;
        f0_2 stats = new f0_2(memoryCache);
        // The dispatcher and the singleton share one memoryCache and one stats instance.
        a7.h_2 dispatcher = new a7.h_2(
                applicationContext,
                workerPool,
                w_2.l,
                loader,
                memoryCache,
                stats
        );
        w_2 singleton = new w_2(
                applicationContext,
                dispatcher,
                memoryCache,
                transformer,
                stats
        );
        // Register the shared instance; only one may ever be set
        synchronized (w_2.class) {
            // The check and the assignment run under the class lock, so two threads cannot both
            // pass the null check.
            if (w_2.m != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            w_2.m = singleton;
        }
    }
}

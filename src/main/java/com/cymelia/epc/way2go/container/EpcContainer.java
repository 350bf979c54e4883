/*
 * Sets up process-wide state when the app process starts: attachBaseContext loads secondary dex
 * files on old platforms, then onCreate wires the dependency component by hand, hands a challenge
 * URL to Protection.protection, initialises an encryption key through AppUtils, records the device
 * id, sends a status broadcast, configures Firebase Remote Config with defaults read from an XML
 * resource, and installs a Picasso singleton. All service providers in the component share one
 * lazily created token provider. Failures of the URL, the key setup and the XML parsing are logged
 * and skipped so startup goes on, while a failed dex install stops startup.
 */
package com.cymelia.epc.way2go.container;

import module.ServiceModule;

import com.squareup.picasso.Picasso;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.alerts.AppUtils;

import state.InactivityTimer;

import com.welrorel.protection.android.Protection;
import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;

import di.AppComponent;

import dagger.internal.DoubleCheck;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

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

import javax.inject.Provider;


import session.SessionHolder;

import tracking.TrackerHolder;

public class EpcContainer extends Application {
    public static final int DEFAULT_VALUE = 0;
    public InactivityTimer cacheManager;
    public TrackerHolder tracker;
    /**
     * Holds the component built in onCreate; it stays null until onCreate has run, so nothing may
     * read it earlier, for example from attachBaseContext.
     */
    public AppComponent appComponent;

    // Installs secondary dex files when the VM has no native multidex support
    @Override
    public final void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        // From API 21 the runtime loads every dex file itself, so only a log line is written;
        // older versions need MultiDex.install before classes in secondary dex files can be
        // loaded.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            // Any exception from the install is logged and rethrown as a RuntimeException carrying
            // only its message, so startup stops here.
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = this.getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // A null ApplicationInfo, whether it was returned or came from the caught
                // exception, returns early, skipping both the install and the "install done" log.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.install(this);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Each provider is wrapped in DoubleCheck.provider, which creates its object on the first
        // get and returns that same object afterwards, so building the graph here creates no
        // services yet.
        ServiceModule module = new ServiceModule();
        ApiTokenHolder tokenHolder = new ApiTokenHolder();
        AppComponent component = new AppComponent();
        component.self = component;

        // All ten service providers below receive this same wrapped token provider, so every one
        // of them reaches a single object obtained from ConfigurableProvider.
        Provider tokenProvider = DoubleCheck.provider(new ConfigurableProvider(9, tokenHolder));
        component.tokenProvider = tokenProvider;

        // RetrofitServiceProvider and ApiServiceProvider are each used with the numbers 0 through
        // 4 exactly once, so no class and number pair repeats among the ten providers.
        component.altAuthCheckServiceProvider = DoubleCheck.provider(new RetrofitServiceProvider(module, tokenProvider, 3));
        component.sessionServiceProvider = DoubleCheck.provider(
                new ApiServiceProvider(module, (Provider) component.tokenProvider, 0));
        component.profileServiceProvider = DoubleCheck.provider(
                new RetrofitServiceProvider(module, (Provider) component.tokenProvider, 0));
        component.cancelReplaceServiceProvider = DoubleCheck.provider(
                new ApiServiceProvider(module, (Provider) component.tokenProvider, 3));
        component.receiptServiceProvider = DoubleCheck.provider(
                new RetrofitServiceProvider(module, (Provider) component.tokenProvider, 1));
        component.returnServiceProvider = DoubleCheck.provider(
                new RetrofitServiceProvider(module, (Provider) component.tokenProvider, 2));
        component.securityServiceProvider = DoubleCheck.provider(
                new RetrofitServiceProvider(module, (Provider) component.tokenProvider, 4));
        component.paymentServiceProvider = DoubleCheck.provider(
                new ApiServiceProvider(module, (Provider) component.tokenProvider, 2));
        component.deviceServiceProvider = DoubleCheck.provider(
                new ApiServiceProvider(module, (Provider) component.tokenProvider, 1));
        component.repositoryProvider = DoubleCheck.provider(
                new ApiServiceProvider(module, (Provider) component.tokenProvider, 4));
        // Published only after every provider field is set, so a reader of appComponent sees the
        // complete graph.
        this.appComponent = component;

        // The URL comes from the system property way2go.challenge.url, falling back to the
        // built-in default when the property is absent; a malformed value skips the assignment and
        // only prints the stack trace, so the next call receives whatever n3_2.d held before.
        try {
            n3_2.d = new URL(System.getProperty("way2go.challenge.url", "https://www.cardservice.example/CHALLENGE_PATH_ID/v1/challenge"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        n3_2.c = Protection.protection(this.getApplicationContext(), n3_2.d);

        try {
            // If initEncryptionKey throws, startup still continues.
            AppUtils.initEncryptionKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.tracker = TrackerHolder.INSTANCE;
        // The device id is the Settings.Secure "android_id" string, stored on the shared
        // SessionHolder instance.
        SessionHolder.getInstance().deviceId = Settings.Secure.getString(this.getContentResolver(), "android_id");
        // The broadcast carries no extras; its action is the text of the
        // resilience_connection_status string resource.
        this.sendBroadcast(new Intent(this.getString(R.string.resilience_connection_status)));

        // Firebase remote config init

        FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
        // A minimum fetch interval of 0 seconds lets every fetch go to the server instead of
        // reusing cached values, and each fetch may wait up to 60 seconds.
        settings.setFetchTimeoutInSeconds(60L);
        settings.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfig api = AppUtils.getApi();
        api.setConfigSettingsAsync(settings.build());

        // Read the default key/value entries from the XML resource
        FirebaseRemoteConfig api2 = AppUtils.getApi();
        Context configContext = this;
        // Collects key and value pairs for setDefaultsAsync; if the resources are missing or
        // parsing fails, whatever was collected so far, possibly nothing, is still passed on.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // Each entry element is expected to hold key and value children; an entry with key
                // text a and value text b puts a mapped to b, and a later entry with the same key
                // replaces the earlier value.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry lacking either text is skipped with a warning, and key and
                            // value are cleared at every entry end so a half-filled entry cannot
                            // carry into the next one.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tag at every end tag means text that follows a closing tag,
                        // before the next start tag, is never read as a key or value.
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
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Called even when parsing failed, so the defaults become the possibly partial or empty
        // map gathered above.
        api2.setDefaultsAsync(defaults);

        Context applicationContext = this.getApplicationContext();
        // Picasso throws if a singleton already exists, so this must stay the first place
        // Picasso's singleton is created in the process.
        Picasso.setSingletonInstance(new Picasso.Builder(applicationContext).build());
    }
}

// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which can't be had
// here: no server is asked; values are the defaults the app sets from its defaults XML
// (res/xml/remote_config_defaults.xml). Called members only.
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Nothing is fetched, so the fetch settings change nothing. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Replaces the defaults. */
    public void setDefaultsAsync(Map<String, ?> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    /** False for a missing key, as Remote Config answers. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(String.valueOf(defaults.get(key)));
    }
}

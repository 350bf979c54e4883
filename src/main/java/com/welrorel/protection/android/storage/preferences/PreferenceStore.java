/*
 * Backs a Pipeline with one SharedPreferences entry: the same store instance is passed as both its
 * writer and its reader, while the caller's mappers convert between T and the stored string.
 */
package com.welrorel.protection.android.storage.preferences;

import android.content.SharedPreferences;

import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.pipeline.Pipeline;

/**
 * Stores a single string in {@link SharedPreferences} under a fixed key.
 */
public final class PreferenceStore implements Receiver, Provider {

    private final SharedPreferences preferences;
    private final String key;

    private PreferenceStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public static <T> Pipeline<T, String, String>
    create(SharedPreferences preferences,
           Mapper<T, String> serialise,
           Mapper<String, Option<T>> deserialiser, String key) {
        PreferenceStore store = new PreferenceStore(preferences, key);
        return new Pipeline<>(store, store, serialise, deserialiser);
    }

    @Override
    public void accept(Object element) {
        // Non-String input fails with ClassCastException. apply updates the in-memory preferences
        // at once and writes to disk asynchronously, so no success result is returned.
        String asString = (String) element;
        preferences.edit().putString(key, asString).apply();
    }

    @Override
    public Object get() {
        // With a null default, a missing key comes back as an empty Option rather than as a
        // string.
        return Option.ofNullable(preferences.getString(key, null));
    }
}

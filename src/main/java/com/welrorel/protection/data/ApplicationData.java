/*
 * Holds the application part of a fingerprint exactly as passed in. g.protection writes every
 * field under a snake_case key, the non-Option fields always and each Option only when present.
 */
package com.welrorel.protection.data;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.stack.Frame;

import java.util.Locale;

/**
 * The application part of a fingerprint: the check flags, then what the package manager and the
 * runtime tell of the app.
 */
public final class ApplicationData {
    /**
     * The eight check flags are stored as passed; anyFailed is the caller's value and is not
     * derived here from the other seven.
     */
    public final boolean allFilesFlagged;
    public final boolean applicationFlagged;
    public final boolean apkFlagged;
    public final boolean debuggerFlagged;
    public final boolean nativeFlagged;
    public final boolean signedFlagged;
    public final boolean emulatorFlagged;
    public final boolean anyFailed;
    /**
     * When present, an Iterable of SignatureDigest; the writer emits each digest's value.
     */
    public final Option signatures;
    /**
     * Raw Option: its value is written as-is when present and left out when empty; the same holds
     * for the other raw Options below.
     */
    public final Option installer;
    public final int loadedClasses;
    public final Option permissions;
    /**
     * Read without a check by the writer, so it must not be null; each frame becomes [class, file,
     * method, line].
     */
    public final Frame[] frames;
    public final Option lastUpdateTime;
    public final Option versionName;
    public final Option versionCode;
    public final Option firstInstallTime;
    public final Option apkFileHash;
    /**
     * Also required: the writer calls its toString.
     */
    public final Locale locale;
    /**
     * When present, written through TokenRequest.toJson.
     */
    public final Option<Response> metadata;

    public ApplicationData(boolean allFilesFlagged, boolean applicationFlagged, boolean apkFlagged,
                           boolean debuggerFlagged, boolean nativeFlagged, boolean signedFlagged,
                           boolean emulatorFlagged, boolean anyFailed, Option signatures, Option installer,
                           int loadedClasses, Option permissions, Frame[] frames, Option lastUpdateTime,
                           Option versionName, Option versionCode, Option firstInstallTime, Option apkFileHash,
                           Locale locale, Option<Response> metadata) {
        this.allFilesFlagged = allFilesFlagged;
        this.applicationFlagged = applicationFlagged;
        this.apkFlagged = apkFlagged;
        this.debuggerFlagged = debuggerFlagged;
        this.nativeFlagged = nativeFlagged;
        this.signedFlagged = signedFlagged;
        this.emulatorFlagged = emulatorFlagged;
        this.anyFailed = anyFailed;
        this.signatures = signatures;
        this.installer = installer;
        this.loadedClasses = loadedClasses;
        this.permissions = permissions;
        this.frames = frames;
        this.lastUpdateTime = lastUpdateTime;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.firstInstallTime = firstInstallTime;
        this.apkFileHash = apkFileHash;
        this.locale = locale;
        this.metadata = metadata;
    }
}

/*
 * Wraps one Context and offers several independent operations on it. It parses flag overrides from
 * a private file and caches the result in a static field. It starts emoji metadata loading on a
 * single background thread, starts fingerprint authentication, wires a graph of memoized providers
 * into an l2.k_2 component, buckets the screen size, and answers package and instant-app queries.
 * Every method except load reads the shared context field at call time, so the constructor that
 * ran decides whether it holds the caller's context, the application context, or null.
 */
package network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.Log;

import androidx.collection.SimpleArrayMap;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.m_2;

import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3_2;

import f5.a1_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import l2.r_2;

import m3.u3_2;
import m3.w2_2;

import q2.j_2;

public final class AppModule implements EmojiCompat.MetadataRepoLoader, y3_2 {

    /**
     * Public and mutable, and read on each call rather than captured, so assigning it after
     * construction (for example after the no-arg constructor) changes what later calls see.
     */
    public Context context;

    /**
     * Stores the given context unchanged, unlike the two-argument constructor, which usually swaps
     * in the application context.
     */
    public AppModule(Context context) {
        this.context = context;
    }

    // Reads hermetic flag overrides from a file; only honoured on eng/userdebug builds signed with dev or test keys
    @Override
    public final Object a() {
        // A local copy, because on API 24 and later it may be replaced by the device-protected
        // storage context without touching the field.
        Context context = this.context;
        Object flagState = t3_2.f;
        w3_2 overrides;
        // Locking on n3_2.class means concurrent first callers compute the overrides once;
        // afterwards a non-null n3_2.a is returned straight away.
        synchronized (n3_2.class) {
            overrides = n3_2.a;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // For example, a "user" build, or a userdebug build tagged release-keys, takes the
                // v3_2.n fallback without touching the disk.
                if (!buildType.equals("eng") && !buildType.equals("userdebug")
                        || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                    overrides = v3_2.n;
                } else {
                    UserManager userManager = i3_2.a;
                    // Device-protected storage can be read before the user unlocks the device, so
                    // the overrides directory is looked up there rather than in credential
                    // storage.
                    if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }

                    // The file access below runs on the calling thread, so disk reads and writes
                    // are allowed for now; the saved policy is restored in the finally block
                    // whatever happens.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

                    try {
                        StrictMode.allowThreadDiskWrites();

                        File overridesFile = null;
                        try {
                            // getDir creates the private phenotype_hermetic directory if it is
                            // missing; a RuntimeException here is only logged and then treated
                            // like an absent file.
                            overridesFile = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                        }
                        w3_2 fileOption;
                        // A missing directory and a missing file both lead to the v3_2.n fallback;
                        // only an existing file is wrapped in x3_2.
                        if (overridesFile == null) {
                            fileOption = v3_2.n;
                        } else if (overridesFile.exists()) {
                            fileOption = new x3_2(overridesFile);
                        } else {
                            fileOption = v3_2.n;
                        }

                        // When fileOption reports b() as true, its a() supplies the File that is
                        // parsed below.
                        if (!fileOption.b()) {
                            overrides = v3_2.n;
                        } else {
                            File file = (File) fileOption.a();
                            // No charset is given, so the platform default decodes the file; the
                            // reader is closed by hand on both the success path and the failure
                            // path.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                            l3_2 parsed;
                            try {
                                // Two-level map from package name to a map from flag name to
                                // value.
                                SimpleArrayMap overridesByPackage = new SimpleArrayMap();
                                // Maps raw value text to its decoded form, so a value that repeats
                                // across lines is decoded once and its String is shared.
                                HashMap decodedValues = new HashMap<>();

                                while (true) {
                                    String line = reader.readLine();

                                    if (line == null) {
                                        break;
                                    }

                                    // The limit of 3 keeps spaces inside the value; for example,
                                    // "pkg my%20flag a b" splits into "pkg", "my%20flag" and "a
                                    // b". Lines with fewer fields are logged and skipped, and
                                    // parsing goes on.
                                    String[] parts = line.split(" ", 3);

                                    if (parts.length != 3) {
                                        Log.e("HermeticFileOverrides", "Invalid: " + line);
                                        continue;
                                    }

                                    String packageName = new String(parts[0]);
                                    // Flag names are URI-decoded, so "my%20flag" becomes "my
                                    // flag".
                                    String flagName = Uri.decode(new String(parts[1]));
                                    String value = (String) decodedValues.get(parts[2]);

                                    if (value == null) {
                                        String rawValue = new String(parts[2]);
                                        value = Uri.decode(rawValue);

                                        // A decoded value is cached only if it is shorter than
                                        // 1024 characters or Uri.decode returned the raw instance
                                        // itself; a 2000-character escaped value is decoded again
                                        // each time it appears.
                                        if (value.length() < 1024 || value == rawValue) {
                                            decodedValues.put(rawValue, value);
                                        }
                                    }

                                    // The inner map is created the first time a package is seen; a
                                    // repeated package-and-flag pair overwrites the earlier value,
                                    // so the last line wins.
                                    if (!overridesByPackage.containsKey(packageName)) {
                                        overridesByPackage.put(packageName, new SimpleArrayMap());
                                    }

                                    ((SimpleArrayMap) overridesByPackage.getOrDefault(packageName, null)).put(flagName, value);
                                }

                                Log.w("HermeticFileOverrides",
                                        "Parsed " + file.toString() + " for Android package " + context.getPackageName());

                                parsed = new l3_2(overridesByPackage);
                            } catch (Throwable failure) {
                                try {
                                    reader.close();
                                } catch (Throwable closeFailure) {
                                    try {
                                        Throwable.class
                                                .getDeclaredMethod("addSuppressed", Throwable.class)
                                                .invoke(failure, closeFailure);
                                    } catch (Exception ignored) {
                                    }
                                }

                                throw failure;
                            }

                            // On success the reader is closed here; an IOException from this close
                            // is handled by the catch below.
                            reader.close();

                            overrides = new x3_2(parsed);
                        }
                    } catch (IOException e) {
                        // For example, a FileInputStream that cannot be opened ends up here;
                        // n3_2.a is then left null, so the next call tries again.
                        throw new RuntimeException(e);
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
                // The fallback results are stored as well, so later calls skip the build check and
                // the file work for as long as n3_2.a stays set.
                n3_2.a = overrides;
            }
        }
        return overrides;
    }

    /**
     * Runs the loading off the caller's thread. The pool has 0 core threads, at most 1 thread, a
     * 15-second keep-alive and an unbounded deque, so queued tasks run one at a time on a single
     * thread that ends after 15 idle seconds. The m_2 task receives this loader, the callback and
     * the executor.
     */
    @Override
    public final void load(EmojiCompat.MetadataRepoLoaderCallback config) {
        androidx.emoji2.text.a_2 emojiThreadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                0, 1, (long) 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), emojiThreadFactory);
        executorService.allowCoreThreadTimeOut(true);
        m_2 task = new m_2(0, this, config, executorService);
        executorService.execute(task);
    }

    /**
     * Does nothing if g0.b_2.c finds no FingerprintManager. A null signalHolder means no
     * cancellation signal is passed. Otherwise the holder's field c is created lazily under the
     * holder's own lock, and it goes through i0.c_2.a first when the holder's flag a is already
     * set. The request then goes out with flags 0, a g0.a_2 callback that wraps promptHost, and a
     * null handler.
     */
    public final void authenticateWithFingerprint(
            g0.c_2 cryptoObject, i0.e_2 signalHolder, n6.c_2 promptHost) {
        FingerprintManager fingerprintManager = g0.b_2.c(this.context);
        if (fingerprintManager != null) {
            CancellationSignal cancellationSignal = null;
            if (signalHolder != null) {
                synchronized (signalHolder) {
                    if (signalHolder.c == null) {
                        signalHolder.c = i0.c_2.b();
                        if (signalHolder.a) {
                            i0.c_2.a(signalHolder.c);
                        }
                    }
                    cancellationSignal = signalHolder.c;
                }
            }
            g0.b_2.a(
                    fingerprintManager,
                    g0.b_2.g(cryptoObject),
                    cancellationSignal,
                    0,
                    new g0.a_2(promptHost),
                    null);
        }
    }

    /**
     * A null context throws IllegalStateException before anything is built. Each
     * DoubleCheck.provider wrapper returns the same instance from every get(). The order of the
     * assignments matters: later steps read the fields n, o, p and q that earlier steps set, so
     * moving an assignment down would hand null to the factories that use it.
     */
    public final l2.k_2 buildComponent() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        l2.k_2 transportComponent = new l2.k_2();
        transportComponent.n = DoubleCheck.provider(l2.m_2.a);
        c.a_2 contextFactory = new c.a_2(context);
        transportComponent.o = contextFactory;
        h6.e_2 timeFactory = t2.b_2.a;
        k4.e_2 clockFactory = t2.b_2.b;
        m2.e_2 schemaFactory = new m2.e_2(contextFactory, timeFactory, clockFactory, 0);
        transportComponent.p = DoubleCheck.provider(new m3_2(contextFactory, 8, schemaFactory));
        c.a_2 componentContext = transportComponent.o;
        k4.e_2 storeClock = r2.e_2.a;
        h6.e_2 storeTime = r2.e_2.b;
        transportComponent.q = new m2.e_2(componentContext, storeClock, storeTime, 1);
        Provider nameProvider = DoubleCheck.provider(new p2.e_2(componentContext, 1));
        k4.e_2 storeConfig = r2.e_2.c;
        m2.e_2 storeFactory = transportComponent.q;
        // This one memoized provider is passed in several positions to the r_2, j_2 and p2.f_2
        // objects below, so they all share a single instance.
        Provider eventStoreProvider = DoubleCheck.provider(new r_2(timeFactory, clockFactory, storeConfig, storeFactory, nameProvider, 2));
        transportComponent.r = eventStoreProvider;
        p2.e_2 configFactory = new p2.e_2(timeFactory, 0);
        c.a_2 schedulerContext = transportComponent.o;
        p2.f_2 schedulerFactory = new p2.f_2(schedulerContext, eventStoreProvider, configFactory, clockFactory, 0);
        Provider executorProvider = transportComponent.n;
        Provider registryProvider = transportComponent.p;
        r_2 defaultScheduler = new r_2(executorProvider, registryProvider, schedulerFactory, eventStoreProvider, eventStoreProvider, 1);
        // j_2 is filled in field by field instead of through a constructor; it reuses the
        // providers and factories built above.
        j_2 uploader = new j_2();
        uploader.n = schedulerContext;
        uploader.o = registryProvider;
        uploader.p = eventStoreProvider;
        uploader.q = schedulerFactory;
        uploader.r_3 = executorProvider;
        uploader.s = eventStoreProvider;
        uploader.t = timeFactory;
        uploader.u = clockFactory;
        uploader.v = eventStoreProvider;
        p2.f_2 initializerFactory = new p2.f_2(executorProvider, eventStoreProvider, schedulerFactory, eventStoreProvider, 1);
        // Field s wraps, memoized, the r_2 that combines the pieces above; it is the last field
        // set before the component is returned.
        transportComponent.s = DoubleCheck.provider(new r_2(timeFactory, clockFactory, defaultScheduler, uploader, initializerFactory, 0));
        return transportComponent;
    }

    /**
     * Returns a bucket from 2 to 5 based on dp sizes. It is 5 if the smallest width or the width
     * exceeds 600. Otherwise, if the width is under 500 and either the width is at most 480 or the
     * height at most 640, it is 3 for widths of 360 or more and 2 below that; everything else is
     * 4. Examples: 411x731 gives 3, 320x480 gives 2, 490x700 gives 4, 540x960 gives 4, and a
     * smallest width of 800 gives 5.
     */
    public final int screenSizeClass() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        if (smallestScreenWidthDp <= 600
                && screenWidthDp <= 600
                && (screenWidthDp <= 960 || screenHeightDp <= 720)
                && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
            if (screenWidthDp < 500
                    && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
                return screenWidthDp >= 360 ? 3 : 2;
            }
            return 4;
        }
        return 5;
    }

    /**
     * Takes flags first and the package name second, the reverse of PackageManager.getPackageInfo;
     * it throws NameNotFoundException when the package is not installed.
     */
    public final PackageInfo getPackageInfo2(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * A caller with this process's own uid is judged by f3.a_2.E on the context. For any other
     * caller the result is false unless f3.a_2.A() holds. The caller's package name is then
     * resolved from its uid, a null name gives false, and otherwise PackageManager.isInstantApp
     * decides.
     */
    public final boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return f3.a_2.E(this.context);
        }
        if (!f3.a_2.A()) {
            return false;
        }
        Context context = this.context;
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid == null) {
            return false;
        }

        return this.context.getPackageManager().isInstantApp(nameForUid);
    }

    public w2_2 createAppComponent() {
        w2_2 logger = u3_2.s(this.context, null, null).i;
        u3_2.k(logger);
        return logger;
    }

    /**
     * Mode 7 runs a1_2.m on the context and keeps the context exactly as passed; mode 3 and every
     * other mode store the application context, which lives as long as the process.
     */
    public AppModule(Context context, int mode) {
        if (mode != 3) {
            if (mode != 7) {
                this.context = context.getApplicationContext();
                return;
            }
            a1_2.m(context);
            this.context = context;
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Leaves context null. buildComponent then throws IllegalStateException, and screenSizeClass
     * and getPackageInfo2 fail on the null reference until context is assigned.
     */
    public AppModule() {}
}

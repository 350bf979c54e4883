/*
 * Turns a CollectionRequest into a Fingerprint of device and application data. create builds one
 * supplier per check or identifier around a shared Tracer and hands them, with the Context,
 * Resources and PackageManager, to the constructor. apply then passes the request to buildValues,
 * which pulls the suppliers, reads package, application, display, installer and network details,
 * and splits the results into DeviceData and ApplicationData. The traced static helpers open a
 * span under their own Metric, run one query, close the span on success or failure, and rethrow
 * failures unchanged; the public static methods forward to them. Most methods also rewrite the
 * shared static ints stateSeed and stateIndex.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.welrorel.protection.data.ApplicationData;
import com.welrorel.protection.data.CollectionRequest;
import com.welrorel.protection.data.DeviceData;
import com.welrorel.protection.model.Charsets;
import com.welrorel.protection.model.Checks;
import com.welrorel.protection.encoding.Encoder;
import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.MappingIterable;
import com.welrorel.protection.util.SampleRecorder;
import com.welrorel.protection.hash.HashAlgorithm;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.model.Fingerprint;
import com.welrorel.protection.model.Metric;
import com.welrorel.protection.model.SignatureDigest;
import com.welrorel.protection.stack.Frame;
import com.welrorel.protection.trace.Tracer;

import app.integrity.ZipIntegrityChecker;
import app.integrity.IntegrityChecker;
import checks.DebugCheck;
import app.integrity.ManifestLoader;
import app.integrity.ProcessChecker;
import codec.HexEncoder;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Collects device and application data, timing each step with a {@link Tracer}.
 * The native checks report 957534961 when they find nothing.
 */
final class FingerprintCollector implements Mapper {

    private final Context context;
    private final PackageManager packageManager;
    private final Resources resources;
    /**
     * Each flag provider yields a Result holding either a Boolean verdict or the Exception raised
     * while computing it; buildValues reads a failure as false for the individual flag but counts
     * it toward anyFailed.
     */
    private final Provider<Result<Boolean, Exception>> signedFlag;
    private final Provider<Result<Boolean, Exception>> apkFlag;
    private final Provider<Result<Boolean, Exception>> debuggerFlag;
    private final Provider<Result<Boolean, Exception>> nativeFlag;
    private final Provider<Result<Boolean, Exception>> hookFlag;
    private final Provider<Result<Boolean, Exception>> emulatorFlag;
    private final Provider<Result<Boolean, Exception>> allFilesFlag;
    /**
     * Read once per fingerprint and passed straight into ApplicationData; unlike the flag
     * providers it is not wrapped, so an exception from it escapes buildValues.
     */
    private final Provider<Frame[]> stackSource;
    /**
     * Unboxed with intValue() in buildValues, so a null Integer from this provider would throw a
     * NullPointerException there.
     */
    private final Provider<Integer> countSource;
    private final Provider<String> serialSource;
    private final Provider<String> packagesSource;
    /**
     * Invoked only when the GET_ACCOUNTS permission check in buildValues passes; otherwise it is
     * never called for that fingerprint.
     */
    private final Provider<String> accountSource;
    private final Provider<String> idSource;
    /**
     * The same Tracer instance given to every ContextSupplier, SourceSupplier, ValueSupplier and
     * FunctionSupplier built in create, and used by buildValues for its own spans.
     */
    private final Tracer guard;
    // State of the opaque arithmetic that runs through every method.
    private static int stateSeed = 1;
    /**
     * Partner of stateSeed; every assignment to either field stores a remainder modulo 128, and
     * the parity of the intermediate value picks branches in many methods.
     */
    private static int stateIndex;
    /**
     * Built once in the static initializer; buildValues copies it into a new HashMap for each
     * fingerprint instead of writing to it.
     */
    private static final Map<String, String> buildInfo;

    /**
     * Arguments are positional and many share the same Provider type, so swapping two in create
     * still compiles but mislabels the data; note that the parameter order (signed, apk, debugger,
     * native, allFiles, emulator, hook, then id, account, packages, serial, count, stack) differs
     * from the field order above.
     */
    private FingerprintCollector(Context context,
                                 Resources resources,
                                 PackageManager manager,
                                 Provider<Result<Boolean, Exception>> signedFlag,
                                 Provider<Result<Boolean, Exception>> apkFlag,
                                 Provider<Result<Boolean, Exception>> debuggerFlag,
                                 Provider<Result<Boolean, Exception>> nativeFlag,
                                 Provider<Result<Boolean, Exception>> allFilesFlag,
                                 Provider<Result<Boolean, Exception>> emulatorFlag,
                                 Provider<Result<Boolean, Exception>> hookFlag,
                                 Provider<String> idSource,
                                 Provider<String> accountSource,
                                 Provider<String> packagesSource,
                                 Provider<String> serialSource,
                                 Provider<Integer> countSource,
                                 Provider<Frame[]> stackSource,
                                 Tracer guard) {
        this.context = context;
        this.packageManager = manager;
        this.resources = resources;
        this.signedFlag = signedFlag;
        this.apkFlag = apkFlag;
        this.debuggerFlag = debuggerFlag;
        this.nativeFlag = nativeFlag;
        this.allFilesFlag = allFilesFlag;
        this.emulatorFlag = emulatorFlag;
        this.hookFlag = hookFlag;
        this.idSource = idSource;
        this.accountSource = accountSource;
        this.packagesSource = packagesSource;
        this.serialSource = serialSource;
        this.countSource = countSource;
        this.stackSource = stackSource;
        this.guard = guard;
    }

    /**
     * This method and every public static method down to debuggableCheck forward their arguments
     * unchanged to a private helper below and add no logic of their own.
     */
    public static String requestedPermissionsHash(PackageInfo info) {
        return hashPermissions(info);
    }

    public static byte[] bytes(String text) {
        return encodedBytes(text);
    }

    public static Integer versionCode(PackageInfo info) {
        return versionCodeOf(info);
    }

    public static Boolean certificateCheck(Tracer collector, Context context) {
        return checkCertificate(collector, context);
    }

    /**
     * Takes the collector explicitly because loadPackageInfo is an instance method that needs that
     * collector's PackageManager.
     */
    public static PackageInfo packageInfo(FingerprintCollector instance, String packageName) {
        return instance.loadPackageInfo(packageName);
    }

    public static Option fileHash(File file) {
        return fileHashOf(file);
    }

    public static String serial(Tracer collector, Context context) {
        return deviceSerial(collector, context);
    }

    public static String androidId(Tracer collector, ContentResolver resolver) {
        return readAndroidId(collector, resolver);
    }

    public static Option versionName(PackageInfo info) {
        return versionValuesOf(info);
    }

    public static Boolean virtualEnvironmentCheck(Tracer collector, Context context) {
        return checkVirtualEnvironment(collector, context);
    }

    public static String accounts(Tracer collector, Provider provider) {
        return accountName(collector, provider);
    }

    public static Iterable signatureDigests(Signature[] signatures) {
        return signatureIterable(signatures);
    }

    public static Long lastUpdateTime(PackageInfo info) {
        return lastUpdateTimeOf(info);
    }

    public static Option appValues(ApplicationInfo info) {
        return appValuesOf(info);
    }

    public static Boolean debugKeyCheck(Tracer collector, Context context) {
        return checkDebugKey(collector, context);
    }

    public static Long firstInstallTime(PackageInfo info) {
        return firstInstallTimeOf(info);
    }

    public static Boolean allFilesCheck(Tracer collector, ManifestLoader fileCheck) {
        return checkAllFile(collector, fileCheck);
    }

    public static Boolean apkCheck(Tracer collector, Context context) {
        return checkApk(collector, context);
    }

    public static SignatureDigest signatureDigest(Signature signature) {
        return signatureModelOf(signature);
    }

    public static String installedPackages(Tracer collector, Provider provider) {
        return readInstalledPackages(collector, provider);
    }

    /**
     * Same pattern as packageInfo: loadApplicationInfo is an instance method, so the caller must
     * supply the collector whose PackageManager is queried.
     */
    public static ApplicationInfo applicationInfo(FingerprintCollector instance, String packageName) {
        return instance.loadApplicationInfo(packageName);
    }

    public static Boolean debuggerConnectedCheck(Tracer collector) {
        return checkDebuggerConnected(collector);
    }

    public static Option publicSourceValues(ApplicationInfo info, Mapper mapper) {
        return applicationValuesOf(info, mapper);
    }

    public static Option signatures(PackageInfo info) {
        return signatureValuesOf(info);
    }

    public static Frame[] stackFrames(Tracer collector, Provider provider) {
        return stackTrace(collector, provider);
    }

    public static Integer loadedClassCount(Tracer collector) {
        return loadedClassCountOf(collector);
    }

    public static Boolean debuggableCheck(Tracer collector, Context context) {
        return checkDebuggable(collector, context);
    }

    /**
     * Only the seven flag suppliers go through Functions.wrapSupplier with Exception.class, which
     * gives the Provider<Result<Boolean, Exception>> shape the constructor needs; the identifier,
     * count and stack suppliers are passed bare, so anything they throw reaches buildValues
     * directly.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static Mapper<CollectionRequest, Fingerprint> create(
            Context context,
            ContentResolver contentResolver,
            Resources resources,
            PackageManager manager,
            AccountManager accountManager,
            Tracer guard) {

        // These ContextSupplier instances share the guard and Context and differ only in the
        // trailing int: signed uses 0, native 2, apk 3, emulator 4, hook 5, and the serial
        // supplier passed to the constructor uses 1.
        Provider signedFlagSource =
                Functions.wrapSupplier(new ContextSupplier(guard, context, 0), Exception.class);
        Provider apkFlagSource =
                Functions.wrapSupplier(new ContextSupplier(guard, context, 3), Exception.class);
        Provider debuggerFlagSource =
                Functions.wrapSupplier(new SourceSupplier(guard, 0), Exception.class);
        Provider nativeFlagSource =
                Functions.wrapSupplier(new ContextSupplier(guard, context, 2), Exception.class);
        // One ManifestLoader is created per collector and captured by the ValueSupplier, so every
        // allFiles evaluation reuses the same loader.
        ManifestLoader fileCheck = new ManifestLoader(context);
        Provider allFilesFlagSource =
                Functions.wrapSupplier(new ValueSupplier(guard, fileCheck, 0), Exception.class);
        Provider emulatorFlagSource =
                Functions.wrapSupplier(new ContextSupplier(guard, context, 4), Exception.class);
        Provider hookFlagSource =
                Functions.wrapSupplier(new ContextSupplier(guard, context, 5), Exception.class);
        // Built from the AccountManager without the Tracer; the FunctionSupplier wrapping it in
        // the constructor call is what carries the guard.
        Provider<String> accountNameSource =
                AccountsHashSupplier.create(accountManager);
        StackTraceCollector stackTraceProvider =
                StackTraceCollector.create();
        Receiver packagesProvider =
                Receiver.create();

        FingerprintCollector collector = new FingerprintCollector(context,
                resources,
                manager,
                signedFlagSource,
                apkFlagSource,
                debuggerFlagSource,
                nativeFlagSource,
                allFilesFlagSource,
                emulatorFlagSource,
                hookFlagSource,
                new ValueSupplier(guard, contentResolver, 1),
                new FunctionSupplier(guard, accountNameSource, 1),
                new FunctionSupplier(guard, packagesProvider, 2),
                new ContextSupplier(guard, context, 1),
                new SourceSupplier(guard, 1),
                new FunctionSupplier(guard, stackTraceProvider, 0),
                guard);
        // Computes (stateIndex + 75) % 128 through the identity ((a | b) << 1) - (a ^ b) = a + b,
        // with a = index ^ 0x4b and b = (index & 0x4b) << 1, whose sum is index + 75; if
        // stateIndex is still 38 from class loading, stateSeed becomes 113.
        int index = stateIndex;
        int i = index ^ 0x4b;
        int i1 = (index & 0x4b) << 1;
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return collector;
    }

    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public final Object apply(Object source) {
        int index = stateIndex;
        // (index & 0x69) + (index | 0x69) equals index + 105, so stateIndex 0 gives 105 and
        // stateSeed 105.
        int i = (index & 0x69) + (index | 0x69);
        stateSeed = i % 128;
        int i1 = i % 2;
        Fingerprint fingerprint = buildValues((CollectionRequest) source);
        int i2 = stateSeed + 47;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 7 / 0;
        }
        return fingerprint;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private Fingerprint buildValues(CollectionRequest request) {
        DisplayMetrics displayMetrics;
        // try-with-resources closes the span even if getDisplayMetrics throws; only widthPixels
        // and heightPixels are used later.
        try (Tracer.Span span = guard.begin(Metric.DISPLAY_METRICS)) {
            displayMetrics = resources.getDisplayMetrics();
        }

        // Not wrapped in a Result, so a failure while listing packages propagates out of apply.
        String installedPackages = packagesSource.get();

        // -1 is PackageManager.PERMISSION_DENIED; for any other result the account provider runs,
        // otherwise accounts stays empty without calling it.
        Option accounts = context.checkCallingOrSelfPermission("android.permission.GET_ACCOUNTS") != -1 ?
                Option.of(accountSource.get()) : Option.empty();

        String packageName;
        try (Tracer.Span span = guard.begin(Metric.PACKAGE_NAME)) {
            packageName = context.getPackageName();
        }

        Option source;
        try (Tracer.Span span = guard.begin(Metric.PACKAGE_INFO)) {
            // The lookup is wrapped for NameNotFoundException, so an unknown package becomes a
            // failed Result, and asValues turns it into the Option that signatures, permissions,
            // version and install-time fields all derive from; if it is empty they are empty too.
            source = Result.success(packageName)
                    .flatMap(Functions.wrapFunction(new TokenFunction(0, this), PackageManager.NameNotFoundException.class))
                    .asValues();
        }

        Option signatures;
        try (Tracer.Span span = guard.begin(Metric.SIGNATURES)) {
            // flatMap drops a PackageInfo whose signatures cannot be turned into a value, and the
            // following map then transforms whatever remains.
            signatures = source.flatMap(new TokenProvider(2)).map(new TokenProvider(3));
        }

        Option permissions;
        try (Tracer.Span span = guard.begin(Metric.PERMISSIONS)) {
            permissions = source.map(new TokenProvider(4));
        }

        // These four derivations run outside any span, so their time is not attributed to a
        // Metric.
        Option versionCode = source.map(new TokenProvider(7));
        Option firstInstallTime = source.map(new TokenProvider(5));
        Option lastUpdateTime = source.map(new TokenProvider(6));
        Option versionName = source.flatMap(new TokenProvider(8));

        Result applicationInfo;
        try (Tracer.Span span = guard.begin(Metric.APPLICATION_INFO)) {
            // Kept as a Result rather than an Option; only apkSignature consumes it, through
            // asValues.
            applicationInfo = Result.success(packageName)
                    .flatMap(Functions.wrapFunction(new TokenFunction(1, this), PackageManager.NameNotFoundException.class));
        }

        Option apkSignature;
        try (Tracer.Span span = guard.begin(Metric.APK_SIGNATURE)) {
            apkSignature = applicationInfo.asValues().flatMap(new TokenProvider(9));
        }

        Option installer;
        try (Tracer.Span span = guard.begin(Metric.INSTALLER_PACKAGE_NAME)) {
            // getInstallerPackageName can return null, for example for sideloaded apps, so
            // ofNullable yields an empty installer; otherwise the name is mapped, MD5-hashed, then
            // mapped again.
            installer = Option.ofNullable(packageManager.getInstallerPackageName(packageName))
                    .map(new TokenProvider(0))
                    .map(HashAlgorithm.MD5)
                    .map(new TokenProvider(23));
        }

        // Copying keeps the static buildInfo unchanged while each fingerprint gets the serial read
        // during that call.
        HashMap<String, String> properties = new HashMap<>(buildInfo);
        properties.put("SERIAL", serialSource.get());

        // Each flag provider is invoked once per fingerprint, and the same Result is reused for
        // the individual flag and for anyFailed.
        Result<Boolean, Exception> allFiles = allFilesFlag.get();
        Result<Boolean, Exception> apk = apkFlag.get();
        Result<Boolean, Exception> debugger = debuggerFlag.get();
        Result<Boolean, Exception> nativeCheck = nativeFlag.get();
        Result<Boolean, Exception> signed = signedFlag.get();
        Result<Boolean, Exception> emulator = emulatorFlag.get();
        Result<Boolean, Exception> hook = hookFlag.get();

        int loadedClasses = countSource.get().intValue();
        Frame[] frames = stackSource.get();

        Option network;
        try (Tracer.Span span = guard.begin(Metric.NETWORK_FINGERPRINT)) {
            // The network reader is guarded only for SocketException, which turns into an empty
            // Option; other exceptions still propagate.
            network = ((Result) Functions.wrapSupplier(new TokenProvider(1), SocketException.class).get()).asValues();
        }

        String androidId = idSource.get();
        // The request's own three checks run after all of the collector's providers have been
        // evaluated.
        Result<Boolean, Exception> applicationCheck = request.checks.first.get();
        Result<Boolean, Exception> deviceCheck = request.checks.second.get();
        Result<Boolean, Exception> secondaryDeviceCheck = request.checks.third.get();

        // Nine results feed this flag; secondaryDeviceCheck is not among them, so if only that
        // check fails, its flag reads false and anyFailed stays false.
        boolean anyFailed = deviceCheck.isFailure() || allFiles.isFailure() || applicationCheck.isFailure()
                || signed.isFailure() || apk.isFailure() || nativeCheck.isFailure() || emulator.isFailure()
                || debugger.isFailure() || hook.isFailure();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // A failed check therefore reads as not flagged; the failure itself shows up only through
        // anyFailed.
        Boolean fallback = Boolean.FALSE;
        boolean deviceFlagged = deviceCheck.orElse(fallback).booleanValue();
        boolean secondaryDeviceFlagged = secondaryDeviceCheck.orElse(fallback).booleanValue();
        boolean hookFlagged = hook.orElse(fallback).booleanValue();
        // Positional constructor: screen size, the three device flags, network, Android ID, build
        // properties with SERIAL, accounts and installed packages must stay in this order.
        DeviceData device = new DeviceData(
                widthPixels,
                heightPixels,
                deviceFlagged,
                secondaryDeviceFlagged,
                hookFlagged,
                network,
                androidId,
                properties,
                accounts,
                installedPackages);

        boolean allFilesFlagged = allFiles.orElse(fallback).booleanValue();
        boolean applicationFlagged = applicationCheck.orElse(fallback).booleanValue();
        boolean apkFlagged = apk.orElse(fallback).booleanValue();
        boolean debuggerFlagged = debugger.orElse(fallback).booleanValue();
        boolean nativeFlagged = nativeCheck.orElse(fallback).booleanValue();
        boolean signedFlagged = signed.orElse(fallback).booleanValue();
        boolean emulatorFlagged = emulator.orElse(fallback).booleanValue();

        // Guards against a null default Locale by falling back to Locale.ROOT.
        Locale locale = Locale.getDefault();

        if (locale == null) {
            locale = Locale.ROOT;
        }
        Option<Response> metadata = request.metadata;

        // The boolean arguments follow a different order from the Result variables above, so a
        // reordering here silently swaps flags.
        ApplicationData result = new ApplicationData(
                allFilesFlagged,
                applicationFlagged,
                apkFlagged,
                debuggerFlagged,
                nativeFlagged,
                signedFlagged,
                emulatorFlagged,
                anyFailed,
                signatures,
                installer,
                loadedClasses,
                permissions,
                frames,
                lastUpdateTime,
                versionName,
                versionCode,
                firstInstallTime,
                apkSignature,
                locale,
                metadata);
        return new Fingerprint(device, result);
    }

    private static Boolean checkCertificate(Tracer collector, Context context) {
        int index = stateIndex;
        // ((index | 0x3f) << 1) - (index ^ 0x3f) equals index + 63, so stateIndex 38 gives 101.
        int i = ((index | 0x3f) << 1) - (index ^ 0x3f);
        stateSeed = i % 128;
        int i1 = i % 2;
        Tracer.Span span = collector.begin(Metric.CHECK_CERTIFICATE);
        Boolean result;
        try {
            boolean clean;
            if (i1 == 0) {
                int status = IntegrityChecker.checkAppIntegrity(context);
                int i2 = 54 / 0;
                clean = status == 957534961;
            } else {
                clean = IntegrityChecker.checkAppIntegrity(context) == 957534961;
            }
            // Flagged whenever the native status differs from the value the class comment
            // documents as the clean result.
            boolean flagged = false;
            if (!clean) {
                int seed = stateSeed;
                int i2 = (seed ^ 0x1b) + ((seed & 0x1b) << 1);
                int i3 = i2 % 128;
                stateIndex = i3;
                int i4 = i2 % 2;
                int i5 = (i3 & 0x52) + (i3 | 0x52) - 1;
                stateSeed = i5 % 128;
                int i6 = i5 % 2;
                flagged = true;
            } else {
                int seed = stateSeed;
                int i2 = seed & 0x69;
                int i3 = seed | 0x69;
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
            }
            result = flagged;
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index1 = stateIndex;
            int i2 = index1 & 0x2d;
            int i3 = -(-(index1 | 0x2d));
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateSeed = i4 % 128;
            int i5 = i4 % 2;
            throw rethrow(failure);
        }
        // Success path: the try block never closes the span, so this is its only close on this
        // path, and a throw from close discards the computed result.
        span.close();
        int seed = stateSeed;
        int i2 = seed & 0x4f;
        int i3 = -(-(seed ^ 0x4f | i2));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static Boolean checkAllFile(Tracer collector, ManifestLoader fileCheck) {
        int index = stateIndex;
        // (index & ~0x1b | ~index & 0x1b) is index ^ 0x1b, and adding twice index & 0x1b gives
        // index + 27.
        int i = (index & ~0x1b | ~index & 0x1b) + ((index & 0x1b) << 1);
        stateSeed = i % 128;
        int i1 = i % 2;
        Tracer.Span span = collector.begin(Metric.CHECK_ALL_FILES);
        Boolean result;
        try {
            // The ManifestLoader supplied by create runs its entry check; the status is compared
            // with the same clean value as the other native checks.
            int status = fileCheck.checkEntries();
            boolean flagged = false;
            if (status != 957534961) {
                int seed = stateSeed;
                int i2 = (seed ^ 0x72) + ((seed & 0x72) << 1) - 1;
                stateIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    flagged = true;
                }
            } else {
                int index1 = stateIndex;
                int i2 = ((index1 | 0x11) << 1) - (index1 ^ 0x11);
                stateSeed = i2 % 128;
                int i3 = i2 % 2;
            }
            result = flagged;
        } catch (Throwable failure) {
            // Same close-then-rethrow pattern as checkCertificate: a close failure is suppressed
            // onto the original throwable, which is what propagates.
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index1 = stateIndex;
            int i2 = index1 ^ 0x35;
            int i3 = ((index1 & 0x35 | i2) << 1) - ~-i2 - 1;
            stateSeed = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        // stateSeed becomes (stateIndex + 51) % 128 after the span is closed.
        int i2 = stateIndex + 51;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    private static Integer loadedClassCountOf(Tracer collector) {
        int seed = stateSeed;
        int i = seed & 0x15;
        // Since seed ^ 0x15 | seed & 0x15 is seed | 0x15 and (seed | 0x15) & ~(seed & 0x15) is
        // seed ^ 0x15, this equals seed + 21; stateSeed 1 gives stateIndex 22.
        int i1 = ((seed ^ 0x15 | i) << 1) - ((seed | 0x15) & ~i);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        Tracer.Span span = collector.begin(Metric.LOADED_CLASS_COUNT);
        Integer count;
        try {
            count = Debug.getLoadedClassCount();
        } catch (RuntimeException unused) {
            span.close();
            return -1;
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index = stateIndex;
            int i3 = (index ^ 0x41) - ~-(-((index & 0x41) << 1)) - 1;
            stateSeed = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        int i3 = stateIndex + 63;
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        return count;
    }

    private static String accountName(Tracer collector, Provider provider) {
        // stateIndex + 123 wraps at 128, so stateIndex 5 gives 128 and stateSeed 0.
        int i = stateIndex + 123;
        stateSeed = i % 128;
        int i1 = i % 2;
        Tracer.Span span = collector.begin(Metric.ACCOUNTS);
        String accounts;
        try {
            // The cast sits inside the try, so a provider that returns a non-String fails with
            // ClassCastException after the span is closed.
            accounts = (String) provider.get();
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int seed = stateSeed;
            int i2 = (seed ^ 0x35 | seed & 0x35) << 1;
            int i3 = -(~seed & 0x35 | seed & ~0x35);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            throw rethrow(failure);
        }
        span.close();
        int index = stateIndex;
        int i2 = index ^ 0xb;
        int i3 = (index & 0xb) << 1;
        int i4 = (i2 & i3) + (i3 | i2);
        stateSeed = i4 % 128;
        int i5 = i4 % 2;
        return accounts;
    }

    private static Frame[] stackTrace(Tracer collector, Provider provider) {
        int index = stateIndex;
        // index ^ 7 plus (index & 7) << 1 sums to index + 7, so stateSeed becomes (stateIndex + 7)
        // % 128.
        int i = index & ~7 | ~index & 7;
        int i1 = -(-((index & 7) << 1));
        int i2 = (i & i1) + (i1 | i);
        stateSeed = i2 % 128;
        Tracer.Span span = collector.begin(Metric.STACK_TRACE);
        Frame[] frames;
        try {
            // The provider's value must be a Frame array; anything else raises ClassCastException,
            // handled like any other failure.
            frames = (Frame[]) provider.get();
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int seed = stateSeed;
            int i3 = (seed & ~0x1f | ~seed & 0x1f) + ((seed & 0x1f) << 1);
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        if (i2 % 2 == 0) {
            throw null;
        }
        return frames;
    }

    private static String readInstalledPackages(Tracer collector, Provider provider) {
        int index = stateIndex;
        // Same identity as stackTrace with 5: stateSeed becomes (stateIndex + 5) % 128.
        int i = index & ~5 | ~index & 5;
        int i1 = (index & 5) << 1;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateSeed = i2 % 128;
        Tracer.Span span = collector.begin(Metric.INSTALLED_PACKAGES);
        String packages;
        try {
            packages = (String) provider.get();
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int i3 = stateSeed + 65;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        if (i2 % 2 == 0) {
            throw null;
        }
        return packages;
    }

    private static String readAndroidId(Tracer collector, ContentResolver contentResolver) {
        int seed = stateSeed;
        // i equals seed + 108, and ~i + (i << 1) equals i - 1, so stateIndex becomes (seed + 107)
        // % 128; with stateSeed 1 that is 108.
        int i = (seed ^ 0x6c) + ((seed & 0x6c) << 1);
        int i1 = ~i + (i << 1);
        stateIndex = i1 % 128;
        Tracer.Span span = collector.begin(Metric.ANDROID_ID);
        String string;
        try {
            if (i1 % 2 == 0) {
                // Reads Settings.Secure.ANDROID_ID by its key; a missing value becomes an empty
                // string below, so callers of this path get a non-null String.
                string = Settings.Secure.getString(contentResolver, "android_id");
                if (string != null) {
                    int index = stateIndex;
                    int i2 = ((index | 0x31) << 1) - (index ^ 0x31);
                    stateSeed = i2 % 128;
                    int i3 = i2 % 2;
                    int i4 = index + 119;
                    stateSeed = i4 % 128;
                    int i5 = i4 % 2;
                } else {
                    int index = stateIndex;
                    int i2 = index & 0x15;
                    int i3 = index | 0x15;
                    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                    stateSeed = i4 % 128;
                    int i5 = i4 % 2;
                    string = "";
                }
            } else {
                Settings.Secure.getString(contentResolver, "android_id");
                throw null;
            }
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index = stateIndex;
            int i2 = index & 0x63;
            int i3 = index ^ 0x63 | i2;
            int i4 = (i2 & i3) + (i3 | i2);
            stateSeed = i4 % 128;
            int i5 = i4 % 2;
            throw rethrow(failure);
        }
        span.close();
        int seed1 = stateSeed;
        int i2 = (seed1 ^ 0x5a) + ((seed1 & 0x5a) << 1) - 1;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return string;
    }

    private static String deviceSerial(Tracer collector, Context context) {
        // With stateIndex 15 this gives 128, so stateSeed becomes 0.
        int i = stateIndex + 113;
        stateSeed = i % 128;
        int i1 = i % 2;
        String serial = "";
        Tracer.Span span = collector.begin(Metric.SERIAL);
        boolean legacy;
        // Set when Build.getSerial() is refused; the result is then empty.
        boolean denied = false;
        try {
            boolean permitted;
            if (i1 == 0) {
                // -1 is PERMISSION_DENIED, so permitted is true for any granted result of
                // READ_PHONE_STATE.
                int permission = context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
                int i2 = 86 / 0;
                permitted = permission != -1;
            } else {
                permitted = context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != -1;
            }
            // Build.getSerial exists only from API 26 and needs READ_PHONE_STATE, so it is tried
            // only when both hold; for example API 30 with the permission uses getSerial, API 30
            // without it and API 24 fall back to Build.SERIAL.
            legacy = !permitted || Build.VERSION.SDK_INT < 26;
            if (!legacy) {
                int index = stateIndex;
                int i2 = index & 0x79;
                int i3 = (index ^ 0x79 | i2) << 1;
                int i4 = -((index | 0x79) & ~i2);
                int i5 = (i3 & i4) + (i4 | i3);
                stateSeed = i5 % 128;
                int i6 = i5 % 2;
                String current = null;
                try {
                    // A SecurityException means the platform refused the serial despite the
                    // permission check; it is caught here so it does not reach the outer handler,
                    // and the method returns an empty string.
                    current = Build.getSerial();
                } catch (SecurityException unused) {
                    denied = true;
                }
                if (!denied) {
                    // A null getSerial result leaves serial at its initial empty string.
                    if (current != null) {
                        int index1 = stateIndex;
                        int i7 = index1 & 0x1b;
                        int i8 = (index1 ^ 0x1b | i7) << 1;
                        int i9 = -((index1 | 0x1b) & ~i7);
                        int i10 = (i8 & i9) + (i9 | i8);
                        int i11 = i10 % 128;
                        stateSeed = i11;
                        int i12 = i10 % 2;
                        int i13 = i11 & 0x5b;
                        int i14 = -(-(i11 | 0x5b));
                        int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
                        stateIndex = i15 % 128;
                        int i16 = i15 % 2;
                        serial = current;
                    } else {
                        int index1 = stateIndex;
                        int i7 = (index1 & 0x12) + (index1 | 0x12) - 1;
                        stateSeed = i7 % 128;
                        int i8 = i7 % 2;
                    }
                }
            } else {
                // Pre-26 or unpermitted path; a null Build.SERIAL likewise leaves the empty
                // string.
                String serialOld = Build.SERIAL;
                if (serialOld != null) {
                    int index = stateIndex;
                    int i2 = (index & 0x5b) + (index | 0x5b);
                    stateSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        int i3 = 8 / 0;
                    }
                    serial = serialOld;
                } else {
                    int seed = stateSeed;
                    int i2 = seed & 0x79;
                    int i3 = seed ^ 0x79 | i2;
                    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                    stateIndex = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index = stateIndex;
            int i2 = (index ^ 0x2f) + ((index & 0x2f) << 1);
            stateSeed = i2 % 128;
            int i3 = i2 % 2;
            throw rethrow(failure);
        }
        span.close();
        // Checked before the legacy test because a refusal can only happen on the getSerial path.
        if (denied) {
            return "";
        }
        if (!legacy) {
            int index1 = stateIndex;
            int i7 = index1 & 0x49;
            int i8 = ((index1 | 0x49) & ~i7) - ~-(-(i7 << 1)) - 1;
            stateSeed = i8 % 128;
            int i9 = i8 % 2;
            return serial;
        }
        int seed = stateSeed;
        int i2 = seed & 0x63;
        int i3 = i2 - ~(seed ^ 0x63 | i2) - 1;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return serial;
    }

    private static Boolean checkDebuggable(Tracer collector, Context context) {
        int index = stateIndex;
        int i = index & 0x29;
        int i1 = index | 0x29;
        // Since i | i1 is index | 0x29 and i1 ^ i is index ^ 0x29, this equals index + 41.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateSeed = i2 % 128;
        Tracer.Span span = collector.begin(Metric.IS_DEBUGGABLE);
        Boolean result;
        try {
            if (i2 % 2 != 0) {
                // Native debuggable status for the Context; any value other than the documented
                // clean one sets the flag.
                int status = DebugCheck.debuggable(context);
                boolean flagged;
                if (status != 957534961) {
                    int seed = stateSeed;
                    int i3 = (seed & 0x77) + (seed | 0x77);
                    int i4 = i3 % 128;
                    stateIndex = i4;
                    int i5 = i3 % 2;
                    int i6 = (i4 ^ 0x5e) + ((i4 & 0x5e) << 1) - 1;
                    stateSeed = i6 % 128;
                    int i7 = i6 % 2;
                    flagged = true;
                } else {
                    int seed = stateSeed;
                    int i3 = (-1 << 1)
                            - ~((seed ^ 0x5c) + ((seed & 0x5c) << 1));
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    flagged = false;
                }
                result = flagged;
            } else {
                DebugCheck.debuggable(context);
                throw null;
            }
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            // Failure path: stateIndex becomes (stateSeed + 53) % 128 via (seed & 0x35) + (seed |
            // 0x35), then the original throwable is rethrown.
            int seed = stateSeed;
            int i3 = (seed & 0x35) + (seed | 0x35);
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        int index1 = stateIndex;
        int i3 = index1 & 0xf;
        int i4 = i3 - ~-(-(index1 ^ 0xf | i3)) - 1;
        stateSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 6 / 0;
        }
        return result;
    }

    private static Long lastUpdateTimeOf(PackageInfo packageInfo) {
        int seed = stateSeed;
        int i = seed & 0x5b;
        int i1 = seed ^ 0x5b | i;
        // With i = seed & 0x5b and i1 = seed | 0x5b, this equals seed + 91.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // Autoboxes PackageInfo.lastUpdateTime; a null PackageInfo raises NullPointerException
        // here.
        Long lastUpdateTime = packageInfo.lastUpdateTime;
        int seed1 = stateSeed;
        int i4 = ((seed1 ^ 0x71 | seed1 & 0x71) << 1)
                - ~-(~seed1 & 0x71 | seed1 & ~0x71) - 1;
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 55 / 0;
        }
        return lastUpdateTime;
    }

    private static Boolean checkDebuggerConnected(Tracer collector) {
        int index = stateIndex;
        // (index ^ 0x55) + ((index & 0x55) << 1) equals index + 85.
        int i = (index ^ 0x55) + ((index & 0x55) << 1);
        stateSeed = i % 128;
        Tracer.Span span = collector.begin(Metric.IS_DEBUGGER_CONNECTED);
        Boolean result;
        try {
            if (i % 2 != 0) {
                // Native debugger check with no arguments; as with the other checks, only the
                // documented clean status leaves the flag false.
                int status = DebugCheck.debuggerConnected();
                boolean flagged;
                if (status != 957534961) {
                    int index1 = stateIndex;
                    int i1 = index1 & 0x37;
                    int i2 = i1 + (index1 ^ 0x37 | i1);
                    stateSeed = i2 % 128;
                    int i3 = i2 % 2;
                    flagged = true;
                } else {
                    int seed = stateSeed;
                    int i1 = (seed & 0x11) - ~-(-(seed | 0x11)) - 1;
                    stateIndex = i1 % 128;
                    int i2 = i1 % 2;
                    flagged = false;
                }
                result = flagged;
            } else {
                DebugCheck.debuggerConnected();
                throw null;
            }
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index1 = stateIndex;
            int i1 = index1 & 9;
            int i2 = (index1 ^ 9 | i1) << 1;
            int i3 = -((index1 | 9) & ~i1);
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateSeed = i4 % 128;
            int i5 = i4 % 2;
            throw rethrow(failure);
        }
        span.close();
        // stateIndex becomes (stateSeed + 5) % 128 once the span has closed.
        int i1 = stateSeed + 5;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 49 / 0;
        }
        return result;
    }

    private static Iterable signatureIterable(Signature[] signatureArr) {
        // stateSeed + 101 picks which TokenProvider wraps the array; the returned path maps it
        // with TokenProvider 12 through MappingIterable.mapAll.
        int i = stateSeed + 101;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            MappingIterable.mapAll(new TokenProvider(13), signatureArr);
            throw null;
        }
        return MappingIterable.mapAll(new TokenProvider(12), signatureArr);
    }

    private static Long firstInstallTimeOf(PackageInfo packageInfo) {
        int seed = stateSeed;
        int i = seed ^ 3;
        int i1 = (seed & 3 | i) << 1;
        int i2 = -i;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        // Autoboxes PackageInfo.firstInstallTime; the surrounding arithmetic only updates
        // stateIndex.
        Long l = packageInfo.firstInstallTime;
        int seed1 = stateSeed;
        int i5 = (seed1 | 0x43) << 1;
        int i6 = -(~seed1 & 0x43 | seed1 & ~0x43);
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        stateIndex = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 1 / 0;
        }
        return l;
    }

    private static SignatureDigest signatureModelOf(Signature signature) {
        // SHA-1 of the signature's encoded bytes yields a 20-byte digest that is then hex-encoded.
        byte[] digest = HashAlgorithm.SHA1.digest(signature.toByteArray());
        // Reads and writes HexEncoder's own static state, so calling this method also changes
        // state owned by that class.
        int state = HexEncoder.state;
        int i = state & 0x65;
        // Simplifies to (state & 0x65) + (state | 0x65), that is state + 101, reduced modulo 128
        // in i2.
        int i1 = i - ~-(-(state ^ 0x65 | i)) - 1;
        int i2 = i1 % 128;
        int i3 = i1 % 2;
        int i4 = i2 & 0x6f;
        int i5 = i2 ^ 0x6f | i4;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        HexEncoder.state = i6 % 128;
        int i7 = i6 % 2;
        char[] digits = HexEncoder.digits;
        if (i7 == 0) {
            HexEncoder.encode(digest, digits);
            throw null;
        }
        char[] encoded = HexEncoder.encode(digest, digits);
        int i8 = HexEncoder.state + 105;
        int i9 = i8 % 128;
        int i10 = i8 % 2;
        String text = new String(encoded);
        int state1 = HexEncoder.state;
        int i11 = state1 & ~0x41 | ~state1 & 0x41;
        int i12 = -(-((state1 & 0x41) << 1));
        int i13 = (i11 & i12) + (i12 | i11);
        int i14 = i13 % 128;
        int i15 = i13 % 2;
        // The hex string is the only content of the SignatureDigest; the later stateIndex update
        // does not affect it.
        SignatureDigest model = new SignatureDigest(text);
        int seed = stateSeed;
        int i16 = seed & 0x53;
        int i17 = i16 - ~-(-(seed ^ 0x53 | i16)) - 1;
        stateIndex = i17 % 128;
        int i18 = i17 % 2;
        return model;
    }

    private static Integer versionCodeOf(PackageInfo packageInfo) {
        int index = stateIndex;
        int i = index & 0x45;
        int i1 = -(-(index ^ 0x45 | i));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        // Reads the int versionCode field, autoboxed to Integer.
        Integer versionCode = packageInfo.versionCode;
        if (i3 == 0) {
            int i4 = 76 / 0;
        }
        return versionCode;
    }

    private static String hashPermissions(PackageInfo packageInfo) {
        int index = stateIndex;
        int i = (index ^ 0x5a) + ((index & 0x5a) << 1) - 1;
        int i1 = i % 128;
        stateSeed = i1;
        if (i % 2 == 0) {
            String[] requestedPermissions = packageInfo.requestedPermissions;
            throw null;
        }
        // requestedPermissions is null when the package requests none, and that case returns an
        // empty string.
        if (packageInfo.requestedPermissions != null) {
            // The TreeSet sorts and removes duplicates before hashing, so manifest order does not
            // change the MD5 result; for example {"b", "a", "a"} and {"a", "b"} both hash the set
            // [a, b].
            String str = Encoder.encode(SampleRecorder.digestOf(HashAlgorithm.MD5,
                    new TreeSet(Arrays.asList(packageInfo.requestedPermissions))));
            int i2 = stateIndex + 99;
            stateSeed = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return str;
        }
        int i2 = (i1 & 0x63) + (i1 | 0x63);
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return "";
    }

    private static Option fileHashOf(File file) {
        int index = stateIndex;
        int i = index & 0x11;
        // i1 is twice index | 0x11 and i2 is -(index ^ 0x11), so their sum is index + 17.
        int i1 = (index ^ 0x11 | i) << 1;
        int i2 = -((index | 0x11) & ~i);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateSeed = i3 % 128;
        Option hash;
        if (i3 % 2 == 0) {
            hash = ((Result) Functions.guard(new TokenProvider(28), IOException.class)
                    .apply(HashAlgorithm.MD5, file)).asValues();
            int i4 = 55 / 0;
        } else {
            // Functions.guard with IOException.class turns a read failure into a failed Result,
            // which asValues maps to an empty Option, so an unreadable file gives no hash instead
            // of throwing.
            hash = ((Result) Functions.guard(new TokenProvider(27), IOException.class)
                    .apply(HashAlgorithm.MD5, file)).asValues();
        }
        int index1 = stateIndex;
        int i4 = (index1 & ~0x69 | ~index1 & 0x69)
                - ~-(-((index1 & 0x69) << 1)) - 1;
        stateSeed = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return hash;
    }

    private static Option signatureValuesOf(PackageInfo packageInfo) {
        int seed = stateSeed;
        int i = seed & 0x3b;
        int i1 = -(-(seed ^ 0x3b | i));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // signatures is populated only when the package lookup requested it, as loadPackageInfo's
        // flags do; ofNullable makes a null array an empty Option.
        Signature[] signatureArr = packageInfo.signatures;
        if (i3 != 0) {
            Option.ofNullable(signatureArr);
            throw null;
        }
        return Option.ofNullable(signatureArr);
    }

    private static Boolean checkVirtualEnvironment(Tracer collector, Context context) {
        // stateSeed becomes (stateIndex + 19) % 128; the parity of that sum selects the branch
        // below.
        int i = stateIndex + 19;
        stateSeed = i % 128;
        Tracer.Span span = collector.begin(Metric.IS_RUNNING_IN_VIRTUAL_ENVIRONMENT);
        Boolean result;
        try {
            if (i % 2 != 0) {
                // Native process check for the Context; a status other than the documented clean
                // one sets the flag.
                int status = ProcessChecker.checkProcessRunning(context);
                boolean flagged;
                if (status != 957534961) {
                    int index = stateIndex;
                    int i1 = index ^ 9;
                    int i2 = (index & 9 | i1) << 1;
                    int i3 = -i1;
                    int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
                    stateSeed = i4 % 128;
                    int i5 = i4 % 2;
                    flagged = true;
                } else {
                    int i1 = stateIndex + 41;
                    stateSeed = i1 % 128;
                    int i2 = i1 % 2;
                    flagged = false;
                }
                result = flagged;
            } else {
                ProcessChecker.checkProcessRunning(context);
                throw null;
            }
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index = stateIndex;
            int i1 = (index & 0x77) + (index | 0x77);
            stateSeed = i1 % 128;
            int i2 = i1 % 2;
            throw rethrow(failure);
        }
        span.close();
        int seed = stateSeed;
        int i1 = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static Boolean checkDebugKey(Tracer collector, Context context) {
        // stateIndex + 125 wraps past 128, so stateIndex 3 gives stateSeed 0.
        int i = stateIndex + 125;
        stateSeed = i % 128;
        int i1 = i % 2;
        Tracer.Span span = collector.begin(Metric.IS_SIGNED_WITH_DEBUG_KEY);
        Boolean result;
        try {
            // Native debug-key check; the same clean value as the other checks decides the flag.
            int status = DebugCheck.debugKey(context);
            boolean flagged;
            if (status != 957534961) {
                int seed = stateSeed;
                int i2 = seed & 0x19;
                int i3 = seed ^ 0x19 | i2;
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
                flagged = true;
            } else {
                int i2 = stateIndex + 75;
                stateSeed = i2 % 128;
                int i3 = i2 % 2;
                flagged = false;
            }
            result = flagged;
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int seed = stateSeed;
            int i2 = seed & 0x59;
            int i3 = i2 + (seed ^ 0x59 | i2);
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        int seed = stateSeed;
        int i2 = (seed ^ 0xe) + ((seed & 0xe) << 1) - 1;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static Boolean checkApk(Tracer collector, Context applicationContext) {
        int seed = stateSeed;
        int i = seed | 0x3b;
        // ~(seed & 0x3b) & (seed | 0x3b) is seed ^ 0x3b, so this is 2 * (seed | 0x3b) - (seed ^
        // 0x3b), which equals seed + 59.
        int i1 = (i << 1) - (~(seed & 0x3b) & i);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        Tracer.Span span = collector.begin(Metric.CHECK_APK);
        Boolean result;
        try {
            // Native package verification for the application Context; the span stays open while
            // it runs.
            int status = ZipIntegrityChecker.verifyPackage(applicationContext);
            boolean flagged = false;
            if (status != 957534961) {
                int seed1 = stateSeed;
                int i3 = seed1 & 0x5b;
                int i4 = (seed1 | 0x5b) & ~i3;
                int i5 = -(-(i3 << 1));
                int i6 = (i4 & i5) + (i4 | i5);
                int i7 = i6 % 128;
                stateIndex = i7;
                if (i6 % 2 == 0) {
                    flagged = true;
                }
                int i8 = i7 & 0x71;
                int i9 = ((i7 | 0x71) & ~i8) + (i8 << 1);
                stateSeed = i9 % 128;
                int i10 = i9 % 2;
            } else {
                int index = stateIndex;
                int i3 = index & 0x45;
                int i4 = (index | 0x45) & ~i3;
                int i5 = i3 << 1;
                int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
                stateSeed = i6 % 128;
                int i7 = i6 % 2;
            }
            result = flagged;
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
                throw rethrow(failure);
            }
            int index = stateIndex;
            int i3 = (index & 3) + (index | 3);
            stateSeed = i3 % 128;
            int i4 = i3 % 2;
            throw rethrow(failure);
        }
        span.close();
        // (-1 << 1) - ~x equals x - 1, so stateSeed becomes (stateIndex + 111) % 128.
        int i3 = (-1 << 1) - ~(stateIndex + 112);
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    private static byte[] encodedBytes(String str) {
        int index = stateIndex;
        int i = index | 0x37;
        int i1 = i << 1;
        // i2 is -(index ^ 0x37) and i1 is 2 * (index | 0x37), so i3 is index + 55.
        int i2 = -(~(index & 0x37) & i);
        int i3 = (i1 & i2) + (i2 | i1);
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        Charset charset = Charsets.UTF8;
        if (i4 == 0) {
            str.getBytes(charset);
            throw null;
        }
        // Encodes with UTF-8 from Charsets; a null string fails here with NullPointerException.
        byte[] bytes = str.getBytes(charset);
        int seed = stateSeed;
        int i5 = seed & 0x37;
        int i6 = ((seed | 0x37) & ~i5) - ~(i5 << 1) - 1;
        stateIndex = i6 % 128;
        int i7 = i6 % 2;
        return bytes;
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The declared RuntimeException return lets callers write throw rethrow(x), so the
        // compiler treats the path as ended and accepts later reads of locals such as result; the
        // method itself never returns normally.
        throw (T) th;
    }

    static {
        // Sixteen Build fields keyed by their field names; TIME is a long and is turned into a
        // decimal string so every value in the map is a String.
        Map.Entry[] entryArr = new Map.Entry[16];
        entryArr[0] = new AbstractMap.SimpleEntry("BOOTLOADER", Build.BOOTLOADER);
        entryArr[1] = new AbstractMap.SimpleEntry("BOARD", Build.BOARD);
        entryArr[2] = new AbstractMap.SimpleEntry("BRAND", Build.BRAND);
        entryArr[3] = new AbstractMap.SimpleEntry("DEVICE", Build.DEVICE);
        entryArr[4] = new AbstractMap.SimpleEntry("DISPLAY", Build.DISPLAY);
        entryArr[5] = new AbstractMap.SimpleEntry("FINGERPRINT", Build.FINGERPRINT);
        entryArr[6] = new AbstractMap.SimpleEntry("HARDWARE", Build.HARDWARE);
        entryArr[7] = new AbstractMap.SimpleEntry("HOST", Build.HOST);
        entryArr[8] = new AbstractMap.SimpleEntry("ID", Build.ID);
        entryArr[9] = new AbstractMap.SimpleEntry("MANUFACTURER", Build.MANUFACTURER);
        entryArr[10] = new AbstractMap.SimpleEntry("MODEL", Build.MODEL);
        entryArr[11] = new AbstractMap.SimpleEntry("PRODUCT", Build.PRODUCT);
        entryArr[12] = new AbstractMap.SimpleEntry("TAGS", Build.TAGS);
        entryArr[13] = new AbstractMap.SimpleEntry("TIME", Long.toString(Build.TIME));
        entryArr[14] = new AbstractMap.SimpleEntry("TYPE", Build.TYPE);
        entryArr[15] = new AbstractMap.SimpleEntry("USER", Build.USER);
        buildInfo = Checks.toMap(entryArr);
        // Static initializers run in textual order, so stateSeed is already 1 here; i1 is 2 * (1 |
        // 0x25) = 74 and i2 is -(1 ^ 0x25) = -36, their sum is 38, and stateIndex starts at 38.
        int seed = stateSeed;
        int i = seed & 0x25;
        int i1 = (seed ^ 0x25 | i) << 1;
        int i2 = -((seed | 0x25) & ~i);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    private ApplicationInfo loadApplicationInfo(String str) {
        try {
            int seed = stateSeed;
            int i = (seed ^ 0x63 | seed & 0x63) << 1;
            int i1 = -(~seed & 0x63 | seed & ~0x63);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            PackageManager packageManager = this.packageManager;
            // The flags argument is 1 or 0 depending on the parity of the updated state; the
            // package name lookup is the same either way.
            return i3 != 0 ? packageManager.getApplicationInfo(str, 1) : packageManager.getApplicationInfo(str, 0);
        } catch (Throwable thrown) {
            // NameNotFoundException is checked, and rethrow lets it escape undeclared so that the
            // wrapFunction guards in buildValues can catch it.
            throw rethrow(thrown);
        }
    }

    private PackageInfo loadPackageInfo(String str) {
        try {
            int index = stateIndex;
            int i = index & 0x49;
            int i1 = index ^ 0x49 | i;
            int i2 = (i & i1) + (i1 | i);
            stateSeed = i2 % 128;
            int i3 = i2 % 2;
            // 4160: signatures and requested permissions.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(str, 4160);
            int seed = stateSeed;
            int i4 = seed & 0x57;
            int i5 = -(-(seed ^ 0x57 | i4));
            int i6 = (i4 & i5) + (i5 | i4);
            stateIndex = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return packageInfo;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Option versionValuesOf(PackageInfo packageInfo) {
        int index = stateIndex;
        int i = index | 1;
        int i1 = i << 1;
        int i2 = -(~(index & 1) & i);
        int i3 = (i1 & i2) + (i2 | i1);
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        // versionName is null when the manifest sets none, which becomes an empty Option.
        Option versionName = Option.ofNullable(packageInfo.versionName);
        int index1 = stateIndex;
        int i5 = index1 & ~0x41 | ~index1 & 0x41;
        int i6 = -(-((index1 & 0x41) << 1));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        stateSeed = i7 % 128;
        int i8 = i7 % 2;
        return versionName;
    }

    private static Option applicationValuesOf(ApplicationInfo applicationInfo, Mapper mapper) {
        int seed = stateSeed;
        int i = seed & ~0x15 | ~seed & 0x15;
        int i1 = (seed & 0x15) << 1;
        // i is seed ^ 0x15 and i1 twice seed & 0x15, so i2 is seed + 21.
        int i2 = (i & i1) + (i1 | i);
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // publicSourceDir may be null; otherwise it is mapped by TokenProvider 29 and then by the
        // caller's mapper, which can itself return empty.
        Option values = Option.ofNullable(applicationInfo.publicSourceDir)
                .map(new TokenProvider(29)).flatMap(mapper);
        int index = stateIndex;
        int i4 = index & 1;
        int i5 = (index | 1) & ~i4;
        int i6 = -(-(i4 << 1));
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        stateSeed = i7 % 128;
        int i8 = i7 % 2;
        return values;
    }

    private static Option appValuesOf(ApplicationInfo applicationInfo) {
        int seed = stateSeed;
        int i = (seed | 0x5d) << 1;
        int i1 = -(seed ^ 0x5d);
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateIndex = i2 % 128;
        Option values;
        ApplicationValuesSupplier fallback;
        int i3;
        if (i2 % 2 != 0) {
            TokenProvider mapper = new TokenProvider(11);
            // The sourceDir path is tried first; the fallback supplier receives the same mapper so
            // both paths finish with the same transformation.
            values = Option.ofNullable(applicationInfo.sourceDir).map(new TokenProvider(26))
                    .flatMap(mapper);
            fallback = new ApplicationValuesSupplier(applicationInfo, mapper, 1);
            boolean present = values.isPresent();
            int i4 = 28 / 0;
            if (!present) {
                values = (Option) fallback.get();
                i3 = stateSeed + 13;
            } else {
                i3 = stateSeed + 59;
            }
        } else {
            TokenProvider mapper = new TokenProvider(10);
            values = Option.ofNullable(applicationInfo.sourceDir).map(new TokenProvider(24))
                    .flatMap(mapper);
            fallback = new ApplicationValuesSupplier(applicationInfo, mapper, 0);
            // Only when the sourceDir path yields nothing does the fallback run, so its work is
            // skipped whenever sourceDir produced a value.
            if (!values.isPresent()) {
                values = (Option) fallback.get();
                i3 = stateSeed + 13;
            } else {
                i3 = stateSeed + 59;
            }
        }
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        // The final mapping applies to whichever path produced the value, so an empty result from
        // both stays empty.
        Option mapped = values.map(new TokenProvider(25));
        int index = stateIndex;
        // The two parenthesised terms are seed | 0x59 and seed ^ 0x59, so this equals index + 89.
        int i5 = ((index ^ 0x59 | index & 0x59) << 1)
                - ~-(~index & 0x59 | index & ~0x59) - 1;
        stateSeed = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return mapped;
    }
}

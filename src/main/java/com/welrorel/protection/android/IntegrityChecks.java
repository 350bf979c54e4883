/*
 * Runs three context-based queries on a supplied Executor and reports their outcomes through a
 * Checks object, and exposes three static checks that each reduce a probe code to a Boolean. get()
 * makes one Promise per query and submits a ListenerRunnable for indices 0, 1 and 2, and the
 * dispatch methods fill a promise from the provider with that index. The static checks compare a
 * code from InstallProbe, EnvironmentProbe or DeviceProbe with 257292287. Every method also
 * rewrites the static counters modState and modValue, which all instances share without
 * synchronization, and some methods throw instead of returning depending on the parity of the new
 * value.
 */
package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.android.c.Promise;
import com.welrorel.protection.model.Checks;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.functional.Provider;
import com.shield.core.detect.probes.DeviceProbe;
import com.shield.core.detect.probes.EnvironmentProbe;
import com.shield.core.detect.probes.InstallProbe;

import java.util.concurrent.Executor;

public final class IntegrityChecks implements Provider<Checks> {
    /**
     * Each provider wraps a ContextQuery built with one index (tokenFlow 0, buildConfigFlow 1,
     * errorHandler2Flow 2), so the constructor arguments must stay in step with the dispatch
     * methods that read them.
     */
    private final Provider<Result<Boolean, Exception>> buildConfigFlow;
    private final Provider<Result<Boolean, Exception>> errorHandler2Flow;
    private final Executor executor;
    private final Provider<Result<Boolean, Exception>> tokenFlow;
    // Scrambled counters; they only steer branches and traps.
    private static int modState = 1;
    private static int modValue = 0;

    public IntegrityChecks(Context context, Executor executor) {
        this.tokenFlow = Functions.wrapLazy(new ContextQuery(context, 0), Exception.class);
        this.buildConfigFlow = Functions.wrapLazy(new ContextQuery(context, 1), Exception.class);
        this.errorHandler2Flow = Functions.wrapLazy(new ContextQuery(context, 2), Exception.class);
        this.executor = executor;
    }

    /**
     * Fills the promise from tokenFlow (index 0); the static form lets a runnable pass the
     * instance explicitly.
     */
    public static void dispatchCheck(IntegrityChecks checks, Promise promise) {
        checks.deliverToken(promise);
    }

    /**
     * Fills the promise from buildConfigFlow (index 1).
     */
    public static void dispatchConfig(IntegrityChecks checks, Promise promise) {
        checks.deliverBuildConfig(promise);
    }

    /**
     * Fills the promise from errorHandler2Flow (index 2), not from tokenFlow.
     */
    public static void dispatchToken(IntegrityChecks checks, Promise promise) {
        checks.deliverErrorHandler2(promise);
    }

    /**
     * Adds 107 to modState through the identity (a ^ b) + ((a & b) << 1) == a + b and stores the
     * sum mod 128 in modValue, then sets modState to modValue + 3 mod 128 and throws when that is
     * even. From modState 1: 108, then 111, which is odd, so it returns.
     */
    private void deliverBuildConfig(Promise promise) {
        int modState = IntegrityChecks.modState;
        int i = modState & ~0x6b | ~modState & 0x6b;
        int i1 = (modState & 0x6b) << 1;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        IntegrityChecks.modValue = i2 % 128;
        int i3 = i2 % 2;
        // The promise gets the provider's result, success or failure, before the final counter
        // step, so a throw afterwards does not undo the delivery.
        promise.accept(this.buildConfigFlow.get());
        int modValue = IntegrityChecks.modValue;
        int i4 = modValue & 3;
        int i5 = -(-(modValue ^ 3 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        IntegrityChecks.modState = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets modState to modValue + 77, since ~i + (i << 1) is i - 1, and after delivery sets
     * modValue to modState + 91 and throws on an odd sum. From modValue 0: 77, then 168, which is
     * even, so it returns.
     */
    private void deliverErrorHandler2(Promise promise) {
        int modValue = IntegrityChecks.modValue;
        int i = ((modValue | 0x4e) << 1) - (modValue ^ 0x4e);
        int i1 = ~i + (i << 1);
        IntegrityChecks.modState = i1 % 128;
        int i2 = i1 % 2;
        promise.accept(this.errorHandler2Flow.get());
        int modState = IntegrityChecks.modState;
        int i3 = modState & 0x5b;
        int i4 = (modState ^ 0x5b | i3) << 1;
        int i5 = -((modState | 0x5b) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        IntegrityChecks.modValue = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Sets modState to modValue + 15 and modValue to modState + 93, each mod 128. No branch on
     * parity, so this delivery never throws from the counters. From modValue 0: 15, then 108.
     */
    private void deliverToken(Promise promise) {
        int modValue = IntegrityChecks.modValue;
        int i = modValue & 0xf;
        int i1 = -(-(modValue ^ 0xf | i));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        modState = i2 % 128;
        int i3 = i2 % 2;
        promise.accept(this.tokenFlow.get());
        int i4 = modState + 93;
        IntegrityChecks.modValue = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Sets modValue to modState + 107. Only an even sum reaches the comparison, which then moves
     * modState to modValue + 123 (code differs) or + 35 (code matches), and the final modValue =
     * modState + 41 must be even to return. From modState 1: 108, then 103 or 15, then 16 or 56,
     * so both outcomes return.
     */
    private static Boolean isReady(Context context) {
        int modState = IntegrityChecks.modState;
        int i = modState & 0x6b;
        int i1 = modState ^ 0x6b | i;
        int i2 = (i & i1) + (i1 | i);
        IntegrityChecks.modValue = i2 % 128;
        if (i2 % 2 != 0) {
            InstallProbe.queryCode(context);
            throw null;
        }
        boolean result;
        // Any native code other than 257292287 reports true.
        if (InstallProbe.queryCode(context) != 257292287) {
            int i3 = IntegrityChecks.modValue + 123;
            IntegrityChecks.modState = i3 % 128;
            int i4 = i3 % 2;
            result = true;
        } else {
            int modValue = IntegrityChecks.modValue;
            int i3 = (modValue ^ 0x23) + ((modValue & 0x23) << 1);
            IntegrityChecks.modState = i3 % 128;
            int i4 = i3 % 2;
            result = false;
        }
        Boolean boxed = Boolean.valueOf(result);
        int modState1 = IntegrityChecks.modState;
        int i3 = (modState1 ^ 0x2a) + ((modState1 & 0x2a) << 1) - 1;
        IntegrityChecks.modValue = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return boxed;
    }

    /**
     * Returns true only when checkEnvironment() differs from 257292287. A match breaks out of
     * matched with result still false, and a mismatch falls through, sets result to true and
     * leaves through resolved. The last counter step, modValue = modState + 5, has no parity
     * branch.
     */
    private static Boolean isEnvironmentOk(Context context) {
        int modValue = IntegrityChecks.modValue;
        int i = modValue & 7;
        int i1 = -(-(modValue ^ 7 | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        IntegrityChecks.modState = i2 % 128;
        int i3 = i2 % 2;
        boolean result = false;
        resolved: {
            matched: {
                // The parity of modValue + 7 picks the branch; from modValue 0 the sum 7 is odd,
                // so the else branch makes the comparison.
                if (i3 == 0) {
                    int envCode = EnvironmentProbe.checkEnvironment();
                    int i4 = 76 / 0;
                    if (envCode == 257292287) {
                        break matched;
                    }
                } else if (EnvironmentProbe.checkEnvironment() == 257292287) {
                    break matched;
                }
                int modState = IntegrityChecks.modState;
                int i4 = ((modState ^ 0x75 | modState & 0x75) << 1)
                        - (~modState & 0x75 | modState & ~0x75);
                int i5 = i4 % 128;
                IntegrityChecks.modValue = i5;
                int i6 = i4 % 2;
                int i7 = i5 & 0x77;
                int i8 = i7 - ~-(-(i5 ^ 0x77 | i7)) - 1;
                IntegrityChecks.modState = i8 % 128;
                int i9 = i8 % 2;
                result = true;
                break resolved;
            }
            int modValue1 = IntegrityChecks.modValue;
            int i4 = modValue1 & 0x15;
            int i5 = (modValue1 ^ 0x15 | i4) << 1;
            int i6 = -((modValue1 | 0x15) & ~i4);
            int i7 = (i5 & i6) + (i6 | i5);
            IntegrityChecks.modState = i7 % 128;
            int i8 = i7 % 2;
        }
        Boolean boxed = Boolean.valueOf(result);
        int modState = IntegrityChecks.modState;
        int i4 = (modState ^ 5 | modState & 5) << 1;
        int i5 = -(~modState & 5 | modState & ~5);
        int i6 = (i4 & i5) + (i4 | i5);
        IntegrityChecks.modValue = i6 % 128;
        int i7 = i6 % 2;
        return boxed;
    }

    /**
     * verify and ready only forward to verifyCode and isReady, so they pass on whatever those
     * throw.
     */
    public static Boolean verify(Context context) {
        return verifyCode(context);
    }

    public static Boolean ready(Context context) {
        return isReady(context);
    }

    public static Boolean environmentOk(Context context) {
        return isEnvironmentOk(context);
    }

    /**
     * Steps DeviceProbe's static stateB2, phaseIndex and phaseCode alongside this class's
     * counters, and their parities choose the query. Falling out of secondary calls
     * queryDeviceCode(context, 1), while breaking to it calls queryDeviceCode(context, 0). The
     * chosen code must differ from 257292287 for true. Finally modState becomes modValue + 123 mod
     * 128, and an even value throws instead of returning.
     */
    private static Boolean verifyCode(Context context) {
        int modState = IntegrityChecks.modState;
        int i = ((modState | 0x1a) << 1) - (modState ^ 0x1a) - 1;
        IntegrityChecks.modValue = i % 128;
        int i1 = i % 2;
        int b2 = DeviceProbe.stateB2;
        int i2 = (b2 ^ 0x43) + ((b2 & 0x43) << 1);
        DeviceProbe.phaseIndex = i2 % 128;
        int i3 = i2 % 2;
        int i4 = b2 & ~0x65 | ~b2 & 0x65;
        int i5 = (b2 & 0x65) << 1;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        int i7 = i6 % 128;
        DeviceProbe.phaseIndex = i7;
        int i8 = i6 % 2;
        // -2 - ~x equals x - 1, so this is i7 + 101, which makes stateB2 advance twice by 101 from
        // its starting value.
        int i9 = -2 - ~((i7 & 0x66) + (i7 | 0x66));
        int i10 = i9 % 128;
        DeviceProbe.stateB2 = i10;
        int i11 = i9 % 2;
        boolean result = false;
        int code;
        int i12;
        resolved: {
            secondary: {
                if (i11 == 0) {
                    // Shift distances on an int are taken mod 32, so >>> 66 acts as >>> 2 before
                    // the further >> 1.
                    int i13 = DeviceProbe.stateA2 >>> 66 >> 1;
                    DeviceProbe.phaseCode = i13 % 2204;
                    int i14 = i13 & ~2;
                    int i15 = i13 ^ 0xfffffffd | i14;
                    if ((i14 ^ i15) + ((i15 & i14) << 1) != 0) {
                        break secondary;
                    }
                } else {
                    int a2 = DeviceProbe.stateA2;
                    int i13 = (a2 ^ 0x39) + ((a2 & 0x39) << 1);
                    int i14 = ~i13 + (i13 << 1);
                    int i15 = -(-(~i14 | i14));
                    int i16 = (i14 & i15) + (i14 | i15);
                    DeviceProbe.phaseCode = i16 % 128;
                    // An odd phase value jumps to the index 0 query below; an even one falls
                    // through to the index 1 query.
                    if (i16 % 2 != 0) {
                        break secondary;
                    }
                }
                int i13 = i10 & 0x5f;
                int i14 = i13 + (i10 ^ 0x5f | i13);
                int i15 = i14 % 128;
                DeviceProbe.phaseIndex = i15;
                int i16 = i14 % 2;
                int i17 = (i15 ^ 0x1f) + ((i15 & 0x1f) << 1);
                DeviceProbe.stateB2 = i17 % 128;
                int i18 = i17 % 2;
                code = DeviceProbe.queryDeviceCode(context, 1);
                int b2Next = DeviceProbe.stateB2;
                int i19 = b2Next & 0x69;
                i12 = i19 + (b2Next ^ 0x69 | i19);
                DeviceProbe.phaseIndex = i12 % 128;
                break resolved;
            }
            i7 += 7;
            int i13 = i7 % 128;
            DeviceProbe.stateB2 = i13;
            int i14 = i7 % 2;
            int i15 = i13 ^ 7;
            int i16 = (i13 & 7 | i15) << 1;
            int i17 = -i15;
            int i18 = ((i16 | i17) << 1) - (i17 ^ i16);
            int i19 = i18 % 128;
            DeviceProbe.phaseIndex = i19;
            int i20 = i18 % 2;
            int i21 = (i19 & 0x17) + (i19 | 0x17);
            DeviceProbe.stateB2 = i21 % 128;
            int i22 = i21 % 2;
            // Reached only through break secondary, after the mixing of stateB2 and phaseIndex
            // above.
            code = DeviceProbe.queryDeviceCode(context, 0);
            int index = DeviceProbe.phaseIndex;
            int i23 = index & 0x7d;
            i12 = ((index ^ 0x7d | i23) << 1) - ~-((index | 0x7d) & ~i23) - 1;
            DeviceProbe.stateB2 = i12 % 128;
        }
        int i13 = i12 % 2;
        int a2 = DeviceProbe.stateA2;
        int i14 = (a2 ^ 2) + ((a2 & 2) << 1) - 1;
        DeviceProbe.phaseCode = i14 % 128;
        int i15 = i14 % 2;
        int b2Next = DeviceProbe.stateB2;
        if (i15 == 0) {
            int i16 = b2Next & 0x53;
            int i17 = b2Next ^ 0x53 | i16;
            int i18 = ((i16 | i17) << 1) - (i17 ^ i16);
            DeviceProbe.phaseIndex = i18 % 128;
            int i19 = i18 % 2;
        } else {
            int i16 = b2Next & 0x21;
            int i17 = ((b2Next | 0x21) & ~i16) + (i16 << 1);
            DeviceProbe.phaseIndex = i17 % 128;
            int i18 = i17 % 2;
        }
        // Any native code other than 257292287 reports true.
        if (code != 257292287) {
            int modValue = IntegrityChecks.modValue;
            int i16 = ((modValue | 0x59) << 1) - (modValue ^ 0x59);
            int i17 = i16 % 128;
            IntegrityChecks.modState = i17;
            int i18 = i16 % 2;
            int i19 = i17 & 0x57;
            int i20 = ((i17 | 0x57) & ~i19) - ~-(-(i19 << 1)) - 1;
            IntegrityChecks.modValue = i20 % 128;
            int i21 = i20 % 2;
            result = true;
        } else {
            int modState1 = IntegrityChecks.modState;
            int i16 = modState1 & 9;
            int i17 = (modState1 | 9) & ~i16;
            int i18 = i16 << 1;
            int i19 = (i17 ^ i18) + ((i17 & i18) << 1);
            IntegrityChecks.modValue = i19 % 128;
            int i20 = i19 % 2;
        }
        Boolean boxed = Boolean.valueOf(result);
        int modValue = IntegrityChecks.modValue;
        int i16 = (modValue | 0x7b) << 1;
        int i17 = -(modValue ^ 0x7b);
        int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
        IntegrityChecks.modState = i18 % 128;
        if (i18 % 2 == 0) {
            throw null;
        }
        return boxed;
    }

    /**
     * Submits the queries in index order 0, 1, 2 and returns without waiting; if the executor runs
     * tasks asynchronously, the promises in the returned Checks may still be pending. Each call
     * makes new promises, so results from separate calls are independent. The trailing counter
     * step (modState = modValue + 115) has no throw.
     */
    @Override
    public final Checks get() {
        Promise<Result<Boolean, Exception>> promise = new Promise<>();
        this.executor.execute(new ListenerRunnable(this, promise, 0));
        Promise<Result<Boolean, Exception>> promise2 = new Promise<>();
        this.executor.execute(new ListenerRunnable(this, promise2, 1));
        Promise<Result<Boolean, Exception>> promise3 = new Promise<>();
        this.executor.execute(new ListenerRunnable(this, promise3, 2));
        Checks results = new Checks(promise, promise2, promise3);
        int modValue = IntegrityChecks.modValue;
        int i = modValue & ~0x73 | ~modValue & 0x73;
        int i1 = -(-((modValue & 0x73) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        modState = i2 % 128;
        int i3 = i2 % 2;
        return results;
    }
}

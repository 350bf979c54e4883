/*
 * Robolectric tests that run the device fingerprint collector against the simulated app, check the
 * code a manifest loader returns, and check what the motion recorder hands back after one sensor
 * event. The first test seeds the Android ID and the package's version and install times. It then
 * builds the collector with a tracer, applies it to a CollectionRequest made from integrity-check
 * results, and reads the seeded values back from the Fingerprint. The third test clears a static
 * singleton by reflection before creating the manager, so it does not reuse a manager that an
 * earlier test created.
 */
package com.welrorel.protection.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import app.integrity.ManifestLoader;

import com.welrorel.protection.android.sensors.BiometricsManager;
import com.welrorel.protection.data.CollectionRequest;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ValueList;
import com.welrorel.protection.model.Fingerprint;
import com.welrorel.protection.trace.Tracer;
import com.welrorel.protection.util.SampleRecorder;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintCollectorTest {

    /**
     * One Robolectric application context that every test in the class uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fingerprintHoldsThisDevicesValues() {
        // Seeds a fixed ANDROID_ID so the assertion below can compare the exact string.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c13");
        // This is the package's own mutable info, so the version code and times set below are what
        // the collector later reads.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionCode = 41;
        info.firstInstallTime = 1_600_000_000_000L;
        info.lastUpdateTime = 1_700_000_000_000L;
        Tracer tracer = Tracer.create();

        // Runnable::run as the executor runs each submitted task inline on the caller's thread, so
        // the integrity checks use no separate thread.
        Fingerprint fingerprint = (Fingerprint) FingerprintCollector.create(context, context.getContentResolver(),
                context.getResources(), context.getPackageManager(), AccountManager.get(context), tracer)
                .apply(new CollectionRequest(new IntegrityChecks(context, Runnable::run).get(), Option.empty()));

        assertEquals("5f1c0a9e2b7d4c13", fingerprint.device.androidId);
        // The expected width comes from the same display metrics, so the test follows
        // Robolectric's configured screen rather than a fixed number.
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, fingerprint.device.widthPixels);
        assertEquals(Build.MODEL, fingerprint.device.buildProperties.get("MODEL"));
        assertEquals(41, fingerprint.application.versionCode.get());
        assertEquals(1_600_000_000_000L, fingerprint.application.firstInstallTime.get());
        assertEquals(1_700_000_000_000L, fingerprint.application.lastUpdateTime.get());
        assertTrue(fingerprint.application.frames.length > 0);
        // The certificate check flags a build that is not the original signed package; the native
        // probes are not shipped, so their failure shows in anyFailed.
        assertTrue(fingerprint.device.hookFlagged);
        assertTrue(fingerprint.application.anyFailed);
        // The certificate check's duration appears in this tracer, which shows the collector timed
        // that check through the tracer passed to create.
        assertTrue(tracer.getDurations().containsKey(com.welrorel.protection.model.Metric.CHECK_CERTIFICATE));
    }

    @Test
    public void archiveWithoutManifestIsReported() {
        // The expected number is the exact code checkEntries returns for this test app's archive;
        // any change in that return value fails the test.
        assertEquals(957534964, new ManifestLoader(context).checkEntries());
    }

    @Test
    public void motionRecorderReturnsItsSamplesAfterItsSecond() throws Exception {
        // Clears the cached static instance so that create builds a manager bound to this test's
        // sensor manager.
        Field instance = BiometricsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, Option.empty());
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A gyroscope is registered with the shadow sensor manager so the manager created below
        // can find it.
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensorManager).addSensor(gyroscope);
        BiometricsManager manager = BiometricsManager.create(context).getOrThrow();

        // start comes before the event because sendSensorEventToListeners reaches only listeners
        // that are already registered.
        manager.start();
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setValues(new float[]{0.5f, -0.25f, 1f}).setTimestamp(2_000_000_000L).build(),
                gyroscope);
        // Blocks for at most 3 seconds on the result future; if the result is not ready by then,
        // get throws a TimeoutException and the test fails.
        ValueList readings = manager.getResult().get().get(3, TimeUnit.SECONDS);

        SampleRecorder recorder = (SampleRecorder) readings.values.get(0);
        assertEquals(Sensor.TYPE_GYROSCOPE, recorder.getType());
        assertEquals(1, recorder.getSamples().size());
        // Index 1 is the second value sent (-0.25), compared with zero tolerance.
        assertEquals(-0.25f, recorder.getSamples().get(0)[1], 0f);
        // Sensor timestamps are in nanoseconds, so 2_000_000_000 ns becomes a start time of 2
        // seconds.
        assertEquals(2f, recorder.getStartTime(), 0f);
        // The second recorder holds no samples because only a gyroscope event was sent.
        assertFalse(((SampleRecorder) readings.values.get(1)).getSamples().size() > 0);
    }
}

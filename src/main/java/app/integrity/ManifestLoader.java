/*
 * Reads two manifests and compares them attribute by attribute. checkEntries gets the per-entry
 * attribute map of the installed archive through getManifestEntries and readApkManifest.
 * readApkManifest finds the archive path with a reflective call on the context, using class and
 * method names built by decodeString. checkEntries also gets the matching map of a manifest
 * decrypted from a bundled asset, through getAssetEntries and readAssetManifest, and returns one
 * of several int status codes. Both maps are cached in instance fields after a successful read,
 * and checked exceptions from file and asset access leave through rethrowUnchecked without being
 * declared.
 */
package app.integrity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import decoding.KeyedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipFile;

/**
 * Reads the per-entry attributes of the installed archive's manifest and of an encrypted
 * manifest bundled as an asset, and compares the two.
 */
public final class ManifestLoader {
    /**
     * One of four static counters, together with guardState, guardMode and guardFlag. They are
     * shared by every instance and rewritten by every method except the constructor and
     * rethrowUnchecked. Each update adds a constant to a counter and stores the sum modulo 128,
     * and the code often branches on whether a sum is odd. Any call therefore shifts which
     * branches later calls take. Many sums are written in bitwise form: (x ^ k) + ((x & k) << 1),
     * (x & k) + (x | k) and ((x | k) << 1) - (x ^ k) each equal x + k.
     */
    public static int guardIndex;
    /**
     * Byte key passed to the KeyedInputStream that wraps the bundled asset in readAssetManifest,
     * together with seedValue, the two ints derived from keyMask, a short and laneCount. No other
     * member reads it.
     */
    public static final byte[] keyBytes;
    /**
     * Int seed passed to the KeyedInputStream constructor in readAssetManifest.
     */
    public static final int seedValue;
    /**
     * Last argument of the KeyedInputStream built in readAssetManifest.
     */
    public static final int laneCount;
    /**
     * readAssetManifest splits this into its high and low 32 bits and XORs each half with a fixed
     * int to fill the two-element key array.
     */
    public static final long keyMask;
    /**
     * Shared counter, mostly rewritten as guardFlag plus a constant modulo 128 and read back to
     * produce the next guardFlag.
     */
    public static int guardMode;
    /**
     * Shared counter that starts at 1 and is mostly rewritten from guardMode, so these two fields
     * feed each other from call to call.
     */
    public static int guardFlag;
    /**
     * Forty-three signed bytes. decodeString walks them one index at a time and adds each visited
     * byte minus 8 to a running character value. readApkManifest also derives its method-name seed
     * from entry 25. Any index outside 0 to 42 throws ArrayIndexOutOfBoundsException.
     */
    public static final byte[] tableBytes;
    /**
     * Shared counter with a known start value of 15 from the static initializer; most guard chains
     * begin by reading it or guardIndex.
     */
    public static int guardState;
    /**
     * Per-entry attribute sections of the archive manifest, keyed by entry name, filled lazily by
     * getManifestEntries. It stays null until a read succeeds and also when the archive has no
     * manifest.
     */
    public Map manifestEntries;
    /**
     * Per-entry attribute sections of the decrypted asset manifest, filled lazily by
     * getAssetEntries and compared against manifestEntries in checkEntries.
     */
    public Map assetEntries;
    /**
     * Used as the receiver of the reflective path lookup and as the source of the asset manager.
     */
    public final Context context;

    static {
        guardState = 1;
        keyBytes = new byte[]{48, 2, -3, -37, 100, 113, 112, -68};
        seedValue = 1925020481;
        laneCount = 3;
        keyMask = 7434143050437065537L;
        guardMode = 0;
        guardFlag = 1;
        tableBytes = new byte[]{116, -13, -63, -110, 6, 23, -28, 25, 10, 16, -2, 14, 6, -26, 52, -3, 9, -13, 25, 27, -4, 21, -2,
                22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
        // 0 - -16 - 1 is 15, so guardState starts at 15 and guardFlag at 1 before any method runs.
        int i = 0 - -16 - 1;
        guardState = i % 128;
        int i2 = i % 2;
    }

    /**
     * Only stores the context; no manifest is read until a getter or checkEntries is called.
     */
    public ManifestLoader(Context context) {
        this.context = context;
    }

    /** Opens the archive whose path is obtained reflectively from the context and returns its manifest. */
    public static Manifest readApkManifest(Context context) {
        // The whole body sits in one try so that any throwable, including the checked IOException
        // from JarFile, leaves through rethrowUnchecked.
        try {
            int state = guardState;
            // Equals guardState + 39, since (s ^ 0x27) + 2 * (s & 0x27) is s + 0x27. With the
            // initial guardState of 15 this gives 54, which is stored in guardIndex.
            int i = (state & ~0x27 | ~state & 0x27) + ((state & 0x27) << 1);
            int i1 = i % 128;
            guardIndex = i1;
            int i2 = i % 2;
            // Together with the next two lines this computes i1 + 115. The sum is stored in
            // guardState and overwritten a few lines later.
            int i3 = i1 & ~0x73 | ~i1 & 0x73;
            int i4 = -(-((i1 & 0x73) << 1));
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            guardState = i5 % 128;
            int i6 = i5 % 2;
            // i1 + 27 becomes the new guardState; for example 54 gives 81.
            int i7 = (i1 ^ 0x1b) + ((i1 & 0x1b) << 1);
            int i8 = i7 % 128;
            guardState = i8;
            int i9 = i7 % 2;
            int flag = guardFlag;
            int i10 = flag ^ 0x3f;
            int i11 = flag & 0x3f;
            // Through the next few lines i18 works out to guardFlag + 63. With the initial
            // guardFlag of 1 that is 64, so guardMode becomes 64 and the even branch below runs.
            int i12 = (i10 & i11 | i10 ^ i11) << 1;
            int i13 = flag & ~0x3f;
            int i14 = ~flag & 0x3f;
            int i15 = -(i14 & i13 | i13 ^ i14);
            int i16 = i12 & i15;
            int i17 = i15 | i12;
            int i18 = ((i16 | i17) << 1) - (i17 ^ i16);
            int i19 = i18 % 128;
            guardMode = i19;
            // Both branches only advance counters; neither touches the context or the archive.
            if (i18 % 2 != 0) {
                int i20 = i1 + 65;
                guardState = i20 % 128;
                int i21 = i20 % 2;
                int i22 = (i1 ^ 0x5f) - ~((i1 & 0x5f) << 1) - 1;
                guardState = i22 % 128;
                int i23 = i22 % 2;
            } else {
                // i8 + 75, written as 2 * (i8 | 0x4b) - (i8 ^ 0x4b).
                int i20 = ((i8 | 0x4b) << 1) - (i8 ^ 0x4b);
                guardIndex = i20 % 128;
                int i21 = i20 % 2;
            }
            int state2 = guardState;
            int i20 = state2 ^ 9;
            int i21 = (state2 & 9 | i20) << 1;
            int i22 = -i20;
            // i23 is state2 + 9 and i26 below is state2 + 67. The second result replaces the first
            // in guardIndex.
            int i23 = (i21 ^ i22) + ((i22 & i21) << 1);
            guardIndex = i23 % 128;
            int i24 = i23 % 2;
            int i25 = state2 & 0x43;
            int i26 = i25 + (state2 ^ 0x43 | i25);
            int i27 = i26 % 128;
            guardIndex = i27;
            int i28 = i26 % 2;
            int i29 = i19 & 0x37;
            int i30 = i19 ^ 0x37 | i29;
            int i31 = i29 & i30;
            int i32 = i30 ^ i29 | i31;
            // Works out to guardMode + 55, because i31 is guardMode & 0x37 and i32 is guardMode |
            // 0x37; guardFlag takes that sum modulo 128.
            int i33 = (i31 ^ i32) + ((i32 & i31) << 1);
            guardFlag = i33 % 128;
            if (i33 % 2 == 0) {
                int i34 = i27 & 0x3d;
                int i35 = (i27 ^ 0x3d | i34) << 1;
                int i36 = -(~i34 & (i27 | 0x3d));
                int i37 = (i35 & i36) + (i35 | i36);
                guardState = i37 % 128;
                // The ternary yields 38 only when i37 is odd, so the inner update runs just for
                // odd sums.
                if ((i37 % 2 == 0 ? 91 : 38) == 38) {
                    int i38 = i27 & 0x15;
                    int i39 = ((i27 | 0x15) & ~i38) + (i38 << 1);
                    guardState = i39 % 128;
                    int i40 = i39 % 2;
                }
            } else {
                int i34 = (i27 & 0x74) + (i27 | 0x74) - 1;
                guardState = i34 % 128;
                int i35 = i34 % 2;
                int i36 = i27 ^ 3;
                int i37 = (i27 & 3 | i36) << 1;
                int i38 = -i36;
                int i39 = (i37 & i38) + (i37 | i38);
                guardState = i39 % 128;
                int i40 = i39 % 2;
            }
            // Set only when getManifest fails after the JarFile opened, so that handle can be
            // closed before the failure is rethrown.
            ZipFile file = null;
            String archivePath;
            try {
                // The class name comes from decodeString(0, 0, 0). The method is looked up with no
                // parameter types and invoked on the context with no arguments, and its String
                // result is taken as the file path of the installed archive.
                Class<?> targetClass = Class.forName(decodeString(0, 0, (short) 0));
                // Table entry 25 minus one serves as all three seeds of the method-name
                // decodeString call.
                byte methodKey = (byte) (tableBytes[25] - 1);
                archivePath = (String) targetClass.getMethod(decodeString(methodKey, methodKey, methodKey), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable thrown) {
                // Method.invoke wraps anything thrown by the invoked method in an
                // InvocationTargetException, whose cause is the real exception. That cause is
                // rethrown when present, so callers see the original failure.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    int state3 = guardState;
                    int i34 = state3 & 0x1d;
                    int i35 = state3 ^ 0x1d | i34;
                    int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
                    int i37 = i36 % 128;
                    guardIndex = i37;
                    int i38 = i36 % 2;
                    int i39 = i37 & 0x31;
                    int i40 = i39 + (i37 ^ 0x31 | i39);
                    guardState = i40 % 128;
                    if (i40 % 2 == 0) {
                        int i41 = 7 / 0;
                        throw cause;
                    }
                    throw cause;
                }
                // Reached when the throwable has no cause, as with a lookup failure from
                // Class.forName or getMethod. The counters are advanced and the throwable is
                // rethrown below.
                int index = guardIndex;
                int i34 = (-1 << 1) - (0xffffffff ^ (index & 0x24) + (index | 0x24));
                int i35 = guardState = i34 % 128;
                int i36 = i34 % 2;
                int i37 = i35 + 23;
                guardIndex = i37 % 128;
                if (i37 % 2 != 0) {
                    throw null;
                }
                // Goes to the outer catch, which rethrows it unchanged through rethrowUnchecked.
                throw thrown;
            }
            // Holds whichever throwable interrupted opening or reading the archive; the labeled
            // block below is left with break whenever it is set.
            Throwable failure;
            open: {
                JarFile jarFile;
                try {
                    // If the constructor throws, no JarFile exists to close, so file stays null.
                    jarFile = new JarFile(archivePath);
                } catch (Throwable t) {
                    failure = t;
                    break open;
                }
                Manifest manifest;
                try {
                    // JarFile.getManifest returns null for an archive without a manifest. That
                    // null is returned as is, and getManifestEntries turns it into a null map.
                    manifest = jarFile.getManifest();
                } catch (Throwable t) {
                    failure = t;
                    file = jarFile;
                    break open;
                }
                // The manifest object is kept after the archive closes. An exception from close
                // goes to the outer catch instead of returning.
                jarFile.close();
                return manifest;
            }
            // Only a getManifest failure reaches this point with file set; it is closed before the
            // stored failure is rethrown.
            if (file != null) {
                int state3 = guardState;
                int i34 = (-1 << 1) - (0xffffffff ^ (state3 ^ 0xc) + ((state3 & 0xc) << 1));
                guardIndex = i34 % 128;
                int i35 = i34 % 2;
                int i36 = ((state3 | 0x4d) << 1) - ~-(state3 ^ 0x4d) - 1;
                guardIndex = i36 % 128;
                int i37 = i36 % 2;
                // If close itself throws, that exception propagates through the outer catch in
                // place of the stored failure.
                file.close();
                int index = guardIndex;
                int i38 = index & 0x71;
                int i39 = (index ^ 0x71 | i38) << 1;
                int i40 = -(~i38 & (index | 0x71));
                int i41 = ((i39 | i40) << 1) - (i39 ^ i40);
                int i42 = i41 % 128;
                guardState = i42;
                int i43 = i41 % 2;
                int mode = guardMode;
                int i44 = (mode & 0x1f) + (mode | 0x1f);
                guardFlag = i44 % 128;
                if (i44 % 2 == 0) {
                    // This branch and the one below only advance counters and decide nothing about
                    // the failure being rethrown.
                    int i45 = (index ^ 0x41) - ~-(-((index & 0x41) << 1)) - 1;
                    int i46 = i45 % 128;
                    guardState = i46;
                    int i47 = i45 % 2;
                    int i48 = (i46 ^ 0x25 | i46 & 0x25) << 1;
                    int i49 = -(~i46 & 0x25 | i46 & ~0x25);
                    int i50 = ((i48 | i49) << 1) - (i49 ^ i48);
                    int i51 = i50 % 128;
                    guardIndex = i51;
                    int i52 = i50 % 2;
                    int i53 = i51 & 0x41;
                    int i54 = -(-(i51 ^ 0x41 | i53));
                    int i55 = ((i53 | i54) << 1) - (i54 ^ i53);
                    int i56 = guardState = i55 % 128;
                    int i57 = i55 % 2;
                    int i58 = i56 + 125;
                    guardIndex = i58 % 128;
                    int i59 = i58 % 2;
                } else {
                    i42 += 17;
                    int i45 = i42 % 128;
                    guardIndex = i45;
                    int i46 = i42 % 2;
                    int i47 = (i45 & 0x39) + (i45 | 0x39);
                    int i48 = guardState = i47 % 128;
                    int i49 = i47 % 2;
                    int i50 = i48 + 80;
                    int i51 = ~i50 + (i50 << 1);
                    guardIndex = i51 % 128;
                    int i52 = i51 % 2;
                }
            }
            // Rethrows the failure from the JarFile constructor or getManifest.
            throw failure;
        } catch (Throwable thrown) {
            // Checked exceptions leave undeclared here. That is why getManifestEntries needs an
            // unreachable throw to be allowed to catch IOException.
            throw rethrowUnchecked(thrown);
        }
    }

    /** Builds a string from the running sums of entries in {@link #tableBytes}. */
    public static String decodeString(int indexSeed, int valueSeed, short lengthSeed) {
        // The first steps give i3 = (guardState + 67) % 128 and i6 = (i3 + 93) % 128. i11 below is
        // i6 + 25, and its parity i13 picks how the block starts.
        int i2 = guardState + 67;
        int i3 = i2 % 128;
        guardIndex = i3;
        int i4 = i2 % 2;
        int i5 = (i3 & ~0x5d | ~i3 & 0x5d) + ((i3 & 0x5d) << 1);
        int i6 = i5 % 128;
        guardState = i6;
        int i7 = i5 % 2;
        int i8 = i6 | 0x19;
        int i9 = i8 << 1;
        int i10 = -(i8 & ~(i6 & 0x19));
        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
        int i12 = i11 % 128;
        guardIndex = i12;
        int i13 = i11 % 2;
        // Local alias of tableBytes read by the loop.
        byte[] table = tableBytes;
        int length;
        int position;
        byte[] bytes;
        int tableIndex;
        int value;
        // Nested labels pick one of two ways to set length, tableIndex and value. Both end with
        // position at 0 and fall into the loop below.
        decoded: {
            init: {
                prepare: {
                    if (i13 != 0) {
                        // A shift distance on an int uses only its low five bits, so guardMode >>
                        // 64 is guardMode. In this branch the prepare block is left unless
                        // guardMode is a multiple of 3.
                        int i18 = guardMode >> 64;
                        guardFlag = i18 / 25993;
                        if (i18 % 3 != 0) {
                            break prepare;
                        }
                    } else {
                        int mode = guardMode;
                        // mode + 3; the prepare block is left when that sum is odd.
                        int i18 = ((mode | 3) << 1) - (mode ^ 3);
                        guardFlag = i18 % 128;
                        if (i18 % 2 != 0) {
                            break prepare;
                        }
                    }
                    int i18 = i6 | 0x4d;
                    int i19 = (i18 << 1) - (i18 & ~(i6 & 0x4d));
                    int i20 = i19 % 128;
                    guardIndex = i20;
                    int i21 = i19 % 2;
                    int i22 = (i20 ^ 0x4c) + ((i20 & 0x4c) << 1) - 1;
                    guardState = i22 % 128;
                    int i23 = i22 % 2;
                    int i24 = (i20 ^ 0x65) + ((i20 & 0x65) << 1);
                    guardState = i24 % 128;
                    int i25 = i24 % 2;
                    // This path uses integer division, for example lengthSeed 1 gives 62 / 3 = 20.
                    // indexSeed >>> 58 shifts by 26 because of the five-bit shift rule, and the
                    // starting value is valueSeed / 84 + 118.
                    length = 62 / (3 / lengthSeed);
                    tableIndex = 106 >>> (indexSeed >>> 58);
                    int i26 = valueSeed / 84;
                    int i27 = i26 & ~0x76 | ~i26 & 0x76;
                    int i28 = -(-((i26 & 0x76) << 1));
                    value = (i27 ^ i28) + ((i28 & i27) << 1);
                    bytes = new byte[length];
                    int i29 = ((i20 ^ 0x13 | i20 & 0x13) << 1) - (i20 & ~0x13 | ~i20 & 0x13);
                    guardState = i29 % 128;
                    int i30 = i29 % 2;
                    int i31 = (i20 & 0x3e) + (i20 | 0x3e) - 1;
                    guardState = i31 % 128;
                    // Neither 21 nor 31 equals 32, so the comparison is true for both parities and
                    // this path leaves through break init, which resets position to 0.
                    if ((i31 % 2 == 0 ? 21 : 31) != 32) {
                        break init;
                    }
                    int i32 = i20 ^ 0x39;
                    int i33 = (i20 & 0x39 | i32) << 1;
                    int i34 = -i32;
                    int i35 = (i33 ^ i34) + ((i33 & i34) << 1);
                    guardState = i35 % 128;
                    int i36 = i35 % 2;
                    position = 0;
                    int i37 = -(-value);
                    int i38 = tableIndex & i37;
                    value = i38 - ~-(-(tableIndex ^ i37 | i38)) - 9;
                    int index = guardIndex;
                    int i39 = (index ^ 0x47) + ((index & 0x47) << 1);
                    guardState = i39 % 128;
                    int i40 = i39 % 2;
                    int i41 = (index & ~0x6b | ~index & 0x6b) - ~-(-((index & 0x6b) << 1)) - 1;
                    guardState = i41 % 128;
                    int i42 = i41 % 2;
                    break decoded;
                }
                // Fallback setup. Through the bitwise sums below, length is 23 - 5 * lengthSeed,
                // tableIndex is 20 - 17 * indexSeed and value is 6 * valueSeed + 97. For
                // decodeString(0, 0, 0) that is length 23, index 20 and value 97. A lengthSeed of
                // 5 or more gives a negative length, which new byte[length] rejects with
                // NegativeArraySizeException.
                int i18 = i12 & 1;
                int i19 = (i12 | 1) & ~i18;
                int i20 = -(-(i18 << 1));
                int i21 = (i19 ^ i20) + ((i19 & i20) << 1);
                int i22 = i21 % 128;
                guardState = i22;
                int i23 = i21 % 2;
                int i24 = (i22 & 0x2a) + (i22 | 0x2a) - 1;
                int i25 = i24 % 128;
                guardIndex = i25;
                int i26 = i24 % 2;
                int i27 = i25 & 0x17;
                int i28 = i27 - ~(i25 ^ 0x17 | i27) - 1;
                guardState = i28 % 128;
                int i29 = i28 % 2;
                int i30 = -(lengthSeed * 5);
                int i31 = i30 & 0x17;
                int i32 = (i30 | 0x17) & ~i31;
                int i33 = -(-(i31 << 1));
                length = ((i32 & i33) << 1) + (i32 ^ i33);
                int i34 = -(indexSeed * 17);
                int i35 = i34 & 0x14;
                tableIndex = ((i34 | 0x14) & ~i35) - ~(i35 << 1) - 1;
                int i36 = valueSeed * 6;
                int i37 = ((i36 ^ 0x77 | i36 & 0x77) << 1) - (~i36 & 0x77 | i36 & ~0x77);
                int i38 = i37 & 0x15 | ~i37 & ~0x15;
                int i39 = -(-((i37 & ~0x15) << 1));
                value = (i38 ^ i39) + ((i38 & i39) << 1);
                bytes = new byte[length];
                int i40 = i25 & 1;
                int i41 = -(-(i25 | 1));
                int i42 = ((i40 | i41) << 1) - (i41 ^ i40);
                guardState = i42 % 128;
                int i43 = i42 % 2;
            }
            position = 0;
        }
        // Each pass stores the current value as the next byte and stops once the byte just written
        // fills the array. Otherwise it moves tableIndex and adds the byte found there to value.
        while (true) {
            int i18 = ((position | 0x51) << 1) - (position ^ 0x51) - 1;
            int i19 = i18 & ~0x4e;
            int i20 = -(-(i18 ^ 0xffffffb1 | i19));
            // These steps reduce to position + 1: position + 0x51 - 1 is position + 80, and the
            // next three lines subtract 0x4e and 1 from it.
            int next = (i19 ^ i20) + ((i20 & i19) << 1);
            // The cast keeps the low eight bits, so values above 127 or below zero still store one
            // byte each.
            bytes[position] = (byte) value;
            // The final byte is written before this test, so a length of 23 fills indices 0 to 22
            // and reads 22 table bytes.
            if (next == length) {
                int index = guardIndex;
                int i22 = (index | 0xb) << 1;
                int i23 = -(~index & 0xb | index & ~0xb);
                int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
                guardState = i24 % 128;
                int i25 = i24 % 2;
                // String(byte[], int hibyte) makes each char (hibyte << 8) | (b & 0xff). With
                // hibyte 0, each byte maps to one char from 0 to 255 and no charset is involved.
                String result = new String(bytes, 0);
                int index2 = guardIndex;
                int i26 = index2 & 0x1f;
                int i27 = ~i26 & (index2 | 0x1f);
                int i28 = i26 << 1;
                int i29 = (i27 ^ i28) + ((i28 & i27) << 1);
                guardState = i29 % 128;
                int i30 = i29 % 2;
                int mode = guardMode;
                int i31 = ((mode | 0x28) << 1) - (mode ^ 0x28) - 1;
                guardFlag = i31 % 128;
                // Only advances counters; the built string is returned on both paths.
                if (i31 % 2 == 0) {
                    index2 += 71;
                    guardState = index2 % 128;
                    int i32 = index2 % 2;
                }
                return result;
            }
            int state = guardState;
            int i22 = state & 0x6f;
            int i23 = state | 0x6f;
            // i24 is guardState + 111 and i27 adds 63 to its remainder. The parity of i27 decides
            // how far tableIndex moves.
            int i24 = (i22 ^ i23) + ((i23 & i22) << 1);
            int i25 = i24 % 128;
            guardIndex = i25;
            int i26 = i24 % 2;
            int i27 = (i25 ^ 0x40) + ((i25 & 0x40) << 1) - 1;
            guardState = i27 % 128;
            byte tableByte;
            if (i27 % 2 == 0) {
                int i28 = tableIndex & 0x56;
                int i29 = tableIndex ^ 0x56 | i28;
                // (t & 0x56) + (t | 0x56) is t + 86.
                tableIndex = (i28 ^ i29) + ((i29 & i28) << 1);
                tableByte = table[tableIndex];
                position = next;
            } else {
                // Subtracting 76, then 1 via ~t + 2t, then adding 0x4e moves tableIndex forward by
                // exactly one. When every step takes this branch, decodeString(0, 0, 0) reads
                // indices 21 to 42, the last entry of the table.
                tableIndex -= 76;
                int i28 = ~tableIndex + (tableIndex << 1);
                tableIndex = (i28 & ~0x4e | ~i28 & 0x4e) - ~((i28 & 0x4e) << 1) - 1;
                tableByte = table[tableIndex];
                position = next;
            }
            int i28 = -(-tableByte);
            int i29 = value & i28;
            // With the identity (v & t) + (v | t) = v + t, value becomes value + tableByte - 8.
            // For example, a value of 100 and a table byte of 10 give 102.
            value = i29 - ~-(-(value ^ i28 | i29)) - 9;
            int index = guardIndex;
            int i30 = (index ^ 0x47) + ((index & 0x47) << 1);
            guardState = i30 % 128;
            int i31 = i30 % 2;
            int i32 = (index & ~0x6b | ~index & 0x6b) - ~-(-((index & 0x6b) << 1)) - 1;
            guardState = i32 % 128;
            int i33 = i32 % 2;
        }
    }

    /** Decrypts the bundled asset "c" and parses it as a manifest. */
    public static Manifest readAssetManifest(Context context) {
        try {
            // guardState becomes guardIndex + 0x35 and then guardIndex + 0x53, both modulo 128,
            // written with bitwise sums.
            int index = guardIndex;
            int i = index & 0x35;
            int i1 = (~i & (index | 0x35)) + (i << 1);
            guardState = i1 % 128;
            int i2 = i1 % 2;
            int i3 = (index & 0x54) + (index | 0x54) - 1;
            guardState = i3 % 128;
            int i4 = i3 % 2;
            // Opens the asset named "c" through the context's AssetManager. Only the wrapping
            // stream below is closed explicitly.
            InputStream stream = context.getAssets().open("c");
            int[] keys = new int[2];
            // Color.green(0) extracts the green channel of the color int 0, which is 0. i7 is that
            // plus 0x8771bd6 via (a & b) + (a | b), so it equals the constant.
            int green = Color.green(0);
            int i5 = green & 0x8771bd6;
            int i6 = green ^ 0x8771bd6 | i5;
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            // With measure spec 0 (UNSPECIFIED), View.resolveSize(0, 0) returns the requested size
            // 0. The expression -~-0 is therefore 1, and i9 is 1 + 16 = 17.
            int i8 = -~-View.resolveSize(0, 0);
            int i9 = (i8 & 0x10) + (i8 | 0x10);
            long mask = keyMask;
            int i10 = (int) (mask >>> 32);
            // (a | b) & ~(a & b) is a ^ b, so keys[0] is the high half of keyMask XOR i7. The same
            // rewrite below makes keys[1] the low half XOR i7.
            keys[0] = (i10 | i7) & ~(i10 & i7);
            int i11 = (int) mask;
            int i12 = ~i7 & i11;
            int i13 = i7 & ~i11;
            keys[1] = i13 & i12 | i12 ^ i13;
            // The short argument is ~17 + 34 = 16, which is i9 - 1. The asset stream is wrapped,
            // and the Manifest below reads through the wrapper.
            InputStream decrypted = new KeyedInputStream(stream, keys, seedValue, keyBytes, (short) (~i9 + (i9 << 1)), laneCount);
            int index2 = guardIndex;
            int i14 = index2 & 1;
            int i15 = ((index2 | 1) & ~i14) - ~(i14 << 1) - 1;
            guardState = i15 % 128;
            if (i15 % 2 == 0) {
                int i16 = 47 / 0;
            }
            Manifest manifest;
            try {
                // Manifest(InputStream) parses the main section and every named entry section from
                // the decrypted bytes. The finally block closes the wrapper whether or not parsing
                // succeeds.
                manifest = new Manifest(decrypted);
            } finally {
                decrypted.close();
            }
            int index3 = guardIndex;
            int i16 = index3 & 0x77;
            int i17 = -(-(index3 ^ 0x77 | i16));
            // (i16 & i17) + (i16 | i17) adds guardIndex and 0x77 after the bitwise rewrite. The
            // later parity tests choose between the two exits that follow.
            int i18 = (i16 & i17) + (i16 | i17);
            guardState = i18 % 128;
            int i19 = i18 % 2;
            int i20 = index3 + 91;
            int i21 = i20 % 128;
            guardState = i21;
            int i22 = i20 % 2;
            int i23 = guardMode + 24;
            int i24 = ~i23;
            int i25 = -(-(i23 << 1));
            int i26 = ((i24 | i25) << 1) - (i25 ^ i24);
            guardFlag = i26 % 128;
            if (i26 % 2 != 0) {
                int i27 = i21 ^ 5;
                int i28 = (i21 & 5 | i27) << 1;
                int i29 = -i27;
                int i30 = ((i28 | i29) << 1) - (i29 ^ i28);
                int i31 = i30 % 128;
                guardIndex = i31;
                int i32 = i30 % 2;
                int i33 = (i31 ^ 0x18) + ((i31 & 0x18) << 1) - 1;
                int i34 = i33 % 128;
                guardState = i34;
                int i35 = i33 % 2;
                int i36 = i34 + 103;
                guardIndex = i36 % 128;
                int i37 = i36 % 2;
                int i38 = i34 & 0x49;
                int i39 = ((i34 | 0x49) & ~i38) + (i38 << 1);
                guardIndex = i39 % 128;
                if (i39 % 2 != 0) {
                    throw null;
                }
                // The only return in this method, and it returns the Manifest built above, so
                // callers never receive null from it.
                return manifest;
            }
            int i27 = (index3 & ~0x2f | ~index3 & 0x2f) + ((index3 & 0x2f) << 1);
            int i28 = i27 % 128;
            guardState = i28;
            int i29 = i27 % 2;
            int i30 = (i28 & ~0x77 | ~i28 & 0x77) - ~-(-((i28 & 0x77) << 1)) - 1;
            guardIndex = i30 % 128;
            int i31 = i30 % 2;
            throw null;
        } catch (Throwable thrown) {
            // An IOException from opening the asset or parsing it leaves here undeclared;
            // getAssetEntries catches it by type.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns the cached entry map of the archive manifest, reading the archive only while the
     * cache is still null.
     */
    public final Map getManifestEntries() {
        int index = guardIndex;
        int i = ((index | 0x15) << 1) - (index ^ 0x15);
        int i1 = i % 128;
        guardState = i1;
        int i2 = i % 2;
        int i3 = i1 ^ 0x2f;
        int i4 = -(-((i1 & 0x2f) << 1));
        int i5 = (i3 & i4) + (i4 | i3);
        int i6 = i5 % 128;
        guardIndex = i6;
        int i7 = i5 % 2;
        int flag = guardFlag;
        // i10 simplifies to guardFlag + 69: ~i8 | i8 is -1, and the following sum is i8 - 1.
        int i8 = (flag & 0x46) + (flag | 0x46);
        int i9 = ~i8 | i8;
        int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
        guardMode = i10 % 128;
        if (i10 % 2 != 0) {
            int i11 = ((i6 | 0x34) << 1) - (i6 ^ 0x34) - 1;
            guardState = i11 % 128;
            int i12 = i11 % 2;
            int i13 = i6 ^ 0x39;
            int i14 = ((i6 & 0x39 | i13) << 1) - ~-i13 - 1;
            guardState = i14 % 128;
            int i15 = i14 % 2;
        }
        load: {
            // A null result from the archive read is stored as null and is not cached. An archive
            // without a manifest, or one that failed with IOException, is read again on every
            // call.
            if (this.manifestEntries == null) {
                int i11 = guardState + 27;
                int i12 = i11 % 128;
                guardIndex = i12;
                int i13 = i11 % 2;
                int i14 = (i12 & 0xd) + (i12 | 0xd);
                guardState = i14 % 128;
                int i15 = i14 % 2;
                int i16 = i12 & ~0x77 | ~i12 & 0x77;
                int i17 = (i12 & 0x77) << 1;
                int i18 = (i16 & i17) + (i16 | i17);
                guardState = i18 % 128;
                int i19 = i18 % 2;
                int i20 = flag & 0x51;
                int i21 = flag ^ 0x51;
                int i22 = -(-(i21 & i20 | i21 ^ i20));
                int i23 = i20 | i22;
                int i24 = (i23 << 1) - (~(i20 & i22) & i23);
                guardMode = i24 % 128;
                if (i24 % 2 != 0) {
                    int i25 = i12 | 0x75;
                    int i26 = (i25 << 1) - (i25 & ~(i12 & 0x75));
                    int i27 = i26 % 128;
                    guardState = i27;
                    int i28 = i26 % 2;
                    int i29 = i27 & 0x23;
                    int i30 = -(-(i27 ^ 0x23 | i29));
                    int i31 = (i29 & i30) + (i30 | i29);
                    guardIndex = i31 % 128;
                    int i32 = i31 % 2;
                } else {
                    int i25 = i12 & 0x13;
                    int i26 = i25 + (i12 ^ 0x13 | i25);
                    guardState = i26 % 128;
                    int i27 = i26 % 2;
                }
                try {
                    // readApkManifest rethrows checked exceptions unchecked; this lets the IOException handler compile.
                    if (false) {
                        throw (IOException) null;
                    }
                    // An archive without a manifest leaves the map null, which checkEntries reports.
                    Manifest apkManifest = readApkManifest(context);
                    // getEntries gives the map of entry sections keyed by entry name; the main
                    // attributes of the manifest are not part of it.
                    this.manifestEntries = apkManifest == null ? null : apkManifest.getEntries();
                } catch (IOException e) {
                    // An IOException leaves manifestEntries as it was and this method returns it.
                    // Any other throwable from readApkManifest propagates to the caller.
                    break load;
                }
                // From here to the end of the load block only the counters change; manifestEntries
                // is not touched again.
                int index2 = guardIndex;
                int i25 = index2 & ~0x6d | ~index2 & 0x6d;
                int i26 = (index2 & 0x6d) << 1;
                int i27 = ((i25 | i26) << 1) - (i25 ^ i26);
                guardState = i27 % 128;
                int i28 = i27 % 2;
                int mode = guardMode;
                int i29;
                settle: {
                    alternate: {
                        if (i28 == 0) {
                            mode += 63;
                            int i30 = ~mode + (mode << 1);
                            guardFlag = i30 % 29230;
                            if (i30 / 2 != 0) {
                                break alternate;
                            }
                        } else {
                            int i30 = (-1 << 1) - ~((mode ^ 0x70) + ((mode & 0x70) << 1));
                            guardFlag = i30 % 128;
                            if (i30 % 2 != 0) {
                                break alternate;
                            }
                        }
                        int i30 = (index2 ^ 0x2c) + ((index2 & 0x2c) << 1) - 1;
                        int i31 = i30 % 128;
                        guardState = i31;
                        int i32 = i30 % 2;
                        int i33 = i31 & 0x57;
                        int i34 = -(-(i31 | 0x57));
                        int i35 = (i33 ^ i34) + ((i34 & i33) << 1);
                        int i36 = i35 % 128;
                        guardIndex = i36;
                        int i37 = i35 % 2;
                        i29 = (i36 & 9) + (i36 | 9);
                        guardState = i29 % 128;
                        break settle;
                    }
                    int i30 = index2 & ~0x61 | ~index2 & 0x61;
                    int i31 = (index2 & 0x61) << 1;
                    int i32 = (i30 ^ i31) + ((i30 & i31) << 1);
                    guardState = i32 % 128;
                    int i33 = i32 % 2;
                    int i34 = index2 ^ 0x47;
                    int i35 = (index2 & 0x47 | i34) << 1;
                    int i36 = -i34;
                    int i37 = (i35 ^ i36) + ((i36 & i35) << 1);
                    guardState = i37 % 128;
                    int i38 = i37 % 2;
                    int i39 = (index2 ^ 0x35) + ((index2 & 0x35) << 1);
                    int i40 = i39 % 128;
                    guardState = i40;
                    int i41 = i39 % 2;
                    i29 = (i40 & 0x2b) + (i40 | 0x2b);
                    guardIndex = i29 % 128;
                }
                int i30 = i29 % 2;
            } else {
                // Cached path, which only advances counters before the cache is returned.
                int i11 = (i6 ^ 0x13) + ((i6 & 0x13) << 1);
                int i12 = i11 % 128;
                guardState = i12;
                int i13 = i11 % 2;
                int i14 = (i12 & ~9 | ~i12 & 9) - ~((i12 & 9) << 1) - 1;
                int i15 = i14 % 128;
                guardIndex = i15;
                int i16 = i14 % 2;
                int i17 = i15 & 0x3f;
                int i18 = i15 ^ 0x3f | i17;
                int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
                guardState = i19 % 128;
                int i20 = i19 % 2;
            }
        }
        // The field is read once into a local, and both returns below use that local.
        Map entries = this.manifestEntries;
        int index3 = guardIndex;
        int i11 = index3 & 0x31;
        int i12 = (index3 | 0x31) & ~i11;
        int i13 = i11 << 1;
        int i14 = ((i12 | i13) << 1) - (i12 ^ i13);
        int i15 = i14 % 128;
        guardState = i15;
        int i16 = i14 % 2;
        int i17 = (i15 ^ 0x73 | i15 & 0x73) << 1;
        int i18 = -(i15 & ~0x73 | ~i15 & 0x73);
        int i19 = (i17 ^ i18) + ((i17 & i18) << 1);
        guardIndex = i19 % 128;
        int i20 = i19 % 2;
        int flag2 = guardFlag;
        finish: {
            if (i20 != 0) {
                int i21 = flag2 & 0x16;
                // The parity tests here and below only decide which of the two exits runs; both
                // hand back the same entries.
                int i22 = (flag2 & 0x65) % ((flag2 ^ 0x16 | i21) & ~i21);
                guardMode = i22 / 18797;
                if (i22 / 5 == 0) {
                    break finish;
                }
            } else {
                int i21 = flag2 & 0xb;
                int i22 = flag2 ^ 0xb;
                int i23 = -(-(i22 & i21 | i22 ^ i21));
                int i24 = ~i23 & i21 | ~i21 & i23;
                int i25 = -(-((i23 & i21) << 1));
                int i26 = (i24 & i25) + (i25 | i24);
                guardMode = i26 % 128;
                if (i26 % 2 == 0) {
                    break finish;
                }
            }
            int i21 = i15 & 0x37;
            int i22 = ((i15 ^ 0x37 | i21) << 1) - ((i15 | 0x37) & ~i21);
            guardIndex = i22 % 128;
            int i23 = i22 % 2;
            // Returns the map read above, which may be null.
            return entries;
        }
        int i21 = ((i15 | 0x1d) << 1) - (i15 ^ 0x1d);
        int i22 = i21 % 128;
        guardIndex = i22;
        int i23 = i21 % 2;
        int i24 = ((i22 ^ 0x41 | i22 & 0x41) << 1) - ~-(i22 & ~0x41 | ~i22 & 0x41) - 1;
        guardState = i24 % 128;
        int i25 = i24 % 2;
        int i26 = ((i22 | 0x39) << 1) - (i22 ^ 0x39);
        guardState = i26 % 128;
        if (i26 % 2 == 0) {
            throw null;
        }
        return entries;
    }

    /**
     * Returns the cached entry map of the decrypted asset manifest. The map is read again when the
     * cache is empty, and on one parity even when it is already filled.
     */
    public final Map getAssetEntries() {
        int index = guardIndex;
        int i = index & 0x75;
        // i - ~(x) - 1 is i + x, so i1 is guardIndex + 0x75. i5 and i7 then add 0x11 and 59, and
        // i8 keeps the last sum modulo 128.
        int i1 = i - ~(index ^ 0x75 | i) - 1;
        int i2 = i1 % 128;
        guardState = i2;
        int i3 = i1 % 2;
        int i4 = i2 & 0x11;
        int i5 = (~i4 & (i2 | 0x11)) + (i4 << 1);
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
        int i7 = i2 + 59;
        int i8 = i7 % 128;
        guardIndex = i8;
        int i9;
        int i10;
        select: {
            if (i7 % 2 != 0) {
                int i11 = guardFlag / 22;
                // A shift distance on an int uses only its low five bits, so << 25786 shifts by
                // 26.
                guardMode = i11 << 25786;
                if (i11 << 2 == 0) {
                    // This pair yields i8 + 55 when combined below, and the pair set after the
                    // block yields i8 + 53.
                    i9 = (i8 | 0x37) << 1;
                    i10 = i8 & ~0x37 | ~i8 & 0x37;
                    break select;
                }
            } else {
                int flag = guardFlag;
                int i11 = (flag & 0x6f) + (flag | 0x6f) - 1;
                int i12 = ~i11 + (i11 << 1);
                guardMode = i12 % 128;
                if (i12 % 2 == 0) {
                    i9 = (i8 | 0x37) << 1;
                    i10 = i8 & ~0x37 | ~i8 & 0x37;
                    break select;
                }
            }
            int i11 = i8 & 0x65;
            int i12 = (~i11 & (i8 | 0x65)) - ~-(-(i11 << 1)) - 1;
            guardState = i12 % 128;
            int i13 = i12 % 2;
            i9 = i8 & 0x35;
            i10 = -(i8 ^ 0x35 | i9);
        }
        // i9 - ~-i10 - 1 equals i9 - i10, which combines the pair chosen above into one sum.
        int i11 = i9 - ~-i10 - 1;
        guardState = i11 % 128;
        int i12 = i11 % 2;
        load: {
            // An empty cache only advances counters and then falls through to the read.
            if (this.assetEntries == null) {
                int i13 = i8 ^ 0x43;
                int i14 = (i8 & 0x43) << 1;
                int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
                int i16 = guardState = i15 % 128;
                int i17 = i15 % 2;
                int i18 = i16 + 89;
                guardIndex = i18 % 128;
                int i19 = i18 % 2;
            } else {
                int i13 = (i8 & 3) + (i8 | 3);
                guardState = i13 % 128;
                int i14 = i13 % 2;
                int i15 = i8 & 0x35;
                int i16 = ((i8 | 0x35) & ~i15) - ~(i15 << 1) - 1;
                guardState = i16 % 128;
                // With a filled cache, an odd i16 returns the cache as it is, and an even i16
                // falls through and replaces it with a fresh read.
                if ((i16 % 2 == 0 ? 1 : 0) == 0) {
                    break load;
                }
            }
            int flag = guardFlag;
            int i13 = flag ^ 0x11;
            int i14 = (flag & 0x11) << 1;
            int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
            guardMode = i15 % 128;
            int i16 = i15 % 2;
            int state = guardState;
            if (i16 != 0) {
                int i17 = (state & 3) - ~(state | 3) - 1;
                int i18 = guardIndex = i17 % 128;
                int i19 = i17 % 2;
                int i20 = i18 + 121;
                guardState = i20 % 128;
                int i21 = i20 % 2;
            } else {
                int i17 = state & 0x2d;
                int i18 = i17 + (state ^ 0x2d | i17);
                guardIndex = i18 % 128;
                int i19 = i18 % 2;
            }
            try {
                // readAssetManifest rethrows checked exceptions unchecked; this lets the IOException handler compile.
                if (false) {
                    throw (IOException) null;
                }
                // readAssetManifest returns only the Manifest it built, so getEntries is called
                // without a null check.
                this.assetEntries = readAssetManifest(context).getEntries();
            } catch (IOException e) {
                // An IOException keeps the previous value of assetEntries, null or an earlier map,
                // and that value is returned.
                break load;
            }
            // The remaining steps of the load block only advance counters.
            int state2 = guardState;
            int i17 = state2 + 99;
            guardIndex = i17 % 128;
            int i18 = i17 % 2;
            int mode = guardMode;
            int i19 = mode & 0x33;
            int i20 = ((mode | 0x33) & ~i19) + (i19 << 1);
            guardFlag = i20 % 128;
            if (i20 % 2 == 0) {
                int i21 = (state2 | 0x7d) << 1;
                int i22 = -(~state2 & 0x7d | state2 & ~0x7d);
                int i23 = (i21 ^ i22) + ((i22 & i21) << 1);
                int i24 = guardIndex = i23 % 128;
                int i25 = i23 % 2;
                int i26 = i24 + 15;
                guardState = i26 % 128;
                int i27 = i26 % 2;
            } else {
                int i21 = state2 & ~9 | ~state2 & 9;
                int i22 = -(-((state2 & 9) << 1));
                int i23 = (i21 & i22) + (i22 | i21);
                guardIndex = i23 % 128;
                int i24 = i23 % 2;
            }
            int index2 = guardIndex;
            int i21 = index2 & 0x13;
            int i22 = ((index2 | 0x13) & ~i21) + (i21 << 1);
            guardState = i22 % 128;
            int i23 = i22 % 2;
        }
        // The field is read after any reload, so the returned map is the newest one stored.
        Map entries = this.assetEntries;
        int index3 = guardIndex;
        int i13 = index3 & 0x41;
        int i14 = index3 ^ 0x41 | i13;
        int i15 = (i13 & i14) + (i14 | i13);
        guardState = i15 % 128;
        int i16 = i15 % 2;
        return entries;
    }

    /**
     * Compares every attribute of every entry of the archive manifest with the bundled manifest
     * and returns a status code for the outcome.
     */
    public final int checkEntries() {
        // guardIndex becomes guardState + 1 and guardState becomes that plus 0x37. The i8 chain
        // below is guardFlag + 55, stored as guardMode.
        int i = guardState + 1;
        int i1 = i % 128;
        guardIndex = i1;
        int i2 = i % 2;
        int i3 = (i1 & 0x37) + (i1 | 0x37);
        guardState = i3 % 128;
        int i4 = i3 % 2;
        int flag = guardFlag;
        int i5 = flag & 0x37;
        int i6 = (flag | 0x37) & ~i5;
        int i7 = i5 << 1;
        int i8 = ((i6 | i7) << 1) - ~-(~i6 & i7 | ~i7 & i6) - 1;
        int i9 = i8 % 128;
        guardMode = i9;
        if (i8 % 2 != 0) {
            int i10 = ~i1;
            int i11 = i1 & ~0x55 | i10 & 0x55;
            int i12 = (i1 & 0x55) << 1;
            int i13 = (i11 & i12) + (i11 | i12);
            guardState = i13 % 128;
            int i14 = i13 % 2;
            int i15 = (i1 & ~0x75 | i10 & 0x75) + ((i1 & 0x75) << 1);
            guardState = i15 % 128;
            int i16 = i15 % 2;
        } else {
            i1 += 35;
            guardState = i1 % 128;
            int i10 = i1 % 2;
        }
        int state = guardState;
        int i10 = state & ~0x35 | ~state & 0x35;
        int i11 = (state & 0x35) << 1;
        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
        guardIndex = i12 % 128;
        int i13 = i12 % 2;
        int i14 = ((i9 | 0x10) << 1) - ~-(i9 ^ 0x10) - 1;
        int i15 = ~i14 - ~(i14 << 1) - 1;
        guardFlag = i15 % 128;
        int i16 = i15 % 2;
        // Always loads the archive side first. A throwable other than IOException from the archive
        // read propagates out of checkEntries.
        Map manifest = getManifestEntries();
        int result;
        check: {
            // A null map skips all comparison and ends with 957534964.
            if (manifest != null) {
                int state2 = guardState;
                int i18 = state2 & 0x53;
                int i19 = state2 | 0x53;
                int i20 = (i18 & i19) + (i19 | i18);
                guardIndex = i20 % 128;
                int i21 = i20 % 2;
                // An archive manifest with no entry sections also ends with 957534964.
                if (manifest.size() == 0) {
                    int index = guardIndex;
                    int i22 = (index ^ 0xa) + ((index & 0xa) << 1) - 1;
                    guardState = i22 % 128;
                    int i23 = i22 % 2;
                } else {
                    int state3 = guardState;
                    int i22 = state3 ^ 0x21;
                    int i23 = (state3 & 0x21) << 1;
                    int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
                    guardIndex = i24 % 128;
                    // Only an even guard sum leads to the comparison; an odd one falls through to
                    // 957534964. The asset is decrypted only on this path.
                    if (i24 % 2 == 0) {
                        Map assets = getAssetEntries();
                        missing: {
                            // A null asset map leaves the missing block and ends with 957534967.
                            if (assets != null) {
                                int index = guardIndex;
                                int i25 = index & ~0x1d | ~index & 0x1d;
                                int i26 = -(-((index & 0x1d) << 1));
                                int i27 = (i25 & i26) + (i25 | i26);
                                int i28 = i27 % 128;
                                guardState = i28;
                                int i29 = i27 % 2;
                                int mode = guardMode;
                                int i30 = ((mode | 0x52) << 1) - (mode ^ 0x52);
                                int i31 = ~i30 - ~-(-(i30 << 1)) - 1;
                                guardFlag = i31 % 128;
                                compare: {
                                    // Both branches end with the same emptiness test; an asset
                                    // manifest with no entry sections also gives 957534967.
                                    if (i31 % 2 == 0) {
                                        int i32 = i28 & 0x73;
                                        int i33 = i32 + (i28 ^ 0x73 | i32);
                                        guardIndex = i33 % 128;
                                        int i34 = i33 % 2;
                                    } else {
                                        int i32 = index & 0x65;
                                        int i33 = index | 0x65;
                                        int i34 = (i32 ^ i33) + ((i33 & i32) << 1);
                                        guardState = i34 % 128;
                                        if (i34 % 2 != 0) {
                                            if (assets.size() == 0) {
                                                break missing;
                                            }
                                            break compare;
                                        }
                                    }
                                    if (assets.size() == 0) {
                                        break missing;
                                    }
                                }
                                // Walks the archive entries only. Names that exist only in the
                                // asset manifest are never examined.
                                Iterator iterator = manifest.entrySet().iterator();
                                int index2 = guardIndex;
                                int i32 = index2 & 0xb;
                                int i33 = index2 ^ 0xb | i32;
                                int i34 = (i32 ^ i33) + ((i33 & i32) << 1);
                                // Labeled so that the end of an entry can restart the counter
                                // update with continue entries. The iterator is not recreated, so
                                // the walk resumes at the next entry.
                                entries: while (true) {
                                    guardState = i34 % 128;
                                    int i35 = i34 % 2;
                                    while (iterator.hasNext()) {
                                        int index3 = guardIndex;
                                        int i36 = index3 & 0x39;
                                        int i37 = (index3 ^ 0x39 | i36) << 1;
                                        int i38 = -(~i36 & (index3 | 0x39));
                                        int i39 = (i37 ^ i38) + ((i37 & i38) << 1);
                                        guardState = i39 % 128;
                                        int i40 = i39 % 2;
                                        int i41 = ((index3 | 0x56) << 1) - (index3 ^ 0x56) - 1;
                                        guardState = i41 % 128;
                                        int i42 = i41 % 2;
                                        int flag2 = guardFlag;
                                        int i43 = flag2 & 0x75;
                                        int i44 = (flag2 ^ 0x75 | i43) & ~i43;
                                        int i45 = -(-(i43 << 1));
                                        int i46 = i44 | i45;
                                        int i47 = (i46 << 1) - (~(i44 & i45) & i46);
                                        guardMode = i47 % 128;
                                        if (i47 % 2 != 0) {
                                            int i48 = (index3 ^ 3 | index3 & 3) << 1;
                                            int i49 = -(~index3 & 3 | index3 & ~3);
                                            int i50 = (i48 ^ i49) + ((i49 & i48) << 1);
                                            guardState = i50 % 128;
                                            if (i50 % 2 != 0) {
                                                Map.Entry entry = (Map.Entry) iterator.next();
                                                String name = (String) entry.getKey();
                                                Attributes apkAttributes = (Attributes) entry.getValue();
                                                Attributes assetAttributes = (Attributes) assets.get(name);
                                                throw null;
                                            }
                                        } else {
                                            int i48 = index3 & 1;
                                            int i49 = i48 - ~(index3 ^ 1 | i48) - 1;
                                            guardState = i49 % 128;
                                            int i50 = i49 % 2;
                                        }
                                        // Keys of the entry map are entry names and values are
                                        // their Attributes sections. The asset section is looked
                                        // up under the same name.
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        String name = (String) entry.getKey();
                                        Attributes apkAttributes = (Attributes) entry.getValue();
                                        Attributes assetAttributes = (Attributes) assets.get(name);
                                        // An entry with no section in the asset manifest takes the
                                        // else branch and is skipped without any comparison.
                                        if (assetAttributes != null) {
                                            int state4 = guardState;
                                            int i48 = ((state4 ^ 0x59 | state4 & 0x59) << 1) - (~state4 & 0x59 | state4 & ~0x59);
                                            guardIndex = i48 % 128;
                                            int i49 = i48 % 2;
                                            // Iterates the archive entry's attributes. Attributes
                                            // present only in the asset section are not checked.
                                            Iterator<Map.Entry<Object, Object>> attributeIterator = apkAttributes.entrySet().iterator();
                                            while (true) {
                                                if (attributeIterator.hasNext()) {
                                                    int index4 = guardIndex;
                                                    int i50 = index4 & 0x79;
                                                    int i51 = -(-(index4 ^ 0x79 | i50));
                                                    int i52 = ((i50 | i51) << 1) - (i51 ^ i50);
                                                    int i53 = guardState = i52 % 128;
                                                    int i54 = i52 % 2;
                                                    int i55 = i53 + 53;
                                                    guardIndex = i55 % 128;
                                                    int i56 = i55 % 2;
                                                } else {
                                                    int state5 = guardState;
                                                    int i50 = state5 & 0x59;
                                                    int i51 = -(-(state5 ^ 0x59 | i50));
                                                    int i52 = (i50 & i51) + (i50 | i51);
                                                    guardIndex = i52 % 128;
                                                    int i53 = i52 % 2 != 0 ? 1 : 0;
                                                    int i54 = state5 & 0x57;
                                                    int i55 = (state5 ^ 0x57 | i54) << 1;
                                                    int i56 = -((state5 | 0x57) & ~i54);
                                                    int i57 = ((i55 | i56) << 1) - (i56 ^ i55);
                                                    guardIndex = i57 % 128;
                                                    int i58 = i57 % 2;
                                                    // Once the archive attributes are exhausted, the
                                                    // loop is left only when i52 is even. The walk then
                                                    // goes on to the next archive entry.
                                                    if (i53 != 1) {
                                                        break;
                                                    }
                                                }
                                                Map.Entry<Object, Object> attribute = attributeIterator.next();
                                                Object attributeName = attribute.getKey();
                                                Object apkValue = attribute.getValue();
                                                // Attributes.getValue(Attributes.Name) returns null
                                                // when the asset section has no attribute with that
                                                // name.
                                                String assetValue = assetAttributes.getValue((Attributes.Name) attributeName);
                                                // A missing attribute leaves both inner branches and
                                                // reaches the code after them, which ends the check
                                                // with 957534965.
                                                if (assetValue == null) {
                                                    int index4 = guardIndex;
                                                    int i50 = index4 & 0x63;
                                                    int i51 = index4 ^ 0x63 | i50;
                                                    int i52 = (i50 ^ i51) + ((i51 & i50) << 1);
                                                    guardState = i52 % 128;
                                                    int i53 = i52 % 2;
                                                } else {
                                                    int index4 = guardIndex;
                                                    int i50 = ((index4 ^ 0x2f | index4 & 0x2f) << 1) - (~index4 & 0x2f | index4 & ~0x2f);
                                                    int i51 = i50 % 128;
                                                    guardState = i51;
                                                    int i52 = i50 % 2;
                                                    int i53 = i51 & ~0x5f | ~i51 & 0x5f;
                                                    int i54 = -(-((i51 & 0x5f) << 1));
                                                    int i55 = (i53 ^ i54) + ((i54 & i53) << 1);
                                                    guardIndex = i55 % 128;
                                                    // Only an even sum compares the two values. An odd
                                                    // sum skips the comparison and, like a missing
                                                    // attribute, ends with 957534965.
                                                    if (i55 % 2 == 0) {
                                                        // Compares the two values as exact, case-sensitive
                                                        // strings. A mismatch with an odd i56 is treated
                                                        // like a match and the walk continues.
                                                        if (!assetValue.equals(apkValue)) {
                                                            int state5 = guardState;
                                                            int i56 = state5 + 95;
                                                            int i57 = i56 % 128;
                                                            guardIndex = i57;
                                                            if (i56 % 2 == 0) {
                                                                int mode2 = guardMode;
                                                                int i58 = mode2 & 0x31;
                                                                int i59 = (mode2 ^ 0x31 | i58) & ~i58;
                                                                int i60 = -(-(i58 << 1));
                                                                int i61 = i59 ^ i60;
                                                                int i62 = (i59 & i60) << 1;
                                                                int i63 = (i61 ^ i62) + ((i62 & i61) << 1);
                                                                guardFlag = i63 % 128;
                                                                if (i63 % 2 == 0) {
                                                                    int i64 = i57 & 0x1d;
                                                                    int i65 = -(-(i57 ^ 0x1d | i64));
                                                                    int i66 = (i64 ^ i65) + ((i64 & i65) << 1);
                                                                    guardState = i66 % 128;
                                                                    int i67 = i66 % 2;
                                                                    // A mismatch when both guard sums are even.
                                                                    result = 957534963;
                                                                    if (i67 == 0) {
                                                                        int i68 = 22 / 0;
                                                                    }
                                                                    break check;
                                                                }
                                                                int i64 = state5 | 7;
                                                                int i65 = i64 << 1;
                                                                int i66 = -(i64 & ~(state5 & 7));
                                                                int i67 = (i65 ^ i66) + ((i66 & i65) << 1);
                                                                guardIndex = i67 % 128;
                                                                int i68 = i67 % 2;
                                                                // A mismatch when the guardMode-based sum is odd.
                                                                result = 957534962;
                                                                break check;
                                                            }
                                                        } else {
                                                            int state5 = guardState;
                                                            int i56 = state5 & ~0x53 | ~state5 & 0x53;
                                                            int i57 = (state5 & 0x53) << 1;
                                                            int i58 = ((i56 | i57) << 1) - (i57 ^ i56);
                                                            guardIndex = i58 % 128;
                                                            int i59 = i58 % 2;
                                                        }
                                                        // Reached after a matching value, or after a
                                                        // mismatch with an odd i56. The counters are
                                                        // advanced and control moves on to the next
                                                        // attribute of the same entry.
                                                        int state5 = guardState;
                                                        int i56 = (state5 | 0x43) << 1;
                                                        int i57 = -(~state5 & 0x43 | state5 & ~0x43);
                                                        int i58 = ((i56 | i57) << 1) - (i57 ^ i56);
                                                        int i59 = i58 % 128;
                                                        guardIndex = i59;
                                                        next: {
                                                            int i60;
                                                            if (i58 % 2 != 0) {
                                                                int i61 = guardMode * 111 % 0;
                                                                int i62 = i61 & ~0x6c67;
                                                                int i63 = i61 ^ 0xffff9398 | i62;
                                                                guardFlag = (i62 & i63) + (i62 | i63);
                                                                if ((i61 ^ 4) + ((i61 & 4) << 1) - 1 != 0) {
                                                                    i60 = (i59 ^ 0x4c) + ((i59 & 0x4c) << 1) - 1;
                                                                    guardState = i60 % 128;
                                                                    int i64 = i60 % 2;
                                                                    break next;
                                                                }
                                                            } else {
                                                                int mode2 = guardMode;
                                                                int i61 = (mode2 & 0x62) + (mode2 | 0x62);
                                                                int i62 = (~i61 | i61) << 1;
                                                                int i63 = -~i61;
                                                                int i64 = (i62 & i63) + (i62 | i63);
                                                                guardFlag = i64 % 128;
                                                                if (i64 % 2 != 0) {
                                                                    i60 = (i59 ^ 0x4c) + ((i59 & 0x4c) << 1) - 1;
                                                                    guardState = i60 % 128;
                                                                    int i65 = i60 % 2;
                                                                    break next;
                                                                }
                                                            }
                                                            i59 += 119;
                                                            int i61 = i59 % 128;
                                                            guardState = i61;
                                                            int i62 = i59 % 2;
                                                            int i63 = ((i61 | 0x6f) << 1) - (i61 ^ 0x6f);
                                                            guardIndex = i63 % 128;
                                                            int i64 = i63 % 2;
                                                        }
                                                        int state6 = guardState;
                                                        int i60 = state6 & 0x15;
                                                        int i61 = -(-(state6 ^ 0x15 | i60));
                                                        int i62 = (i60 ^ i61) + ((i61 & i60) << 1);
                                                        guardIndex = i62 % 128;
                                                        int i63 = i62 % 2;
                                                        // Returns to the top of the attribute loop without
                                                        // reaching the 957534965 ending below.
                                                        continue;
                                                    }
                                                }
                                                int flag3 = guardFlag;
                                                int i50 = flag3 & 9;
                                                int i51 = (flag3 | 9) & ~i50;
                                                int i52 = -(-(i51 & i50 | i51 ^ i50));
                                                int i53 = i50 & i52;
                                                int i54 = i52 ^ i50 | i53;
                                                int i55 = (i53 ^ i54) + ((i54 & i53) << 1);
                                                guardMode = i55 % 128;
                                                if (i55 % 2 != 0) {
                                                    int state5 = guardState;
                                                    int i56 = state5 & ~7 | ~state5 & 7;
                                                    int i57 = -(-((state5 & 7) << 1));
                                                    int i58 = ((i56 | i57) << 1) - (i57 ^ i56);
                                                    guardIndex = i58 % 128;
                                                    int i59 = i58 % 2;
                                                }
                                                // Set when the asset section lacks an attribute or
                                                // the comparison was skipped by parity; this ends
                                                // the whole check at once.
                                                result = 957534965;
                                                break check;
                                            }
                                        } else {
                                            int index4 = guardIndex;
                                            int i48 = index4 & 0x19;
                                            int i49 = index4 | 0x19;
                                            int i50 = ((i48 | i49) << 1) - (i49 ^ i48);
                                            guardState = i50 % 128;
                                            int i51 = i50 % 2;
                                        }
                                        // End of one archive entry. An even i53 restarts the outer
                                        // label with i34 + 75, and otherwise the inner loop
                                        // continues directly.
                                        int state4 = guardState;
                                        int i48 = state4 & 9;
                                        int i49 = i48 - ~(state4 ^ 9 | i48) - 1;
                                        i34 = i49 % 128;
                                        guardIndex = i34;
                                        int i50 = i49 % 2;
                                        int flag3 = guardFlag;
                                        int i51 = flag3 ^ 0x47;
                                        int i52 = (flag3 & 0x47) << 1;
                                        int i53 = (i51 ^ i52) + ((i52 & i51) << 1);
                                        guardMode = i53 % 128;
                                        if (i53 % 2 == 0) {
                                            i34 += 75;
                                            continue entries;
                                        }
                                        int i54 = (state4 & 1) + (state4 | 1);
                                        guardIndex = i54 % 128;
                                        int i55 = i54 % 2;
                                    }
                                    // Every archive entry has been walked without an early ending,
                                    // which gives 957534961.
                                    int index3 = guardIndex;
                                    int i36 = ((index3 ^ 0xb | index3 & 0xb) << 1) - ~-(index3 & ~0xb | ~index3 & 0xb) - 1;
                                    guardState = i36 % 128;
                                    int i37 = i36 % 2;
                                    int i38 = index3 + 9;
                                    guardState = i38 % 128;
                                    if (i38 % 2 == 0) {
                                        throw null;
                                    }
                                    result = 957534961;
                                    break check;
                                }
                            }
                            // Reached only through break missing, that is, when the asset map is
                            // null or empty.
                            int index = guardIndex;
                            int i25 = index ^ 0x1f;
                            int i26 = (index & 0x1f) << 1;
                            int i27 = ((i25 | i26) << 1) - (i25 ^ i26);
                            guardState = i27 % 128;
                            int i28 = i27 % 2;
                            int i29 = index ^ 0x33;
                            int i30 = (index & 0x33) << 1;
                            int i31 = ((i29 | i30) << 1) - (i30 ^ i29);
                            guardState = i31 % 128;
                            int i32 = i31 % 2;
                        }
                        result = 957534967;
                        break check;
                    }
                }
            } else {
                // Null archive map; the counters are advanced before the shared 957534964 ending
                // below.
                int state2 = guardState;
                int i18 = state2 & 0x65;
                int i19 = -(-(state2 ^ 0x65 | i18));
                int i20 = (i18 & i19) + (i19 | i18);
                guardIndex = i20 % 128;
                int i21 = i20 % 2;
            }
            int state2 = guardState;
            int i18 = ((state2 | 0xd) << 1) - ~-(state2 & ~0xd | ~state2 & 0xd) - 1;
            guardIndex = i18 % 128;
            int i19 = i18 % 2;
            int i20 = (state2 & 0x35) + (state2 | 0x35);
            guardIndex = i20 % 128;
            int i21 = i20 % 2;
            int flag2 = guardFlag;
            int i22 = flag2 & 0x1b;
            int i23 = -~-(-(~flag2 & 0x1b | flag2 & ~0x1b | i22));
            int i24 = (i22 ^ i23) + ((i23 & i22) << 1) - 1;
            guardMode = i24 % 128;
            int i25 = i24 % 2;
            // Shared result for a null or empty archive map and for an odd sum at the comparison
            // gate.
            result = 957534964;
        }
        // The closing steps only advance counters; result is returned unchanged on both exits.
        int finalState = guardState;
        int i18 = finalState & 0x43;
        int i19 = (finalState | 0x43) & ~i18;
        int i20 = i18 << 1;
        int i21 = (i19 ^ i20) + ((i19 & i20) << 1);
        int i22 = i21 % 128;
        guardIndex = i22;
        int i23 = i21 % 2;
        int i24 = ((i22 | 0x69) << 1) - ~-(~i22 & 0x69 | i22 & ~0x69) - 1;
        int i25 = i24 % 128;
        guardState = i25;
        finish: {
            if (i24 % 2 == 0) {
                int mode = guardMode;
                int i26 = mode & ~6 | ~mode & 6;
                int i27 = mode & 6;
                int i28 = i26 & i27 | i26 ^ i27;
                int i29 = -(mode & 0x7c);
                int i30 = (i28 & i29) + (i29 | i28);
                guardFlag = i30 * 16195;
                if (i30 / 3 != 0) {
                    break finish;
                }
            } else {
                int mode = guardMode;
                int i26 = mode & ~0x6d;
                int i27 = ~mode & 0x6d;
                int i28 = i26 | i27;
                int i29 = mode & 0x6d;
                int i30 = (i29 & i28 | i28 ^ i29) << 1;
                int i31 = -(i26 & i27 | i26 ^ i27);
                int i32 = i30 ^ i31;
                int i33 = (i30 & i31) << 1;
                int i34 = (i32 & i33) + (i33 | i32);
                guardFlag = i34 % 128;
                if (i34 % 2 != 0) {
                    break finish;
                }
            }
            int i26 = -2 - ~(i25 + 8);
            guardIndex = i26 % 128;
            int i27 = i26 % 2;
            int i28 = i25 | 0x39;
            int i29 = i28 << 1;
            int i30 = -(i28 & ~(i25 & 0x39));
            int i31 = (i29 ^ i30) + ((i30 & i29) << 1);
            int i32 = i31 % 128;
            guardIndex = i32;
            int i33 = i31 % 2;
            int i34 = i32 & ~0x51 | ~i32 & 0x51;
            int i35 = -(-((i32 & 0x51) << 1));
            int i36 = (i34 ^ i35) + ((i34 & i35) << 1);
            guardState = i36 % 128;
            int i37 = i36 % 2;
            int i38 = -2 - ~(i32 + 48);
            guardState = i38 % 128;
            int i39 = i38 % 2;
            // Returns the status chosen inside the check block.
            return result;
        }
        int i26 = (i25 | 0x69) << 1;
        int i27 = -(i25 ^ 0x69);
        int i28 = ((i26 | i27) << 1) - (i26 ^ i27);
        int i29 = guardIndex = i28 % 128;
        int i30 = i28 % 2;
        int i31 = i29 + 1;
        int i32 = i31 % 128;
        guardState = i32;
        int i33 = i31 % 2;
        int i34 = i32 & 0x3b;
        int i35 = (i32 ^ 0x3b | i34) << 1;
        int i36 = -((i32 | 0x3b) & ~i34);
        int i37 = (i35 ^ i36) + ((i35 & i36) << 1);
        guardIndex = i37 % 128;
        if (i37 % 2 != 0) {
            throw null;
        }
        // Same status as the other exit, reached when the parity test above routes around it.
        return result;
    }

    /** Throws any throwable without the compiler requiring it to be declared. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic type arguments are erased at run time, so the cast checks nothing and the
        // original throwable propagates unchanged. At call sites written as throw
        // rethrowUnchecked(x), T is inferred as RuntimeException, so the compiler requires no
        // throws clause, and the throw keyword marks the path as ending.
        throw (T) thrown;
    }
}

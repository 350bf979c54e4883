/*
 * Inspects the running processes and the data directory of the app behind a Context and reports
 * one of four int codes. 957534905 or 957534971 come back when a running process name contains a
 * decoded marker but does not start with the package name. 957534949 comes back when a data
 * directory segment passes matchesProcess, and 957534961 covers the other normal exits.
 * checkProcessRunning gets the package name, an ApplicationInfo and an ActivityManager by
 * reflection, scans the processes, then splits the dataDir prefix and hands segments to
 * matchesProcess, which reads text through TextReader. Every string comes from decodeString over
 * encodedData, and three methods advance the shared static ints seed, lastValue, phase and
 * counter, whose parity steers branches, so a call's path depends on earlier calls as well as on
 * its inputs.
 */
package app.integrity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Has only static members, so nothing in it needs an instance; callers use the static methods
 * directly and share one set of counters across all calls and threads.
 */
public abstract class ProcessChecker {
    /**
     * Source table for decodeString. A decode reads a contiguous run of it starting at index 142
     * minus the offset argument, and many call sites also pass single entries as base, offset or
     * length values. Editing, inserting or removing any byte therefore shifts both the decoded
     * characters and the arguments read from the table, so entries cannot be changed one at a
     * time.
     */
    public static final byte[] encodedData;
    // Running counters advanced by the arithmetic in every method.
    public static int seed = 0x1;
    /**
     * Usually set to counter plus a constant modulo 128. It can leave 0..127 in two places: the
     * segment setup in checkProcessRunning stores an unreduced sum near 15947, and the exit code
     * of matchesProcess stores a remainder modulo 14653 that is negative when its dividend is
     * negative.
     */
    public static int lastValue;
    /**
     * Holds the latest intermediate sum reduced modulo 128. Many steps read phase to produce the
     * next seed and read seed to produce the next phase, so the two move forward in turns through
     * each method.
     */
    public static int phase;
    /**
     * Starts at 1 and is mostly refreshed as lastValue plus a constant modulo 128, while lastValue
     * is in turn often refreshed from counter, so the pair moves forward together.
     */
    public static int counter = 0x1;

    static {
        // Assigned once in the static initializer before any method can run, so decodeString
        // always sees the full table.
        encodedData = new byte[]{(byte) 0x72, (byte) 0x96, (byte) 0xc9, (byte) 0x57, (byte) 0xff, (byte) 0xb5, (byte) 0x4e, (byte) 0xff, (byte) 0xc, (byte) 0x3, (byte) 0xae, (byte) 0x52, (byte) 0xf3, (byte) 0x4, (byte) 0xa, (byte) 0xf8, (byte) 0x8, (byte) 0x0, (byte) 0x10, (byte) 0x0, (byte) 0x11, (byte) 0xe1, (byte) 0x28, (byte) 0xfc, (byte) 0x3, (byte) 0xf3, (byte) 0xa, (byte) 0xe8, (byte) 0x14, (byte) 0xf, (byte) 0x6, (byte) 0xf5, (byte) 0xfc, (byte) 0x4, (byte) 0x4, (byte) 0x13, (byte) 0xf7, (byte) 0xf, (byte) 0xf5, (byte) 0xd, (byte) 0x7, (byte) 0xf1, (byte) 0xef, (byte) 0xf1, (byte) 0xee, (byte) 0xf3, (byte) 0x4, (byte) 0xa, (byte) 0xf8, (byte) 0x8, (byte) 0x0, (byte) 0xd7, (byte) 0x2b, (byte) 0xe, (byte) 0x0, (byte) 0xc3, (byte) 0x35, (byte) 0xf, (byte) 0xf8, (byte) 0x10, (byte) 0xff, (byte) 0xfc, (byte) 0xfd, (byte) 0xcc, (byte) 0xf3, (byte) 0x4, (byte) 0xa, (byte) 0xf8, (byte) 0x8, (byte) 0x0, (byte) 0xd7, (byte) 0x2b, (byte) 0xe, (byte) 0x0, (byte) 0xc3, (byte) 0x3b, (byte) 0xa, (byte) 0x2, (byte) 0xfa, (byte) 0x7, (byte) 0xfb, (byte) 0xcb, (byte) 0xf3, (byte) 0x4, (byte) 0xa, (byte) 0xf8, (byte) 0x8, (byte) 0x0, (byte) 0xd7, (byte) 0xd5, (byte) 0x31, (byte) 0x0, (byte) 0x11, (byte) 0xde, (byte) 0x13, (byte) 0x4, (byte) 0xa, (byte) 0xf8, (byte) 0x8, (byte) 0x0, (byte) 0xea, (byte) 0x16, (byte) 0xf, (byte) 0xf5, (byte) 0x8, (byte) 0x0, (byte) 0xf, (byte) 0x0, (byte) 0x11, (byte) 0xde, (byte) 0x13, (byte) 0x4, (byte) 0xa, (byte) 0xf8, (byte) 0x8, (byte) 0x0, (byte) 0xeb, (byte) 0x15, (byte) 0xe, (byte) 0xfa, (byte) 0xf, (byte) 0xf8, (byte) 0x10, (byte) 0xff, (byte) 0xfc, (byte) 0xfd, (byte) 0xcc, (byte) 0x37, (byte) 0xe, (byte) 0x1, (byte) 0x8, (byte) 0xf3, (byte) 0xb, (byte) 0x8, (byte) 0xbc, (byte) 0x17, (byte) 0x2e, (byte) 0x1, (byte) 0x8, (byte) 0xf3, (byte) 0x15, (byte) 0xfe, (byte) 0x0, (byte) 0x11, (byte) 0xcf, (byte) 0x31, (byte) 0x2, (byte) 0xfe, (byte) 0xff, (byte) 0xfc, (byte) 0x0, (byte) 0x15, (byte) 0xf7, (byte) 0x8, (byte) 0x1, (byte) 0xdd, (byte) 0x27, (byte) 0xfa, (byte) 0xb};
        int zero = -(-0);
        // zero is 0, so sum is 0x77 & 0 plus 0 | 0x77, that is 119. Static initializers run in
        // textual order, so the field initializer first sets seed to 1 and this block then
        // replaces it with 119 % 128 = 119.
        int sum = (0x77 & zero) + (zero | 0x77);
        seed = sum % 128;
        int parity = sum % 2;
    }

    // Context methods are called reflectively, with class and method names decoded from encodedData.
    public static int checkProcessRunning(Context context) {
        // Runs everything inside a try whose catch hands any Throwable to rethrow, so checked
        // exceptions from reflection, such as ClassNotFoundException, NoSuchMethodException,
        // IllegalAccessException or an unwrapped cause, leave this method unchanged although its
        // signature declares none. A normal exit returns one of 957534905, 957534971, 957534949 or
        // 957534961.
        try {
            int seedNow = seed;
            int seedXor = seedNow ^ 0x69;
            int seedCarry = -(-((seedNow & 0x69) << 1));
            // (a ^ b) + ((a & b) << 1) equals a + b, so seedSum is seed plus 0x69; with the
            // starting seed 119 that is 224, and phase becomes 224 % 128 = 96. Variants such as (a
            // & b) + (a | b), ((a | b) << 1) - (a ^ b) and a - ~b - 1 recur throughout the file
            // and each also gives a plain sum.
            int seedSum = (seedXor ^ seedCarry) + ((seedXor & seedCarry) << 1);
            phase = seedSum % 128;
            int seedSumParity = seedSum % 2;
            // (s & 0x57) + (s | 0x57) is s + 0x57, and this sum replaces the phase set just above,
            // so only this second value reaches the later steps. With seed 119 it gives 206, and
            // phase becomes 78.
            int seedNext = (seedNow & 0x57) + (seedNow | 0x57);
            phase = seedNext % 128;
            int seedNextParity = seedNext % 2;
            byte[] data = encodedData;
            String packageName;
            try {
                // All four reflective lookups load the same class, decoded from data[3] as base
                // and data[101] as both offset and last index; only the method name, decoded with
                // base 93, differs. This first result is cast to String and kept as packageName,
                // which both the process scan and the dataDir search compare against.
                byte classBase = (byte) data[3];
                short classOffset = (short) data[101];
                packageName = (String) Class.forName(decodeString(classBase, classOffset, (byte) classOffset))
                        .getMethod(decodeString((short) 93, (short) -data[155], (byte) data[39]), null).invoke(context, null);
            } catch (Throwable error) {
                // Method.invoke wraps anything the invoked method throws in
                // InvocationTargetException, whose getCause is that exception; lookup failures
                // such as ClassNotFoundException or NoSuchMethodException normally have no cause
                // and are rethrown as they are. The later reflective blocks test getCause the same
                // way.
                Throwable cause = error.getCause();
                if (cause == null) {
                    int missPlus = seed + 99;
                    phase = missPlus % 128;
                    int missParity = missPlus % 2;
                    throw error;
                }
                int phaseCause = phase;
                int causeAnd = phaseCause & 0x53;
                int causeSum = ((phaseCause ^ 0x53 | causeAnd) << 1) - ((phaseCause | 0x53) & ~causeAnd);
                seed = causeSum % 128;
                if (causeSum % 2 == 0) {
                    int crash = 87 / 0;
                    throw cause;
                }
                throw cause;
            }
            int seedAfterName = seed;
            // (s ^ 0x55) - ~((s & 0x55) << 1) - 1 adds the carry term back, so nameStep is seed
            // plus 0x55; with seed 100 it is 185, and phase becomes 57.
            int nameStep = (seedAfterName & ~0x55 | ~seedAfterName & 0x55) - ~((seedAfterName & 0x55) << 1) - 1;
            phase = nameStep % 128;
            int nameParity = nameStep % 2;
            try {
                byte classBase = (byte) data[3];
                short classOffset = (short) data[101];
                // The return value of this second call is not kept. It matters only through
                // whatever it does on the Context and through any exception it raises, which is
                // unwrapped below and ends the whole check.
                Class.forName(decodeString(classBase, classOffset, (byte) classOffset)).getMethod(decodeString((short) 93, (short) 51, (byte) data[18]), null)
                        .invoke(context, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    int seedCause = seed;
                    int causeSum = (seedCause ^ 1) + ((seedCause & 1) << 1);
                    phase = causeSum % 128;
                    int causeParity = causeSum % 2;
                    throw cause;
                }
                int seedPlain = seed;
                int plainAnd = seedPlain & 0x19;
                int plainSum = ((seedPlain ^ 0x19 | plainAnd) << 1) - ~-((seedPlain | 0x19) & ~plainAnd) - 1;
                phase = plainSum % 128;
                int plainParity = plainSum % 2;
                throw error;
            }
            int seedPlus = seed + 47;
            int phaseAfterCall = seedPlus % 128;
            phase = phaseAfterCall;
            int seedPlusParity = seedPlus % 2;
            // counter + 73 becomes lastValue. With counter 1 the sum is 74, which is even, so the
            // block below is skipped and seed keeps its value.
            int counterPlus = counter + 73;
            int lastAfterCall = counterPlus % 128;
            lastValue = lastAfterCall;
            if (counterPlus % 2 != 0) {
                int phaseAnd = phaseAfterCall & 0x11;
                int phaseXor = (phaseAfterCall | 0x11) & ~phaseAnd;
                int phaseCarry = phaseAnd << 1;
                int phaseSum = (phaseXor ^ phaseCarry) + ((phaseCarry & phaseXor) << 1);
                seed = phaseSum % 128;
                int phaseSumParity = phaseSum % 2;
            }
            int seedBeforeInfo = seed;
            // infoDoubled is 2 * (seed | 0x15) and infoNegated is -(seed ^ 0x15); their sum is
            // seed + 0x15, and its parity decides how counter is refreshed below.
            int infoDoubled = (seedBeforeInfo ^ 0x15 | seedBeforeInfo & 0x15) << 1;
            int infoNegated = -(0x15 & ~seedBeforeInfo | seedBeforeInfo & ~0x15);
            int infoSum = (infoDoubled ^ infoNegated) + ((infoNegated & infoDoubled) << 1);
            phase = infoSum % 128;
            if (infoSum % 2 != 0) {
                // Java masks an int shift distance to its low five bits, so >> 5995 shifts by 11.
                // lastAfterCall is a remainder modulo 128 of a non-negative sum here, so it is at
                // most 127, and counter becomes 0.
                counter = lastAfterCall >> 5995;
            } else {
                // The even case instead sets counter to (lastAfterCall + 89) % 128; for
                // lastAfterCall 74 that is 163 % 128 = 35.
                lastAfterCall += 89;
                counter = lastAfterCall % 128;
                int lastAfterCallParity = lastAfterCall % 2;
            }
            ApplicationInfo appInfo;
            try {
                byte classBase = (byte) data[3];
                short classOffset = (short) data[101];
                // The third result is cast to ApplicationInfo; its dataDir is read only after the
                // process scan, so a null here surfaces as a NullPointerException at that later
                // read rather than at this point.
                appInfo = (ApplicationInfo) Class.forName(decodeString(classBase, classOffset, (byte) classOffset))
                        .getMethod(decodeString((short) 93, (short) data[17], (byte) data[20]), null).invoke(context, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause == null) {
                    throw error;
                }
                int phaseCause = phase;
                int causeStep = ((phaseCause | 0x4c) << 1) - (phaseCause ^ 0x4c) - 1;
                int seedCause = causeStep % 128;
                seed = seedCause;
                int causeStepParity = causeStep % 2;
                int causeXor = seedCause ^ 7;
                int causeSum = ((seedCause & 7 | causeXor) << 1) - ~-causeXor - 1;
                phase = causeSum % 128;
                if (causeSum % 2 != 0) {
                    throw null;
                }
                throw cause;
            }
            int phaseInfo = phase;
            // (p & 0x3a) + (p | 0x3a) - 1 is phase plus 57, which becomes seed and is also reused
            // as seedInfo in the name selection below.
            int phaseInfoStep = (phaseInfo & 0x3a) + (phaseInfo | 0x3a) - 1;
            int seedInfo = phaseInfoStep % 128;
            seed = seedInfo;
            int phaseInfoParity = phaseInfoStep % 2;
            int counterInfo = counter;
            int counterAnd = counterInfo & 0x6b;
            int counterXor = ~counterAnd & (counterInfo | 0x6b);
            int counterOr = -(-(counterXor & counterAnd | counterXor ^ counterAnd));
            int counterMix = counterAnd ^ counterOr;
            // counterOr works out to counter | 0x6b and counterMix to counter ^ 0x6b, so
            // counterSum is counter + 0x6b. With counter 0 it is 107, lastValue becomes 107, and
            // the odd result takes the first branch below.
            int counterSum = ((counterAnd & counterOr | counterMix) << 1) - ~-counterMix - 1;
            lastValue = counterSum % 128;
            byte serviceBase;
            byte serviceLength;
            int serviceOffset;
            String serviceName;
            // Picks one of four (base, offset, last index) triples for the string passed to the
            // fourth reflective call. The choice depends only on the parity of the running sums,
            // not on the Context; the odd side adds 15 to phase, and the even side uses seedInfo
            // plus 0x33.
            if (counterSum % 2 != 0) {
                phaseInfo += 15;
                seed = phaseInfo % 128;
                if (phaseInfo % 2 != 0) {
                    serviceName = decodeString((byte) data[3], (short) 79, (byte) data[1]);
                } else {
                    serviceBase = (byte) data[4];
                    serviceLength = (byte) data[1];
                    serviceOffset = 111;
                    serviceName = decodeString(serviceBase, (short) serviceOffset, serviceLength);
                }
            } else {
                // (s & 8) + (s | 8) - 1 is seedInfo plus 7; that phase is replaced two lines later
                // by seedInfo plus 0x33, whose parity selects between the last two triples.
                int seedInfoStep = (seedInfo & 8) + (seedInfo | 8) - 1;
                phase = seedInfoStep % 128;
                int seedInfoParity = seedInfoStep % 2;
                int seedInfoXor = seedInfo & ~0x33 | ~seedInfo & 0x33;
                int seedInfoCarry = -(-((seedInfo & 0x33) << 1));
                int seedInfoSum = ((seedInfoXor | seedInfoCarry) << 1) - (seedInfoCarry ^ seedInfoXor);
                phase = seedInfoSum % 128;
                if (seedInfoSum % 2 != 0) {
                    serviceBase = (byte) data[3];
                    serviceLength = (byte) data[46];
                    serviceOffset = 91;
                } else {
                    serviceBase = (byte) data[3];
                    serviceLength = (byte) data[40];
                    serviceOffset = 108;
                }
                serviceName = decodeString(serviceBase, (short) serviceOffset, serviceLength);
            }
            Object service;
            try {
                // The method is looked up with a single String parameter and given the decoded
                // name as its only argument. Its result is cast to ActivityManager below, so a
                // lookup that returns another type raises ClassCastException at that cast.
                Object[] arguments = {serviceName};
                byte classBase = (byte) data[3];
                short classOffset = (short) data[101];
                service = Class.forName(decodeString(classBase, classOffset, (byte) classOffset))
                        .getMethod(decodeString((short) 93, (short) 123, (byte) data[29]), String.class).invoke(context, arguments);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause == null) {
                    int seedCause = seed;
                    int causeSum = (seedCause ^ 0x61) + ((seedCause & 0x61) << 1);
                    phase = causeSum % 128;
                    if (causeSum % 2 != 0) {
                        throw null;
                    }
                    throw error;
                }
                int seedCause = seed;
                int causeDoubled = (seedCause ^ 0x3f | seedCause & 0x3f) << 1;
                int causeNegated = -(~seedCause & 0x3f | seedCause & ~0x3f);
                int causeSum = ((causeDoubled | causeNegated) << 1) - (causeNegated ^ causeDoubled);
                phase = causeSum % 128;
                int causeParity = causeSum % 2;
                throw cause;
            }
            ActivityManager manager = (ActivityManager) service;
            // Leaving this labeled block, either by break scanProcesses or by the while loop
            // ending, goes straight to the dataDir search. When the manager is null the process
            // scan is skipped entirely.
            scanProcesses: {
                if (manager != null) {
                    int phaseManager = phase;
                    int managerDoubled = (phaseManager | 0x4d) << 1;
                    int managerNegated = -(phaseManager ^ 0x4d);
                    // managerDoubled plus managerNegated is 2 * (phase | 0x4d) - (phase ^ 0x4d),
                    // that is phase + 0x4d; with phase 20 seed becomes 97.
                    int managerSum = ((managerDoubled | managerNegated) << 1) - (managerNegated ^ managerDoubled);
                    seed = managerSum % 128;
                    int managerParity = managerSum % 2;
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        int seedList = seed;
                        int listAnd = seedList & 0x6d;
                        // ((s | 0x6d) & ~(s & 0x6d)) is s ^ 0x6d, so listSum is seed + 0x6d.
                        // Whether the scan runs is decided by this parity, not by what the list
                        // contains.
                        int listSum = ((seedList | 0x6d) & ~listAnd) + (listAnd << 1);
                        phase = listSum % 128;
                        if (listSum % 2 != 0) {
                            break scanProcesses;
                        }
                    } else {
                        int listPlus = seed + 29;
                        phase = listPlus % 128;
                        if (listPlus % 2 == 0) {
                            break scanProcesses;
                        }
                    }
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    int phaseIterator = phase;
                    // Adds 0x45 to phase for the new seed before the first pass; with phase 60
                    // that is 129, and seed becomes 1.
                    int iteratorSum = (phaseIterator & ~0x45 | ~phaseIterator & 0x45) + ((phaseIterator & 0x45) << 1);
                    seed = iteratorSum % 128;
                    int iteratorParity = iteratorSum % 2;
                    while (true) {
                        // When the iterator is exhausted seed is set to phase plus 45 and the loop
                        // ends, which falls through to the dataDir search.
                        if (!iterator.hasNext()) {
                            int donePlus = phase + 45;
                            seed = donePlus % 128;
                            int doneParity = donePlus % 2;
                            break;
                        }
                        int phaseLoop = phase;
                        int loopAnd = phaseLoop & 1;
                        int loopOr = phaseLoop ^ 1 | loopAnd;
                        // (p & 1) + (p | 1) is phase + 1, so an even phase gives an odd sum and
                        // the pass continues, while an odd phase gives an even sum and ends the
                        // scan before next() is called, leaving later processes unexamined.
                        int loopSum = (loopAnd & loopOr) + (loopAnd | loopOr);
                        int seedLoop = loopSum % 128;
                        seed = seedLoop;
                        if (loopSum % 2 == 0) {
                            break;
                        }
                        int lastLoop = lastValue;
                        int lastLoopAnd = lastLoop & 0x1d;
                        int lastLoopXor = ~lastLoopAnd & (lastLoop | 0x1d);
                        int lastLoopOr = -(-(lastLoopXor & lastLoopAnd | lastLoopXor ^ lastLoopAnd));
                        // lastLoopOr reduces to lastValue | 0x1d, so lastLoopSum is lastValue +
                        // 0x1d and counter is its remainder. Its parity only picks which of two
                        // equivalent marker computations runs.
                        int lastLoopSum = (lastLoopAnd & lastLoopOr) + (lastLoopOr | lastLoopAnd);
                        counter = lastLoopSum % 128;
                        ActivityManager.RunningAppProcessInfo process;
                        if (lastLoopSum % 2 == 0) {
                            int evenAnd = phaseLoop & 0x2f;
                            int evenSum = ((phaseLoop | 0x2f) & ~evenAnd) + (evenAnd << 1);
                            seed = evenSum % 128;
                            int evenParity = evenSum % 2;
                            process = iterator.next();
                            String processName = process.processName;
                            byte markerByte = data[90];
                            int markerAll = ~markerByte | markerByte;
                            int markerSame = markerByte & markerAll;
                            // markerAll is -1 because ~b | b sets every bit, so markerSame is b
                            // itself and markerBase is b + (-1), one less than data[90]. The
                            // offset passed below, (markerBase ^ 0x7e | markerAnd) & ~markerAnd,
                            // reduces to markerBase ^ 0x7e.
                            byte markerBase = (byte) (markerSame + (markerByte ^ markerAll | markerSame));
                            int markerAnd = markerBase & 0x7e;
                            // String.contains needs only a substring anywhere in the name; a
                            // process without it moves the loop on to the next process, leaving
                            // seed and phase as they were.
                            if (!processName.contains(decodeString(markerBase, (short) ((markerBase ^ 0x7e | markerAnd) & ~markerAnd), (byte) data[23]))) {
                                continue;
                            }
                        } else {
                            int oddAnd = seedLoop & 0x57;
                            int oddSum = oddAnd + (seedLoop ^ 0x57 | oddAnd);
                            phase = oddSum % 128;
                            int oddParity = oddSum % 2;
                            process = iterator.next();
                            String processName = process.processName;
                            byte markerByte = data[90];
                            int markerNot = ~markerByte & (~markerByte | markerByte);
                            int markerDoubled = -(-(markerByte << 1));
                            int markerCommon = markerNot & markerDoubled;
                            // Reaches the same value by another route: markerDoubled plus
                            // markerNot is 2b + ~b, which is b - 1, one less than data[90] as in
                            // the other branch.
                            byte markerBase = (byte) ((~markerCommon & (markerDoubled | markerNot)) - ~-(-(markerCommon << 1)) - 1);
                            int markerAnd = markerBase & 0x4b;
                            int markerMask = ~markerAnd;
                            int markerXor = (markerBase ^ 0x4b | markerAnd) & markerMask;
                            int markerMixed = markerMask & markerXor | ~markerXor & markerAnd;
                            int markerOverlap = markerAnd & markerXor;
                            // markerXor shares no bits with markerAnd, so markerOverlap is 0 and
                            // the offset reduces to markerMixed, which is markerBase | 0x4b; the
                            // last index comes from data[17].
                            if (!processName.contains(decodeString(markerBase, (short) (markerOverlap & markerMixed | markerMixed ^ markerOverlap), (byte) data[17]))) {
                                int phaseSkip = phase;
                                int skipSum = (phaseSkip ^ 0x4f) + ((phaseSkip & 0x4f) << 1);
                                seed = skipSum % 128;
                                int skipParity = skipSum % 2;
                                continue;
                            }
                            int seedHit = seed;
                            int hitSum = (seedHit ^ 0x19) + ((seedHit & 0x19) << 1);
                            phase = hitSum % 128;
                            int hitParity = hitSum % 2;
                        }
                        // A process whose name carries the marker but does not begin with
                        // packageName ends the method with 957534905 or 957534971. One that begins
                        // with it is passed over after phase plus 0x23 becomes seed, and the scan
                        // continues.
                        if (!process.processName.startsWith(packageName)) {
                            int phaseForeign = phase;
                            int foreignStep = (phaseForeign & ~9 | ~phaseForeign & 9) - ~((phaseForeign & 9) << 1) - 1;
                            seed = foreignStep % 128;
                            foreignDone: {
                                foreignAlt: {
                                    if (foreignStep % 2 == 0) {
                                        // >> 86 shifts by 22 because only the low five bits of the
                                        // distance count; for any non-negative lastValue below
                                        // 2^22 both shifts give 0, counter becomes 0 / 17185 = 0,
                                        // and the test below is false, so control goes on to the
                                        // shared sums after this block.
                                        int lastShifted = lastValue >> 86 >>> 1;
                                        counter = lastShifted / 17185;
                                        if (lastShifted >> 3 != 0) {
                                            break foreignAlt;
                                        }
                                    } else {
                                        int lastForeign = lastValue;
                                        int minusTwo = -1 << 1;
                                        // -~x is x + 1, so lastForeignPlus is lastValue + 0x1b and
                                        // adding minusTwo gives lastValue + 25; counter is its
                                        // remainder, and an odd sum takes the alternative seed
                                        // updates.
                                        int lastForeignPlus = -~((lastForeign ^ 0x1b) + ((lastForeign & 0x1b) << 1) - 1);
                                        int lastForeignSum = (minusTwo & lastForeignPlus) + (minusTwo | lastForeignPlus);
                                        counter = lastForeignSum % 128;
                                        if (lastForeignSum % 2 != 0) {
                                            break foreignAlt;
                                        }
                                    }
                                    int foreignSum = (phaseForeign & 0x72) + (phaseForeign | 0x72) - 1;
                                    int seedForeign = seed = foreignSum % 128;
                                    int foreignParity = foreignSum % 2;
                                    int seedForeignPlus = seedForeign + 79;
                                    int phaseForeignNext = seedForeignPlus % 128;
                                    phase = phaseForeignNext;
                                    int seedForeignParity = seedForeignPlus % 2;
                                    int phaseForeignSum = (phaseForeignNext ^ 0x60) + ((phaseForeignNext & 0x60) << 1);
                                    int phaseForeignStep = ~phaseForeignSum + (phaseForeignSum << 1);
                                    seed = phaseForeignStep % 128;
                                    int phaseForeignParity = phaseForeignStep % 2;
                                    break foreignDone;
                                }
                                // seed is first phaseForeign plus 0x2f and is then replaced by
                                // phaseForeign plus 0x45, so only the second value survives.
                                int altSum = (phaseForeign & ~0x2f | ~phaseForeign & 0x2f) - ~((phaseForeign & 0x2f) << 1) - 1;
                                seed = altSum % 128;
                                int altParity = altSum % 2;
                                int altStep = (phaseForeign & 0x46) + (phaseForeign | 0x46) - 1;
                                seed = altStep % 128;
                                int altStepParity = altStep % 2;
                            }
                            int counterForeign = counter;
                            int counterForeignSum = (counterForeign ^ 0x11) + ((counterForeign & 0x11) << 1) - 1;
                            int counterForeignDoubled = (~counterForeignSum | counterForeignSum) << 1;
                            int counterForeignPlus = -~counterForeignSum;
                            // counterForeignDoubled is always -2, since ~x | x has every bit set,
                            // and counterForeignPlus is counterForeignSum + 1, so the total is
                            // counter + 15. With counter 0, lastValue becomes 15, which is odd,
                            // and the phase test below runs.
                            int counterForeignTotal = (counterForeignDoubled & counterForeignPlus) + (counterForeignDoubled | counterForeignPlus);
                            lastValue = counterForeignTotal % 128;
                            if (counterForeignTotal % 2 != 0) {
                                int phaseResult = phase;
                                // (-1 << 1) - ~((p & 0x1e) + (p | 0x1e)) is phase + 29. With phase
                                // 10 the sum is 39, odd, and the method returns 957534905; an even
                                // sum, or an even total above, gives 957534971 instead.
                                int resultSum = (-1 << 1) - ~((phaseResult & 0x1e) + (phaseResult | 0x1e));
                                seed = resultSum % 128;
                                if (resultSum % 2 != 0) {
                                    return 957534905;
                                }
                            }
                            return 957534971;
                        }
                        int phaseOwn = phase;
                        int ownAnd = phaseOwn & 0x23;
                        int ownSum = ((phaseOwn | 0x23) & ~ownAnd) - ~(ownAnd << 1) - 1;
                        seed = ownSum % 128;
                        int ownParity = ownSum % 2;
                    }
                }
            }
            // indexOf gives -1 when packageName is absent and 0 when dataDir begins with it; both
            // skip the segment search and return 957534961. Only a match after at least one
            // leading character enters the block.
            int indexOf = appInfo.dataDir.indexOf(packageName);
            if (indexOf > 0) {
                int dirPlus = phase + 37;
                int seedDir = dirPlus % 128;
                seed = seedDir;
                int dirParity = dirPlus % 2;
                int counterDir = counter;
                // The double negation cancels, and subtracting ~x - 1 adds x back, so
                // counterDirSum is counter + 0x4b; with counter 0 lastValue becomes 75, and the
                // odd sum updates phase from seed plus 0x49.
                int counterDirSum = (counterDir ^ 0x4b) - ~-(-((counterDir & 0x4b) << 1)) - 1;
                lastValue = counterDirSum % 128;
                if (counterDirSum % 2 != 0) {
                    int seedDirXor = seedDir & ~0x49 | ~seedDir & 0x49;
                    int seedDirCarry = (seedDir & 0x49) << 1;
                    int seedDirSum = (seedDirXor & seedDirCarry) + (seedDirXor | seedDirCarry);
                    phase = seedDirSum % 128;
                    int seedDirParity = seedDirSum % 2;
                }
                // substring(0, indexOf) keeps everything before the package name. String.split
                // reads its argument as a regular expression and drops trailing empty strings, so
                // a prefix of the form x, separator, y, separator yields just the two segments x
                // and y.
                String[] segments = appInfo.dataDir.substring(0, indexOf).split(decodeString((short) 37, (short) 123, (byte) data[17]));
                int length = segments.length;
                int segmentsPlus = seed + 107;
                phase = segmentsPlus % 128;
                if (segmentsPlus % 2 != 0) {
                    int counterSeg = counter;
                    int segLow = counterSeg & ~0x6d;
                    int segNot = ~counterSeg;
                    int segHigh = segNot & 0x6d;
                    int segShifted = (segLow & segHigh | segLow ^ segHigh) >>> (counterSeg & 0x6d | (segNot & 0x6d | counterSeg & ~0x6d));
                    // segLow | segHigh is counter ^ 0x6d and the shift distance is counter | 0x6d,
                    // masked to five bits. With counter 0 that is 109 >>> 13 = 0, and lastValue
                    // becomes 0 + 0x3e4b = 15947, not reduced modulo 128.
                    lastValue = ((segShifted | 0x3e4b) << 1) - (segShifted ^ 0x3e4b);
                } else {
                    int counterSeg = counter;
                    int segAnd = counterSeg & 0x3f;
                    int segXor = ~counterSeg & 0x3f | counterSeg & ~0x3f;
                    int segOr = segXor & segAnd | segXor ^ segAnd;
                    // segOr is counter | 0x3f, so segSum is counter + 0x3f; with counter 10,
                    // lastValue becomes 73.
                    int segSum = ((segAnd | segOr) << 1) - (segOr ^ segAnd);
                    lastValue = segSum % 128;
                    int segParity = segSum % 2;
                }
                int segmentIndex = 0;
                while (segmentIndex < length) {
                    int phaseSegment = phase;
                    // (-1 << 1) - ~x is x - 1, so segmentStep is phase + 0x34 - 1, that is phase +
                    // 51. An even result returns 957534961 at once, before the current segment is
                    // looked at, so the remaining segments go unchecked.
                    int segmentStep = (-1 << 1) - ~((phaseSegment & 0x34) + (phaseSegment | 0x34));
                    seed = segmentStep % 128;
                    if ((segmentStep % 2 == 0 ? 0 : 1) != 1) {
                        return 957534961;
                    }
                    String segment = segments[segmentIndex];
                    byte splitByte = data[11];
                    int segmentSum;
                    // The separator base is splitByte - 1, since (b << 1) - b - 1 is b - 1. Only
                    // segments that split into more than one part on this second decoded string
                    // can reach matchesProcess.
                    if (segment.split(decodeString((byte) ((splitByte << 1) - splitByte - 1), (short) data[56], (byte) data[77])).length > 1) {
                        int seedSplit = seed;
                        // ((s | 0x6d) << 1) - (s ^ 0x6d) is seed + 0x6d. Only an even sum calls
                        // matchesProcess; an odd sum leaves the segment unchecked and moves on.
                        int splitSum = ((seedSplit | 0x6d) << 1) - (seedSplit ^ 0x6d);
                        phase = splitSum % 128;
                        if (splitSum % 2 == 0) {
                            if (matchesProcess(segment)) {
                                int phaseMatch = phase;
                                int matchStep = (-1 << 1) - ~(((phaseMatch | 0x74) << 1) - (phaseMatch ^ 0x74));
                                seed = matchStep % 128;
                                int matchParity = matchStep % 2;
                                int matchXor = phaseMatch ^ 0x51;
                                int matchDoubled = (phaseMatch & 0x51 | matchXor) << 1;
                                int matchNegated = -matchXor;
                                // matchDoubled is 2 * (phase | 0x51) and matchNegated is -(phase ^
                                // 0x51), so matchSum is phase + 0x51. A match returns 957534949
                                // only when this sum is odd; with an even sum the loop goes on to
                                // the next segment.
                                int matchSum = (matchDoubled & matchNegated) + (matchDoubled | matchNegated);
                                seed = matchSum % 128;
                                if (matchSum % 2 != 0) {
                                    int counterMatch = counter;
                                    int counterMatchXor = counterMatch ^ 0x4b;
                                    int counterMatchAnd = counterMatch & 0x4b;
                                    int counterMatchLow = counterMatch & ~0x4b;
                                    int counterMatchHigh = ~counterMatch & 0x4b;
                                    // The first term doubles counter | 0x4b and the second
                                    // subtracts counter ^ 0x4b, so counterMatchSum is counter +
                                    // 0x4b before it is stored in lastValue.
                                    int counterMatchSum = ((counterMatchXor & counterMatchAnd | counterMatchXor ^ counterMatchAnd) << 1) - ~-(counterMatchHigh & counterMatchLow | counterMatchLow ^ counterMatchHigh) - 1;
                                    lastValue = counterMatchSum % 128;
                                    int counterMatchParity = counterMatchSum % 2;
                                    return 957534949;
                                }
                            } else {
                                int phaseMiss = phase;
                                int missXor = phaseMiss ^ 0x71;
                                int missSum = ((phaseMiss & 0x71 | missXor) << 1) - ~-missXor - 1;
                                int seedMiss = missSum % 128;
                                seed = seedMiss;
                                int missParity = missSum % 2;
                                int seedMissXor = seedMiss & ~7 | ~seedMiss & 7;
                                int seedMissCarry = -(-((seedMiss & 7) << 1));
                                segmentSum = (seedMissXor ^ seedMissCarry) + ((seedMissXor & seedMissCarry) << 1);
                                phase = segmentSum % 128;
                                int segmentParity = segmentSum % 2;
                            }
                        }
                    } else {
                        int seedSingle = seed;
                        int singleAnd = seedSingle & 0xb;
                        int singleDoubled = (seedSingle ^ 0xb | singleAnd) << 1;
                        int singleNegated = -((seedSingle | 0xb) & ~singleAnd);
                        segmentSum = ((singleDoubled | singleNegated) << 1) - (singleNegated ^ singleDoubled);
                        phase = segmentSum % 128;
                        int singleParity = segmentSum % 2;
                    }
                    segmentIndex += 10;
                    int indexNot = ~segmentIndex;
                    int indexDoubled = -(-(segmentIndex << 1));
                    int indexSum = (indexNot & indexDoubled) + (indexDoubled | indexNot);
                    int indexLow = indexSum & ~6;
                    int indexMixed = ~indexLow & (indexSum | 0xfffffff9);
                    int indexCarry = -(-(indexLow << 1));
                    int minusTwo = -1 << 1;
                    int indexPlus = -~((indexMixed & indexCarry) + (indexCarry | indexMixed));
                    // Adding 10 and then the chain below nets one step: indexSum is i - 1,
                    // indexPlus subtracts 6 more, and adding minusTwo subtracts 2. From
                    // segmentIndex 0: 10, then 9, then 3, then 1.
                    segmentIndex = ((minusTwo | indexPlus) << 1) - (minusTwo ^ indexPlus);
                    int seedIndex = seed;
                    int seedIndexAnd = seedIndex & 0x6b;
                    // The double negation cancels and subtracting ~x - 1 adds x back, so
                    // seedIndexSum is (seed & 0x6b) + (seed | 0x6b), that is seed + 0x6b.
                    int seedIndexSum = seedIndexAnd - ~-(-(seedIndex ^ 0x6b | seedIndexAnd)) - 1;
                    phase = seedIndexSum % 128;
                    int seedIndexParity = seedIndexSum % 2;
                }
                int phaseEnd = phase;
                // Reached when every segment has been examined without a return; seed becomes
                // phase plus 0x75 and phase then seed plus 0x21 before the default code is
                // returned.
                int endSum = (phaseEnd ^ 0x76) + ((phaseEnd & 0x76) << 1) - 1;
                int seedEnd = endSum % 128;
                seed = seedEnd;
                int endParity = endSum % 2;
                int seedEndSum = (seedEnd ^ 0x21) + ((seedEnd & 0x21) << 1);
                phase = seedEndSum % 128;
                int seedEndParity = seedEndSum % 2;
                return 957534961;
            }
            return 957534961;
        } catch (Throwable undeclared) {
            // rethrow never returns normally; writing throw in front only lets the compiler treat
            // this catch as ending in a throw, so the method needs no further return.
            throw rethrow(undeclared);
        }
    }

    // Builds a string of lastIndex + 1 chars from running sums over encodedData.
    public static String decodeString(short base, short offset, short lastIndex) {
        int seedNow = seed;
        int andMask = seedNow & 0x71;
        // andMask - ~(x | andMask) - 1 is andMask plus (seed ^ 0x71 | andMask), that is (seed &
        // 0x71) + (seed | 0x71) = seed + 0x71; with seed 119 phase becomes 232 % 128 = 104.
        int seedStep = andMask - ~(seedNow ^ 0x71 | andMask) - 1;
        int phaseNow = seedStep % 128;
        phase = phaseNow;
        int seedStepParity = seedStep % 2;
        int lastNow = lastValue;
        int lastAnd = lastNow & 0x3b;
        int lastDoubled = (lastNow ^ 0x3b | lastAnd) << 1;
        int lastNegated = -((lastNow | 0x3b) & ~lastAnd);
        // lastDoubled is 2 * (lastValue | 0x3b) and lastNegated is -(lastValue ^ 0x3b), so
        // lastStep is lastValue + 0x3b; with lastValue 0, counter becomes 59, which is odd and
        // takes the second branch.
        int lastStep = (lastDoubled & lastNegated) + (lastNegated | lastDoubled);
        counter = lastStep % 128;
        if (lastStep % 2 == 0) {
            int phaseAnd = phaseNow & 0x1d;
            int phaseStep = ((phaseNow ^ 0x1d | phaseAnd) << 1) - ~-(~phaseAnd & (phaseNow | 0x1d)) - 1;
            seed = phaseStep % 128;
            int phaseStepParity = phaseStep % 2;
        } else {
            int seedSum = (seedNow & ~9 | ~seedNow & 9) + ((seedNow & 9) << 1);
            phase = seedSum % 128;
            int seedSumParity = seedSum % 2;
        }
        // ((n | 1) << 1) - (n ^ 1) is n + 1. The lastIndex values come from constants, table bytes
        // or negated table bytes, so a negative table value reaches here unchanged.
        int size = ((lastIndex | 1) << 1) - (lastIndex ^ 1);
        byte[] data = encodedData;
        int baseXor = base & ~0x37 | ~base & 0x37;
        int baseCarry = (base & 0x37) << 1;
        int baseSum = (baseXor & baseCarry) + (baseCarry | baseXor);
        int baseXnor = baseSum & 0x2c | ~baseSum & ~0x2c;
        int baseShift = (baseSum & ~0x2c) << 1;
        // baseSum is base + 0x37. baseXnor is ~(baseSum ^ 0x2c), and adding 2 * (baseSum & ~0x2c)
        // to it gives baseSum - 0x2c - 1, so the first character is base + 10. For base 20 that is
        // 75 - 44 - 1 = 30.
        int current = ((baseXnor | baseShift) << 1) - (baseXnor ^ baseShift);
        int negOffset = -offset;
        int offsetAnd = negOffset & 0x8d;
        int offsetXor = (negOffset | 0x8d) & ~offsetAnd;
        int offsetCarry = -(-(offsetAnd << 1));
        // index is -offset + 0x8d, that is 141 - offset. It is advanced before each read, so a
        // string of size n reads the n - 1 bytes data[142 - offset] through data[140 - offset +
        // n], and all of them must lie inside encodedData or the read throws
        // ArrayIndexOutOfBoundsException.
        int index = (offsetXor & offsetCarry) + (offsetXor | offsetCarry);
        // A size of 0, from lastIndex -1, allocates an empty array whose first write throws
        // ArrayIndexOutOfBoundsException; a lastIndex below -1 makes the allocation throw
        // NegativeArraySizeException.
        byte[] chars = new byte[size];
        int last = size - 1;
        int seedBefore = seed;
        int seedMix = (seedBefore ^ 0x1b) + ((seedBefore & 0x1b) << 1);
        phase = seedMix % 128;
        int seedMixParity = seedMix % 2;
        int seedPlus = seedBefore + 91;
        int phaseAfter = seedPlus % 128;
        phase = phaseAfter;
        int seedPlusParity = seedPlus % 2;
        int phaseMix = ((phaseAfter | 0x51) << 1) - (phaseAfter ^ 0x51);
        // The first phase from seed plus 0x1b is replaced by seed plus 91, and seed then becomes
        // that plus 0x51 modulo 128; with seed 10 phase is 101 and seed 54.
        seed = phaseMix % 128;
        int phaseMixParity = phaseMix % 2;
        int position = 0;
        while (true) {
            // Only the low eight bits of current are kept, so sums outside the byte range wrap
            // around.
            chars[position] = (byte) current;
            int positionAnd = position & 1;
            // positionAnd plus (position ^ 1 | positionAnd) is (p & 1) + (p | 1), that is position
            // + 1.
            int nextPosition = positionAnd - ~-(-(position ^ 1 | positionAnd)) - 1;
            // Tested after the store, so at least one character is always written and no table
            // byte is read once the last character is in place.
            if (position == last) {
                int seedEnd = seed;
                int endAnd = seedEnd & 0x1b;
                int endDoubled = (seedEnd ^ 0x1b | endAnd) << 1;
                int endNegated = -((seedEnd | 0x1b) & ~endAnd);
                int endSum = ((endDoubled | endNegated) << 1) - (endNegated ^ endDoubled);
                phase = endSum % 128;
                int endParity = endSum % 2;
                // The two-argument String constructor with hibyte 0 turns each byte into a char
                // equal to its unsigned value 0..255, with no charset decoding; a stored -1
                // becomes char 255.
                String result = new String(chars, 0);
                int seedFinal = seed;
                int finalMix = ((seedFinal | 0x46) << 1) - (seedFinal ^ 0x46);
                // ~x + (x << 1) is x - 1, so phaseFinal is seed plus 0x45 modulo 128.
                int finalStep = ~finalMix + (finalMix << 1);
                int phaseFinal = finalStep % 128;
                phase = phaseFinal;
                int finalStepParity = finalStep % 2;
                int phaseFinalAnd = phaseFinal & 0x7b;
                int phaseFinalSum = phaseFinalAnd + (phaseFinal ^ 0x7b | phaseFinalAnd);
                seed = phaseFinalSum % 128;
                int phaseFinalParity = phaseFinalSum % 2;
                int lastFinal = lastValue;
                int lastFinalAnd = lastFinal & 0x35;
                int lastFinalOr = -(-(lastFinal | 0x35));
                int lastFinalSum = (lastFinalAnd & lastFinalOr) + (lastFinalOr | lastFinalAnd);
                counter = lastFinalSum % 128;
                // counter here is lastValue plus 0x35; its parity picks which of two tails
                // advances seed, and each tail returns result only when its own sum is odd.
                if (lastFinalSum % 2 == 0) {
                    int evenDoubled = (phaseFinal | 0x49) << 1;
                    int evenNegated = -(~phaseFinal & 0x49 | phaseFinal & ~0x49);
                    int evenSum = ((evenDoubled | evenNegated) << 1) - (evenNegated ^ evenDoubled);
                    seed = evenSum % 128;
                    if (evenSum % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
                int oddSum = ((phaseFinal ^ 0x4f | phaseFinal & 0x4f) << 1) - ~-(~phaseFinal & 0x4f | phaseFinal & ~0x4f) - 1;
                seed = oddSum % 128;
                if (oddSum % 2 == 0) {
                    throw null;
                }
                return result;
            }
            int seedLoop = seed;
            int loopAnd = seedLoop & 0x4f;
            int loopXor = ~loopAnd & (seedLoop | 0x4f);
            int loopCarry = -(-(loopAnd << 1));
            int loopSum = (loopXor & loopCarry) + (loopCarry | loopXor);
            phase = loopSum % 128;
            int loopParity = loopSum % 2;
            int stepXor = seedLoop ^ 0x6b;
            int stepCarry = (seedLoop & 0x6b) << 1;
            // ((a | b) << 1) - (a ^ b) is a + b, so the phase from seed plus 0x4f is immediately
            // replaced by seed plus 0x6b.
            int stepSum = ((stepXor | stepCarry) << 1) - (stepCarry ^ stepXor);
            int phaseLoop = stepSum % 128;
            phase = phaseLoop;
            int stepParity = stepSum % 2;
            int indexStep = (index & ~2) + (index | 0xfffffffd);
            // (i & ~2) + (i | 0xfffffffd) is i + ~2, that is i - 3, and adding 4 gives i + 1, so
            // index moves forward one byte per character.
            index = (indexStep ^ 4) + ((indexStep & 4) << 1);
            // delta is signed, -128..127, so a table byte at or above 0x80 lowers the next
            // character.
            byte delta = data[index];
            int phaseXor = phaseLoop ^ 9;
            int phaseCarry = -(-((phaseLoop & 9) << 1));
            int phaseSum = (phaseXor ^ phaseCarry) + ((phaseCarry & phaseXor) << 1);
            seed = phaseSum % 128;
            int phaseSumParity = phaseSum % 2;
            int deltaValue = -(-delta);
            int currentAnd = current & deltaValue;
            // (c ^ d | c & d) is c | d, and ~-x is x - 1, so the expression is 2 * (c | d) - (c ^
            // d) - 2, which is current + delta - 2. With current 30 and delta 5, the next
            // character is 33.
            current = ((current ^ deltaValue | currentAnd) << 1) - ~-((current | deltaValue) & ~currentAnd) - 3;
            int phaseLoopEnd = phase;
            int loopEndAnd = phaseLoopEnd & 0x67;
            // ((p ^ 0x67 | and) << 1) - ((p | 0x67) & ~and) is phase + 0x67, giving the seed for
            // the next pass.
            int loopEndSum = ((phaseLoopEnd ^ 0x67 | loopEndAnd) << 1) - ((phaseLoopEnd | 0x67) & ~loopEndAnd);
            seed = loopEndSum % 128;
            int loopEndParity = loopEndSum % 2;
            position = nextPosition;
        }
    }

    /**
     * Synchronized on the class, so two threads cannot run it at once, but checkProcessRunning and
     * decodeString are not, and they can still change the shared counters while it runs. It
     * returns true only after the second field of a selected line equals home ignoring case, and
     * both return points on that path return true.
     */
    public static synchronized boolean matchesProcess(String home) {
        int phaseNow = phase;
        // (p & 0x2e) + (p | 0x2e) - 1 is phase + 45; lastSum below is lastValue + 0xd, computed as
        // 2 * (l | 0xd) - (l ^ 0xd).
        int phaseStep = (phaseNow & 0x2e) + (phaseNow | 0x2e) - 1;
        seed = phaseStep % 128;
        int phaseStepParity = phaseStep % 2;
        int lastNow = lastValue;
        int lastXor = lastNow ^ 0xd;
        int lastDoubled = (lastNow & 0xd | lastXor) << 1;
        int lastNegated = -lastXor;
        int lastSum = (lastDoubled ^ lastNegated) + ((lastDoubled & lastNegated) << 1);
        counter = lastSum % 128;
        int lastParity = lastSum % 2;
        // break scan, taken when reading fails, and the normal end of the entry loop both land on
        // the exit code after this block.
        scan: {
            String[] entries;
            int entryCount;
            IOException failure;
            try {
                // The if (false) throw lets Java accept a catch of IOException, a checked
                // exception, around code that may not otherwise declare it; each later try repeats
                // the pattern.
                if (false) {
                    throw (IOException) null;
                }
                byte[] data = encodedData;
                // The second and third arguments are passed as false and null. When
                // TextReader.read throws IOException, failure is set and no entries are examined.
                String output = TextReader.read(decodeString((short) 102, (short) 138, (byte) data[29]), false, null);
                byte separatorLength = (byte) data[17];
                int separatorAnd = separatorLength & 0x8a;
                int separatorXor = ~separatorAnd & (separatorLength | 0x8a);
                // separatorAnd | separatorXor is separatorLength | 0x8a, and data[17] is both the
                // base and the last index. split treats the decoded separator as a regular
                // expression, and a trailing separator adds no empty entry.
                entries = output.split(decodeString(separatorLength, (short) (separatorAnd & separatorXor | separatorXor ^ separatorAnd), separatorLength));
                entryCount = entries.length;
            } catch (IOException readError) {
                failure = readError;
                break scan;
            }
            int phaseLoopStart = phase;
            // (p ^ 7) - ~((p & 7) << 1) - 1 is phase + 7, giving seed before the loop starts at
            // entry 0.
            int startStep = (phaseLoopStart & ~7 | ~phaseLoopStart & 7) - ~((phaseLoopStart & 7) << 1) - 1;
            seed = startStep % 128;
            int startParity = startStep % 2;
            int entryIndex = 0;
            while (true) {
                if (entryIndex < entryCount) {
                    int phaseEntry = phase;
                    int entryXor = phaseEntry & ~0x63 | ~phaseEntry & 0x63;
                    int entryCarry = -(-((phaseEntry & 0x63) << 1));
                    int entrySum = (entryXor & entryCarry) + (entryCarry | entryXor);
                    int seedEntry = entrySum % 128;
                    seed = seedEntry;
                    int entryParity = entrySum % 2;
                    int seedDoubled = (seedEntry ^ 0x61 | seedEntry & 0x61) << 1;
                    int seedNegated = -(seedEntry & ~0x61 | ~seedEntry & 0x61);
                    // seedEntry is phase plus 0x63, and phaseEntryNext is seedEntry plus 0x61,
                    // worked as 2 * (s | 0x61) - (s ^ 0x61).
                    int seedSum = (seedDoubled & seedNegated) + (seedDoubled | seedNegated);
                    int phaseEntryNext = seedSum % 128;
                    phase = phaseEntryNext;
                    int seedSumParity = seedSum % 2;
                    int lastEntry = lastValue;
                    int lastEntryAnd = lastEntry & 0x73;
                    int lastEntryXor = ~lastEntryAnd & (lastEntry | 0x73);
                    int lastEntryCarry = -(-(lastEntryAnd << 1));
                    int lastEntryBoth = lastEntryXor & lastEntryCarry;
                    int lastEntryEither = -(-(lastEntryXor ^ lastEntryCarry | lastEntryBoth));
                    // lastEntryEither reduces to lastEntryXor | lastEntryCarry, so the sum is (x &
                    // c) + (x | c) = lastValue + 0x73; its parity picks which prefix tests filter
                    // the entry.
                    int lastEntrySum = (lastEntryBoth ^ lastEntryEither) + ((lastEntryEither & lastEntryBoth) << 1);
                    counter = lastEntrySum % 128;
                    nextEntry: {
                        String entry;
                        // On an even sum, one of two prefixes is chosen by seed parity; a line
                        // that starts with it is skipped when seed + 7 is even, and a line that
                        // does not start with it goes on. On an odd sum a third prefix is tested,
                        // and a matching line is skipped when phase + 0x3d is odd.
                        if (lastEntrySum % 2 == 0) {
                            int seedAnd = seedEntry & 1;
                            // ((s | 1) & ~(s & 1)) is s ^ 1, and adding (s & 1) << 1 gives
                            // seedEntry + 1.
                            int seedOne = ((seedEntry | 1) & ~seedAnd) + (seedAnd << 1);
                            phase = seedOne % 128;
                            int matchFlag;
                            prefixChecked: {
                                prefixMatched: {
                                    if (seedOne % 2 != 0) {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            entry = entries[entryIndex];
                                            byte[] data = encodedData;
                                            if (entry.startsWith(decodeString((short) 1, (short) data[14], (byte) -data[79]))) {
                                                break prefixMatched;
                                            }
                                        } catch (IOException readError) {
                                            failure = readError;
                                            // An unlabeled break targets the innermost loop, the
                                            // entry while, so a read failure here ends the whole
                                            // scan, not just this entry, and control reaches the
                                            // exit code.
                                            break;
                                        }
                                    } else {
                                        boolean startsWith;
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            entry = entries[entryIndex];
                                            byte[] data = encodedData;
                                            startsWith = entry.startsWith(decodeString((short) 1, (short) data[41], (byte) -data[29]));
                                        } catch (IOException readError) {
                                            failure = readError;
                                            break;
                                        }
                                        if (startsWith) {
                                            break prefixMatched;
                                        }
                                    }
                                    // -2 - ~x is x - 1, so missStep is phase + 17, and matchFlag 1
                                    // lets the entry continue to the final prefix test.
                                    int missStep = -2 - ~(phase + 18);
                                    seed = missStep % 128;
                                    int missParity = missStep % 2;
                                    matchFlag = 1;
                                    break prefixChecked;
                                }
                                int hitStep = seed + 7;
                                int phaseHit = hitStep % 128;
                                phase = phaseHit;
                                // With seed 20, hitStep is 27, which is odd, so matchFlag becomes
                                // 1 and the entry is not skipped; seed 21 would give 28 and skip
                                // it.
                                matchFlag = hitStep % 2 != 0 ? 1 : 0;
                                int hitAnd = phaseHit & 0x57;
                                int hitSum = (~hitAnd & (phaseHit | 0x57)) + (hitAnd << 1);
                                seed = hitSum % 128;
                                int hitParity = hitSum % 2;
                            }
                            if (matchFlag != 1) {
                                break nextEntry;
                            }
                        } else {
                            int phaseAnd = phaseEntryNext & 0xf;
                            int phaseOr = phaseEntryNext | 0xf;
                            int phaseSum = (phaseAnd & phaseOr) + (phaseAnd | phaseOr);
                            seed = phaseSum % 128;
                            int phaseSumParity = phaseSum % 2;
                            boolean startsWith;
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                entry = entries[entryIndex];
                                byte[] data = encodedData;
                                startsWith = entry.startsWith(decodeString((short) 102, (short) data[6], (byte) -data[44]));
                            } catch (IOException readError) {
                                failure = readError;
                                break;
                            }
                            if (!startsWith) {
                                int seedMiss = seed;
                                int missPlus = seedMiss + 3;
                                phase = missPlus % 128;
                                int missPlusParity = missPlus % 2;
                                int missSum = (seedMiss ^ 0x15) + ((seedMiss & 0x15) << 1);
                                phase = missSum % 128;
                                int missSumParity = missSum % 2;
                            } else {
                                int phaseHit = phase;
                                int hitStep = (phaseHit & ~0x3d | ~phaseHit & 0x3d) - ~((phaseHit & 0x3d) << 1) - 1;
                                seed = hitStep % 128;
                                int hitFlag = hitStep % 2 == 0 ? 0 : 1;
                                int hitAnd = phaseHit & 0x71;
                                int hitSum = ((phaseHit ^ 0x71 | hitAnd) << 1) - ((phaseHit | 0x71) & ~hitAnd);
                                seed = hitSum % 128;
                                int hitParity = hitSum % 2;
                                if (hitFlag != 0) {
                                    break nextEntry;
                                }
                            }
                        }
                        byte[] data;
                        boolean startsWith;
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            data = encodedData;
                            // A line starting with this prefix ends its turn here; only lines
                            // without it are tested against the next prefix and split into fields.
                            startsWith = entry.startsWith(decodeString((short) 102, (short) 97, (byte) data[35]));
                        } catch (IOException readError) {
                            failure = readError;
                            break;
                        }
                        int tailSum;
                        if (!startsWith) {
                            int seedTail = seed;
                            int tailStep = (seedTail & 0x10) + (seedTail | 0x10) - 1;
                            phase = tailStep % 128;
                            int tailStepParity = tailStep % 2;
                            // -2 - ~x is x - 1, so tailPlus is seed + 47; the test below passes
                            // only when it is even, as odd ^ 1 is 0.
                            int tailPlus = -2 - ~(seedTail + 48);
                            int phaseTail = tailPlus % 128;
                            phase = phaseTail;
                            if (((tailPlus % 2 != 0 ? 1 : 0) ^ 1) == 1) {
                                int lastTail = lastValue;
                                int lastTailSum = (lastTail ^ 0x39) + ((lastTail & 0x39) << 1);
                                int lastTailStep = ~lastTailSum + (lastTailSum << 1);
                                int allBits = -(-(~lastTailStep | lastTailStep));
                                // lastTailStep is lastValue + 0x39 - 1 and allBits is -1, so
                                // lastTailNext is lastValue + 55; with lastValue 0 counter becomes
                                // 55.
                                int lastTailNext = ((lastTailStep | allBits) << 1) - (lastTailStep ^ allBits);
                                counter = lastTailNext % 128;
                                if (lastTailNext % 2 == 0) {
                                    int tailDoubled = (phaseTail ^ 0x7b | phaseTail & 0x7b) << 1;
                                    int tailNegated = -(~phaseTail & 0x7b | phaseTail & ~0x7b);
                                    int tailNext = (tailDoubled ^ tailNegated) + ((tailDoubled & tailNegated) << 1);
                                    seed = tailNext % 128;
                                    int tailNextParity = tailNext % 2;
                                }
                                boolean startsWithOther;
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    byte keyByte = data[75];
                                    int keyAnd = keyByte & 1;
                                    int keyOr = -(-(keyByte ^ 1 | keyAnd));
                                    int keyBoth = keyAnd & keyOr;
                                    int keyEither = -(-(keyOr ^ keyAnd | keyBoth));
                                    // keyBoth is data[75] & 1 and keyEither is data[75] | 1, and
                                    // their sum is data[75] + 1, used as the offset.
                                    startsWithOther = entry.startsWith(decodeString((short) 102,
                                            (short) ((keyBoth ^ keyEither) + ((keyEither & keyBoth) << 1)), (byte) data[40]));
                                } catch (IOException readError) {
                                    failure = readError;
                                    break;
                                }
                                if (startsWithOther) {
                                    int phaseFound = phase;
                                    int foundStep = ((phaseFound | 0x6f) << 1) - ~-(phaseFound ^ 0x6f) - 1;
                                    seed = foundStep % 128;
                                    int foundParity = foundStep % 2;
                                    String[] fields;
                                    int fieldCount;
                                    try {
                                        if (false) {
                                            throw (IOException) null;
                                        }
                                        byte splitByte = data[90];
                                        int splitNot = ~splitByte;
                                        int splitDoubled = (splitByte & splitNot | splitNot ^ splitByte) << 1;
                                        int splitNegated = -splitNot;
                                        // splitDoubled is -2, since b & ~b is 0 and ~b ^ b is -1,
                                        // and splitNegated is b + 1, so splitBase is data[90] - 1.
                                        // With the offset splitBase | 0x4b and data[17] as last
                                        // index, this is the same triple as the second marker test
                                        // in checkProcessRunning.
                                        byte splitBase = (byte) ((splitDoubled ^ splitNegated) - ~((splitDoubled & splitNegated) << 1) - 1);
                                        int splitLow = splitBase & ~0x4b;
                                        int splitHigh = 0x4b & ~splitBase;
                                        int splitXor = splitHigh & splitLow | splitLow ^ splitHigh;
                                        int splitAnd = splitBase & 0x4b;
                                        int splitMixed = splitXor ^ splitAnd;
                                        int splitBoth = splitXor & splitAnd;
                                        fields = entry.split(decodeString(splitBase, (short) (splitBoth & splitMixed | splitMixed ^ splitBoth), (byte) data[17]));
                                        fieldCount = fields.length;
                                    } catch (IOException readError) {
                                        failure = readError;
                                        break;
                                    }
                                    // A line with fewer than two fields is not compared with home;
                                    // it only advances seed and phase.
                                    if (fieldCount <= 1) {
                                        int phaseShort = phase;
                                        int shortXor = phaseShort & ~0x65 | ~phaseShort & 0x65;
                                        int shortCarry = (phaseShort & 0x65) << 1;
                                        int shortSum = ((shortXor | shortCarry) << 1) - (shortCarry ^ shortXor);
                                        int seedShort = shortSum % 128;
                                        seed = seedShort;
                                        int shortParity = shortSum % 2;
                                        int seedShortDoubled = (seedShort | 0x1d) << 1;
                                        int seedShortNegated = -(~seedShort & 0x1d | seedShort & ~0x1d);
                                        int seedShortSum = (seedShortDoubled ^ seedShortNegated) + ((seedShortNegated & seedShortDoubled) << 1);
                                        phase = seedShortSum % 128;
                                        int seedShortParity = seedShortSum % 2;
                                    } else {
                                        int seedFields = seed;
                                        int fieldsAnd = seedFields & 0x51;
                                        int fieldsSum = ((seedFields ^ 0x51 | fieldsAnd) << 1) - ((seedFields | 0x51) & ~fieldsAnd);
                                        int phaseFields = fieldsSum % 128;
                                        phase = phaseFields;
                                        int fieldsParity = fieldsSum % 2;
                                        int phaseFieldsSum = (phaseFields & 0x65) - ~(phaseFields | 0x65) - 1;
                                        seed = phaseFieldsSum % 128;
                                        int phaseFieldsParity = phaseFieldsSum % 2;
                                        boolean equalsIgnoreCase;
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            // Only fields[1] is compared; equalsIgnoreCase returns
                                            // false for a null home, so a null argument never
                                            // matches.
                                            equalsIgnoreCase = fields[1].equalsIgnoreCase(home);
                                        } catch (IOException readError) {
                                            failure = readError;
                                            break;
                                        }
                                        // Both return points inside return true, so a match always
                                        // ends the method with true; the arithmetic in between
                                        // only advances the counters.
                                        if (equalsIgnoreCase) {
                                            int seedMatch = seed;
                                            int matchMix = ((seedMatch | 8) << 1) - (seedMatch ^ 8);
                                            int matchStep = ~matchMix + (matchMix << 1);
                                            phase = matchStep % 128;
                                            int matchStepParity = matchStep % 2;
                                            int matchPlus = seedMatch + 67;
                                            phase = matchPlus % 128;
                                            matchDone: {
                                                matchAlt: {
                                                    if (matchPlus % 2 != 0) {
                                                        int lastMatch = lastValue;
                                                        int lastMatchAnd = lastMatch & 6;
                                                        int lastMatchXor = 6 & ~lastMatch | lastMatch & ~6;
                                                        int lastMatchShifted = (~lastMatchAnd & (lastMatch ^ 6 | lastMatchAnd)) >>> (lastMatchXor & lastMatchAnd | lastMatchXor ^ lastMatchAnd);
                                                        // 15424 is a multiple of 32, so >>> 15424 shifts by
                                                        // 0 and counter receives lastMatchShifted unchanged.
                                                        counter = lastMatchShifted >>> 15424;
                                                        if (lastMatchShifted % 5 != 0) {
                                                            break matchAlt;
                                                        }
                                                    } else {
                                                        int lastMatch = lastValue;
                                                        int lastMatchAnd = lastMatch & 5;
                                                        int lastMatchXor = (lastMatch ^ 5 | lastMatchAnd) & ~lastMatchAnd;
                                                        int lastMatchCarry = lastMatchAnd << 1;
                                                        int lastMatchMixed = lastMatchXor ^ lastMatchCarry;
                                                        int lastMatchSum = ((lastMatchXor & lastMatchCarry | lastMatchMixed) << 1) - lastMatchMixed;
                                                        counter = lastMatchSum % 128;
                                                        if (lastMatchSum % 2 != 0) {
                                                            break matchAlt;
                                                        }
                                                    }
                                                    int matchXorStep = (seedMatch & ~0x6b | ~seedMatch & 0x6b) - ~((seedMatch & 0x6b) << 1) - 1;
                                                    phase = matchXorStep % 128;
                                                    int matchXorParity = matchXorStep % 2;
                                                    int matchAnd = seedMatch & 0x3b;
                                                    int matchOr = -(-(seedMatch ^ 0x3b | matchAnd));
                                                    int matchSum = ((matchAnd | matchOr) << 1) - (matchOr ^ matchAnd);
                                                    phase = matchSum % 128;
                                                    int matchSumParity = matchSum % 2;
                                                    break matchDone;
                                                }
                                                int altXor = seedMatch & ~0x2f | ~seedMatch & 0x2f;
                                                int altCarry = -(-((seedMatch & 0x2f) << 1));
                                                int altSum = (altXor ^ altCarry) + ((altCarry & altXor) << 1);
                                                int phaseAlt = altSum % 128;
                                                phase = phaseAlt;
                                                int altParity = altSum % 2;
                                                int phaseAltSum = (phaseAlt & 0x51) - ~(phaseAlt | 0x51) - 1;
                                                seed = phaseAltSum % 128;
                                                if (phaseAltSum % 2 != 0) {
                                                    return true;
                                                }
                                            }
                                            int phaseDone = phase;
                                            int doneAnd = phaseDone & 0x3f;
                                            int doneSum = doneAnd + (phaseDone ^ 0x3f | doneAnd);
                                            seed = doneSum % 128;
                                            int doneParity = doneSum % 2;
                                            return true;
                                        }
                                        int seedMismatch = seed;
                                        // (s ^ 0x41) + ((s & 0x41) << 1) is seed + 0x41, and the
                                        // loop moves on to the next entry.
                                        tailSum = (seedMismatch ^ 0x41) + ((seedMismatch & 0x41) << 1);
                                        phase = tailSum % 128;
                                        int mismatchParity = tailSum % 2;
                                    }
                                }
                            }
                        } else {
                            int phaseStarts = phase;
                            tailSum = ((phaseStarts ^ 0x5f | phaseStarts & 0x5f) << 1) - (~phaseStarts & 0x5f | phaseStarts & ~0x5f);
                            seed = tailSum % 128;
                            int startsParity = tailSum % 2;
                        }
                    }
                    int indexXor = entryIndex ^ 0x4c;
                    int indexAnd = entryIndex & 0x4c;
                    int indexLow = entryIndex & ~0x4c;
                    int indexHigh = ~entryIndex & 0x4c;
                    int indexPlus = ((indexXor & indexAnd | indexXor ^ indexAnd) << 1) - (indexLow & indexHigh | indexLow ^ indexHigh);
                    int indexMasked = indexPlus & ~0x4a;
                    int indexFlipped = (indexPlus | 0xffffffb5) & ~indexMasked;
                    int indexDoubled = (indexMasked & indexFlipped | indexFlipped ^ indexMasked) << 1;
                    int indexNegated = -indexFlipped;
                    int indexMixed = ~indexNegated & indexDoubled | ~indexDoubled & indexNegated;
                    int indexCarry = (indexNegated & indexDoubled) << 1;
                    // indexPlus is entryIndex + 0x4c. indexFlipped is indexPlus ^ ~0x4a, and the
                    // final sum works out to indexPlus + ~0x4a, that is indexPlus - 75, so each
                    // pass adds one: 0 gives 76, then 1.
                    entryIndex = (indexMixed ^ indexCarry) + ((indexCarry & indexMixed) << 1);
                    continue;
                }
                int phaseEnd = phase;
                int endXor = phaseEnd ^ 0x13;
                int endCarry = -(-((phaseEnd & 0x13) << 1));
                int endSum = ((endXor | endCarry) << 1) - (endCarry ^ endXor);
                int seedEnd = endSum % 128;
                seed = seedEnd;
                int endParity = endSum % 2;
                int seedEndXor = seedEnd ^ 0x21;
                int seedEndCarry = (seedEnd & 0x21) << 1;
                int seedEndSum = ((seedEndXor | seedEndCarry) << 1) - (seedEndCarry ^ seedEndXor);
                int phaseFinal = seedEndSum % 128;
                phase = phaseFinal;
                int seedEndParity = seedEndSum % 2;
                int finalMix = ((phaseFinal | 0x4e) << 1) - (phaseFinal ^ 0x4e);
                int finalStep = ~finalMix + (finalMix << 1);
                seed = finalStep % 128;
                int finalParity = finalStep % 2;
                int lastEnd = lastValue;
                int lastEndAnd = lastEnd & 0x35;
                int lastEndOr = ~lastEnd & 0x35 | lastEnd & ~0x35 | lastEndAnd;
                int lastEndBoth = lastEndAnd & lastEndOr;
                int lastEndSum = ((lastEndAnd ^ lastEndOr | lastEndBoth) << 1) - ((lastEndOr | lastEndAnd) & ~lastEndBoth);
                // lastEndOr reduces to lastValue | 0x35, so the sum is lastValue + 0x35. Both
                // branches end the entry loop; they differ only in how seed is derived from
                // phaseFinal.
                counter = lastEndSum % 128;
                if (lastEndSum % 2 == 0) {
                    int phaseNot = ~phaseFinal;
                    int notXor = phaseFinal & ~0x4d | 0x4d & phaseNot;
                    int notCarry = (phaseFinal & 0x4d) << 1;
                    int notSum = (notXor ^ notCarry) + ((notXor & notCarry) << 1);
                    seed = notSum % 128;
                    int notParity = notSum % 2;
                    int otherXor = phaseFinal & ~0x31 | phaseNot & 0x31;
                    int otherCarry = (phaseFinal & 0x31) << 1;
                    int otherSum = ((otherXor | otherCarry) << 1) - (otherCarry ^ otherXor);
                    seed = otherSum % 128;
                    int otherParity = otherSum % 2;
                    break;
                }
                int oddAnd = phaseFinal & 0x41;
                int oddOr = phaseFinal ^ 0x41 | oddAnd;
                int oddSum = ((oddAnd | oddOr) << 1) - (oddOr ^ oddAnd);
                seed = oddSum % 128;
                int oddParity = oddSum % 2;
                break;
            }
        }
        int exitPlus = phase + 16;
        // phase + 16 is followed by ~x + (x << 1), which is x - 1, so exitStep is phase + 15.
        int exitStep = ~exitPlus + (exitPlus << 1);
        int seedExit = exitStep % 128;
        seed = seedExit;
        if (exitStep % 2 == 0) {
            int counterNow = counter;
            int counterAnd = counterNow & 0x36;
            int counterOr = counterAnd | ~counterAnd & (counterNow | 0x36);
            int counterNegated = -((counterNow | 0x7e) & ~(counterNow & 0x7e));
            int counterBoth = counterOr & counterNegated;
            int counterXor = (counterNegated | counterOr) & ~counterBoth;
            int counterCarry = counterBoth << 1;
            int counterSum = (counterXor & counterCarry) + (counterXor | counterCarry);
            // counterOr is counter | 0x36 and counterNegated is -(counter ^ 0x7e), so counterSum
            // is their sum. For counter 0 that is 54 - 126 = -72, and Java's % keeps the
            // dividend's sign, so lastValue becomes -72.
            lastValue = counterSum % 14653;
            int sumXor = counterSum & ~2 | ~counterSum & 2;
            int sumCarry = (counterSum & 2) << 1;
            // The expression is (sum ^ 2) + 2 * (sum & 2), that is counterSum + 2, so false is
            // returned only when counterSum is -2.
            if (((sumXor | sumCarry) << 1) - (sumXor ^ sumCarry) == 0) {
                return false;
            }
        } else {
            int counterNow = counter;
            int counterAnd = counterNow & 0x5b;
            int counterMask = ~counterAnd;
            int counterXor = (counterNow | 0x5b) & counterMask;
            int counterDoubled = (counterXor & counterAnd | counterXor ^ counterAnd) << 1;
            int counterNegated = -((counterNow ^ 0x5b | counterAnd) & counterMask);
            int counterBoth = counterDoubled & counterNegated;
            // counterNegated plus counterDoubled is 2 * (counter | 0x5b) - (counter ^ 0x5b), that
            // is counter + 0x5b; an even sum returns false.
            int counterSum = ((counterNegated | counterDoubled) & ~counterBoth) + (counterBoth << 1);
            lastValue = counterSum % 128;
            if (counterSum % 2 == 0) {
                return false;
            }
        }
        int exitNext = seedExit + 49;
        phase = exitNext % 128;
        int exitNextParity = exitNext % 2;
        seedExit += 91;
        phase = seedExit % 128;
        int exitParity = seedExit % 2;
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * T is erased to Throwable, so the cast checks only against Throwable, and thrown leaves as
     * is, checked or not, even though the method declares no checked exception. Callers write
     * throw rethrow(...) because the declared RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

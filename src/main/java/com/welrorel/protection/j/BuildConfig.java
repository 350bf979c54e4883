package com.welrorel.protection.j;

import com.welrorel.protection.http.Response;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.Charsets;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BuildConfig {

    // Rolling state for the parity checks in the methods below
    private static int lastState = 0;
    private static int counter = 1;
    public int level;
    public boolean enabled;
    public Map<String, List<String>> headers;
    public Option<Response> provider;
    public String token;

    private BuildConfig(int level, boolean enabled, Map<String, List<String>> headers, Option<Response> provider, String token) {
        this.level = level;
        this.enabled = enabled;
        this.headers = headers;
        this.provider = provider;
        this.token = token;
    }

    public static byte[] xorAll(byte[]... arrays) {
        int state = lastState;
        int common = state & 0x51;
        int sum = ((state | 0x51) & ~common) - ~-(-(common << 1)) - 1;
        counter = sum % 128;
        int parity = sum % 2;
        byte[] andAll = xorBytes(Arrays.asList(arrays));
        int endState = lastState;
        int endSum = (endState & 0x33) + (endState | 0x33);
        counter = endSum % 128;
        int endParity = endSum % 2;
        return andAll;
    }

    public static Iterator byteIterator(byte[] bytes) {
        return iterate(bytes);
    }

    private static Iterator iterate(byte[] bytes) {
        ByteIterator byteIterator = new ByteIterator(bytes);
        int state = counter;
        int sum = (state & 0x1d) + (state | 0x1d);
        lastState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return byteIterator;
    }

    public static String readAll(InputStream inputStream) throws IOException {
        StringWriter writer = new StringWriter();
        Reader reader = new InputStreamReader(inputStream, Charsets.UTF8);
        char[] cbuf = new char[4096];
        int state = lastState;
        int flipped = state ^ 7;
        int sum = ((state & 7 | flipped) << 1) - flipped;
        counter = sum % 128;
        int parity = sum % 2;
        while (true) {
            int read = reader.read(cbuf);
            if (read == -1) {
                break;
            }
            int loopState = counter;
            int loopFlipped = loopState & ~0x37 | ~loopState & 0x37;
            int carry = -(-((loopState & 0x37) << 1));
            int loopSum = (loopFlipped ^ carry) + ((carry & loopFlipped) << 1);
            lastState = loopSum % 128;
            int loopParity = loopSum % 2;
            writer.write(cbuf, 0, read);
            int writeState = counter;
            int writeSum = (writeState & 0x41) + (writeState | 0x41);
            lastState = writeSum % 128;
            int writeParity = writeSum % 2;
        }
        String text = writer.toString();
        int endSum = counter + 113;
        lastState = endSum % 128;
        int endParity = endSum % 2;
        return text;
    }

    public static Iterable<Byte> wrap(byte... bytes) {
        ByteIterable byteIterable;
        int state = counter;
        int common = state & 0x5d;
        int sum = ((state | 0x5d) & ~common) + (common << 1);
        lastState = sum % 128;
        if (sum % 2 != 0) {
            byteIterable = new ByteIterable(bytes, 1);
            int i = 2 / 0;
        } else {
            byteIterable = new ByteIterable(bytes, 0);
        }
        return byteIterable;
    }

    public static BuildConfig create(int build, boolean enabled, Map<String, List<String>> headers, Option<Response> provider, String token) {
        BuildConfig buildConfig = new BuildConfig(build, enabled, headers, provider, token);
        int state = lastState;
        int common = state & 0x33;
        int either = state | 0x33;
        int sum = ((common | either) << 1) - (either ^ common);
        counter = sum % 128;
        if (sum % 2 == 0) {
            int i = 49 / 0;
        }
        return buildConfig;
    }

    // XORs the arrays byte by byte; shorter arrays repeat, the result has the longest length
    public static byte[] xorBytes(Iterable<byte[]> arrays) {
        int state = counter;
        int sum = ((state ^ 0xb | state & 0xb) << 1) - ~-(~state & 0xb | state & ~0xb) - 1;
        lastState = sum % 128;
        int parity = sum % 2;
        Iterator<byte[]> it = arrays.iterator();
        int maxLength = 0;
        while (it.hasNext()) {
            int loopState = counter;
            int flipped = loopState & ~0x15 | ~loopState & 0x15;
            int carry = -(-((loopState & 0x15) << 1));
            int loopSum = (flipped & carry) + (carry | flipped);
            lastState = loopSum % 128;
            if (loopSum % 2 != 0) {
                Math.max(maxLength, it.next().length);
                throw null;
            }
            maxLength = Math.max(maxLength, it.next().length);
        }
        byte[] result = new byte[maxLength];
        int sizedState = lastState;
        int sizedSum = (sizedState ^ 0x7d) - ~((sizedState & 0x7d) << 1) - 1;
        counter = sizedSum % 128;
        int sizedParity = sizedSum % 2;
        for (int i = 0; i < maxLength; i++) {
            int outerSum = (-1 << 1) - ~(counter + 112);
            lastState = outerSum % 128;
            Iterator<byte[]> data;
            byte s;
            if (outerSum % 2 != 0) {
                data = arrays.iterator();
                s = 1;
            } else {
                data = arrays.iterator();
                s = 0;
            }
            int startState = lastState;
            int startSum = (startState & ~0x7b | ~startState & 0x7b) + ((startState & 0x7b) << 1);
            counter = startSum % 128;
            int startParity = startSum % 2;
            while (data.hasNext()) {
                int innerState = counter;
                int doubled = (innerState ^ 0x79 | innerState & 0x79) << 1;
                int negated = -(~innerState & 0x79 | innerState & ~0x79);
                int innerSum = ((doubled | negated) << 1) - (negated ^ doubled);
                lastState = innerSum % 128;
                int innerParity = innerSum % 2;
                byte[] bytes = data.next();
                skip: {
                    if (innerParity != 0) {
                        int length = bytes.length;
                        int trap = 75 / 0;
                        if (length == 0) {
                            break skip;
                        }
                    } else if (bytes.length == 0) {
                        break skip;
                    }
                    byte b = bytes[i % bytes.length];
                    int both = s & b;
                    s = (byte) ((s ^ b | both) & ~both);
                    int xorSum = (-1 << 1) - ~(counter + 40);
                    lastState = xorSum % 128;
                    int xorParity = xorSum % 2;
                }
                int endState = counter;
                int endCommon = endState & 0x75;
                int endSum = endCommon + (endState ^ 0x75 | endCommon);
                lastState = endSum % 128;
                int endParity = endSum % 2;
            }
            result[i] = s;
            int stepState = counter;
            int stepCommon = stepState & 0x2f;
            int stepSum = ((stepState | 0x2f) & ~stepCommon) + (stepCommon << 1);
            lastState = stepSum % 128;
            int stepParity = stepSum % 2;
        }
        int finalState = counter;
        int finalCommon = finalState & 0x67;
        int finalMixed = finalState ^ 0x67 | finalCommon;
        int finalSum = (finalCommon ^ finalMixed) + ((finalMixed & finalCommon) << 1);
        lastState = finalSum % 128;
        if (finalSum % 2 != 0) {
            int trap = 89 / 0;
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        int state = lastState;
        int common = state & 0x21;
        int mixed = -(-(state ^ 0x21 | common));
        int sum = (common & mixed) + (mixed | common);
        int next = sum % 128;
        counter = next;
        if (sum % 2 == 0) {
            throw null;
        }
        boolean fallback = true;
        if (this == obj) {
            next += 55;
            lastState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (obj != null) {
            int orred = next | 0x49;
            int checkSum = (orred << 1) - (~(next & 0x49) & orred);
            lastState = checkSum % 128;
            int checkParity = checkSum % 2;
            Class otherClass = obj.getClass();
            if (BuildConfig.class == otherClass) {
                BuildConfig buildConfig = (BuildConfig) obj;
                if (this.level != buildConfig.level) {
                    int levelSum = counter + 9;
                    int levelNext = levelSum % 128;
                    lastState = levelNext;
                    boolean result = levelSum % 2 == 0 ? false : fallback;
                    int levelCommon = levelNext & 0x4b;
                    int levelEnd = levelCommon + (levelNext ^ 0x4b | levelCommon);
                    counter = levelEnd % 128;
                    int levelParity = levelEnd % 2;
                    return result;
                }
                if (this.enabled != buildConfig.enabled) {
                    int flagState = counter;
                    int flagCommon = flagState & 0x13;
                    int doubled = (flagState ^ 0x13 | flagCommon) << 1;
                    int negated = -((flagState | 0x13) & ~flagCommon);
                    int flagSum = (doubled ^ negated) + ((negated & doubled) << 1);
                    int flagNext = lastState = flagSum % 128;
                    int flagParity = flagSum % 2;
                    int flagEnd = flagNext + 71;
                    counter = flagEnd % 128;
                    if (flagEnd % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                if (!this.headers.equals(buildConfig.headers)) {
                    int headerState = counter;
                    int headerSum = (headerState & 0x23) - ~(headerState | 0x23) - 1;
                    int headerNext = headerSum % 128;
                    lastState = headerNext;
                    int headerParity = headerSum % 2;
                    int headerCommon = headerNext & 0x67;
                    int headerEnd = ((headerNext | 0x67) & ~headerCommon) - ~(headerCommon << 1) - 1;
                    counter = headerEnd % 128;
                    int headerEndParity = headerEnd % 2;
                    return false;
                }
                if (!this.provider.equals(buildConfig.provider)) {
                    int providerSum = counter + 123;
                    int providerNext = providerSum % 128;
                    lastState = providerNext;
                    boolean result = providerSum % 2 == 0 ? false : fallback;
                    providerNext += 71;
                    counter = providerNext % 128;
                    int providerParity = providerNext % 2;
                    return result;
                }
                boolean equals2 = this.token.equals(buildConfig.token);
                int tokenState = lastState;
                int flipped = tokenState ^ 0x45;
                int doubled = (tokenState & 0x45 | flipped) << 1;
                int negated = -flipped;
                int tokenSum = ((doubled | negated) << 1) - (doubled ^ negated);
                counter = tokenSum % 128;
                int tokenParity = tokenSum % 2;
                return equals2;
            }
        }
        int endState = counter;
        int endCommon = endState & 0x6f;
        int cleared = (endState | 0x6f) & ~endCommon;
        int carry = -(-(endCommon << 1));
        int endSum = (cleared ^ carry) + ((cleared & carry) << 1);
        lastState = endSum % 128;
        if (endSum % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int state = counter;
        int common = state & 0x21;
        int sum = common + (state ^ 0x21 | common);
        int next = sum % 128;
        lastState = next;
        int base;
        if (sum % 2 != 0) {
            base = this.level >> 114;
        } else {
            base = this.level * 31;
        }
        int flag;
        if (!this.enabled) {
            int flipped = next & ~0x5f | ~next & 0x5f;
            int carry = -(-((next & 0x5f) << 1));
            int flagSum = (flipped ^ carry) + ((carry & flipped) << 1);
            counter = flagSum % 128;
            int flagParity = flagSum % 2;
            flag = 0;
        } else {
            int flagSum = (-1 << 1) - ~((next & 0x72) + (next | 0x72));
            int flagNext = flagSum % 128;
            counter = flagNext;
            int flagParity = flagSum % 2;
            int low = flagNext & 7;
            int lowSum = ((flagNext | 7) & ~low) + (low << 1);
            lastState = lowSum % 128;
            int lowParity = lowSum % 2;
            flag = 1;
        }
        int mixed = ((~flag & base | ~base & flag) + ((flag & base) << 1)) * 31;
        int headersHash = this.headers.hashCode();
        int combined = (((mixed & headersHash) - ~-(-(headersHash | mixed)) - 1) * 31 - ~-(-this.provider.hashCode()) - 1) * 31;
        int tokenHash = -~this.token.hashCode();
        int endState = counter;
        int endSum = ((endState ^ 0x31 | endState & 0x31) << 1) - (~endState & 0x31 | endState & ~0x31);
        lastState = endSum % 128;
        int endParity = endSum % 2;
        return (combined & tokenHash) + (tokenHash | combined) - 1;
    }

    public BuildConfig() {
    }
}

/*
 * Builds a Token from a JSON object holding an optional "debug_information" string, a required
 * "token" string and an "expires_in" value that becomes whole seconds. An "expires_in" that is
 * already a JSON number is used as it is; other values are parsed from their text into Integer,
 * Long, BigInteger, Double or BigDecimal, by notation and size, and then cut to an int. Failures
 * while reading "expires_in" are wrapped by notANumber into one JSONException that keeps the
 * cause. Along the way the four static counters are rewritten modulo 128, and some branches test
 * their parity.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.DebugInformation;
import org.json.JSONException;
import java.math.BigDecimal;
import java.math.BigInteger;
import org.json.JSONObject;

import com.welrorel.protection.token.Token;

public final class TokenParser {
    /**
     * Throws JSONException when "token" or "expires_in" is absent, or when "expires_in" cannot be
     * read as a number.
     */
    public static Token parse(JSONObject reader) throws JSONException {
        // With seed at its initial 1, i is 80, which is even, so state becomes 80 and parsing goes
        // on.
        int i = seed + 79;
        state = i % 128;
        if (i % 2 != 0) {
            reader.has("debug_information");
            throw null;
        }
        Option debugMetadata;
        // Both branches assign debugMetadata, so the Token gets an empty Option rather than null
        // when the key is missing.
        if (reader.has("debug_information")) {
            String debugInformation = reader.getString("debug_information");
            debugMetadata = Option.of(new DebugInformation(debugInformation));
            int i1 = seed + 68;
            int i2 = ~i1 + (i1 << 1);
            state = i2 % 128;
            int i3 = i2 % 2;
        } else {
            debugMetadata = Option.empty();
            int i3 = seed;
            int i1 = i3 & 0x1b;
            int i2 = -(-(i3 ^ 0x1b | i1));
            state = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        }
        // The token is read before "expires_in", so a missing token fails first.
        String challengeToken = reader.getString("token");
        int counter = flowCounter;
        int i4 = counter & 0x23;
        flowState = (i4 - ~(counter ^ 0x23 | i4) - 1) % 128;
        // The value may already be a Number from the JSON text or some other type, such as a
        // quoted string.
        Object expiresIn = reader.get("expires_in");
        Number number;
        // A JSON number such as 3600 arrives here as a Number and needs no parsing.
        if (expiresIn instanceof Number) {
            int e1 = flowState;
            int i5 = e1 & 0x4f;
            int i6 = -(-(e1 ^ 0x4f | i5));
            flowCounter = ((i5 & i6) + (i5 | i6)) % 128;
            number = (Number) expiresIn;
            int i8 = (e1 ^ 0x3d | e1 & 0x3d) << 1;
            int i9 = -(~e1 & 0x3d | e1 & ~0x3d);
            int i10 = (i8 & i9) + (i8 | i9);
            flowCounter = i10 % 128;
            if (i10 % 2 != 0) {
                throw null;
            }
        } else {
            String val;
            char charAt;
            try {
                // An empty string makes charAt(0) throw, and that exception is rethrown as the
                // "not a number" JSONException.
                val = expiresIn.toString();
                charAt = val.charAt(0);
            } catch (Exception e) {
                throw notANumber(e);
            }
            boolean digit = false;
            // Any first character below '0' except '-' is rejected, so "+5" and " 5" both fail.
            if (charAt >= '0') {
                int e1 = flowState;
                int i5 = (e1 & ~0x47 | ~e1 & 0x47) - ~-(-((e1 & 0x47) << 1)) - 1;
                flowCounter = i5 % 128;
                digit = i5 % 2 != 0 ? charAt <= 'Q' : charAt <= '9';
            }
            if (!digit && charAt != '-') {
                throw notANumber(new NumberFormatException("val [" + val + "] is not a valid number."));
            }
            boolean decimal;
            BigInteger integer = null;
            int bitLength = 0;
            try {
                // Integer text goes to BigInteger, which rejects text such as "12a" or a bare "-";
                // that error is wrapped as well.
                decimal = isDecimalNotation(val);
                if (!decimal) {
                    integer = new BigInteger(val);
                    bitLength = integer.bitLength();
                }
            } catch (Exception e) {
                throw notANumber(e);
            }
            if (!decimal) {
                number = integer;
                // bitLength excludes the sign bit, so 31 bits fit an int. For example, "3600" has
                // bitLength 12 and becomes Integer 3600, and "-2147483648" has bitLength 31 and
                // still fits.
                if (bitLength <= 31) {
                    int d1 = flowCounter;
                    int i5 = d1 & 0x41;
                    int i6 = (d1 | 0x41) & ~i5;
                    int i7 = -(-(i5 << 1));
                    flowState = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
                    number = integer.intValue();
                    int e1 = flowState;
                    int i9 = e1 & 0xd;
                    flowCounter = (((e1 | 0xd) & ~i9) - ~-(-(i9 << 1)) - 1) % 128;
                } else if (bitLength <= 63) {
                    int e1 = flowState;
                    int i5 = (e1 ^ 0x7c) + ((e1 & 0x7c) << 1);
                    int i6 = ~i5 + (i5 << 1);
                    flowCounter = i6 % 128;
                    if (i6 % 2 != 0) {
                        try {
                            integer.longValue();
                            throw null;
                        } catch (Exception e) {
                            throw notANumber(e);
                        }
                    }
                    number = integer.longValue();
                    int e2 = flowState;
                    int i7 = ((e2 ^ 0x71 | e2 & 0x71) << 1) - (~e2 & 0x71 | e2 & ~0x71);
                    flowCounter = i7 % 128;
                    if (i7 % 2 != 0) {
                        int i8 = 5 / 0;
                    }
                } else {
                    int e1 = flowState;
                    int i5 = e1 & 0x59;
                    int i6 = -(-(e1 ^ 0x59 | i5));
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    flowCounter = i7 % 128;
                    if (i7 % 2 != 0) {
                        throw null;
                    }
                }
            } else {
                int i5 = flowCounter + 90;
                int i6 = ~i5 + (i5 << 1);
                flowState = i6 % 128;
                // Decimal text longer than 14 characters goes straight to BigDecimal, which keeps
                // every digit; shorter text such as "1.5" becomes a Double.
                if (val.length() > 14) {
                    try {
                        number = new BigDecimal(val);
                    } catch (Exception e) {
                        throw notANumber(e);
                    }
                    int d1 = flowCounter;
                    int i7 = d1 & 0x33;
                    int i8 = -(-(d1 ^ 0x33 | i7));
                    int i9 = (i7 & i8) + (i8 | i7);
                    flowState = i9 % 128;
                    if (i9 % 2 == 0) {
                        throw null;
                    }
                } else {
                    Double parsed;
                    try {
                        parsed = Double.valueOf(val);
                    } catch (Exception e) {
                        throw notANumber(e);
                    }
                    number = parsed;
                    // infinite or NaN values are parsed again as BigDecimal
                    boolean useBigDecimal = parsed.isInfinite();
                    if (!useBigDecimal) {
                        int d2 = flowCounter;
                        int i7 = d2 & ~0x6f | ~d2 & 0x6f;
                        int i8 = -(-((d2 & 0x6f) << 1));
                        int i9 = (i7 & i8) + (i8 | i7);
                        flowState = i9 % 128;
                        if (i9 % 2 == 0) {
                            try {
                                parsed.isNaN();
                                throw null;
                            } catch (Exception e) {
                                throw notANumber(e);
                            }
                        }
                        useBigDecimal = parsed.isNaN();
                    }
                    // For example, "1e400" overflows to Double infinity and is parsed again here
                    // as the exact BigDecimal.
                    if (useBigDecimal) {
                        try {
                            number = new BigDecimal(val);
                        } catch (Exception e) {
                            throw notANumber(e);
                        }
                        int e1 = flowState;
                        int i7 = (e1 ^ 0x17) + ((e1 & 0x17) << 1);
                        flowCounter = i7 % 128;
                        if (i7 % 2 != 0) {
                            throw null;
                        }
                    } else {
                        int e1 = flowState;
                        int i11 = e1 & ~0x79 | ~e1 & 0x79;
                        int i12 = (e1 & 0x79) << 1;
                        int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                        flowCounter = i13 % 128;
                        if (i13 % 2 != 0) {
                            throw null;
                        }
                    }
                }
            }
        }
        // intValue drops any fraction and keeps only the low 32 bits. Double 1.9 gives 1, and Long
        // 5000000000 gives 705032704.
        int keepAliveInSeconds = number.intValue();
        // The token, the seconds and the debug Option are passed to the Token constructor in that
        // order.
        Token tokenResult = new Token(challengeToken, keepAliveInSeconds, debugMetadata);
        int seed1 = seed;
        int i14 = (seed1 ^ 0x2e) + ((seed1 & 0x2e) << 1);
        int i15 = ~i14 + (i14 << 1);
        state = i15 % 128;
        if (i15 % 2 != 0) {
            int i16 = 66 / 0;
        }
        return tokenResult;
    }

    // wraps a failure to read "expires_in" as a number
    private static JSONException notANumber(Exception cause) {
        // JSONObject.quote wraps the key in double quotes, so the message reads
        // JSONObject["expires_in"] is not a number.
        return new JSONException("JSONObject[" + JSONObject.quote("expires_in") + "] is not a number.", cause);
    }

    // Whether the text is written as a decimal (a fraction, an exponent or minus zero).
    private static boolean isDecimalNotation(String val) {
        // "-0" counts as decimal because BigInteger cannot hold a negative zero; it is parsed by
        // Double.valueOf as -0.0 and still gives 0 seconds.
        return val.indexOf('.') > -1 || val.indexOf('e') > -1 || val.indexOf('E') > -1 || "-0".equals(val);
    }

    /**
     * The four static fields are shared by every call without synchronization, and each write
     * keeps them within -127 to 127 through % 128.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * seed is written only here in this class, so every call to parse starts from 1.
     */
    private static int seed = 1;
    private static int state;
}

/*
 * Holds an optional previous token and builds the JSON for a server response. toJson maps each
 * certificate through IndexedFunction variant 5 into hex strings of its SHA-1 digest, flattens
 * them into "server_certificates", and adds "cipher_suite" only when the response body is present.
 * Encoding runs through CertificateEncoder, which is wrapped by Functions.wrapSupplier with
 * CertificateEncodingException; the Result is then mapped through HashAlgorithm.SHA1 and a hex
 * mapper. ManifestSerializer reads values to add "old_token". equals and hashCode depend only on
 * that token, and every method also advances the class's two static counters.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.http.Response;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.MappingIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.token.Token;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.hash.HashAlgorithm;
import com.welrorel.protection.json.JsonArrayBuilder;
import com.welrorel.protection.json.JsonObjectBuilder;

import org.json.JSONObject;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

public final class TokenRequest {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Read by ManifestSerializer.toJson to decide whether "old_token" is written.
     */
    public Option<Token> values;

    public TokenRequest(Option<Token> captchaTokens) {
        this.values = captchaTokens;
    }

    private static Iterable fingerprintsOf(Certificate serverCert) {
        int i = branchState + 100;
        // ~i + 2i equals i - 1, so i1 is branchState + 99; state 0 gives 99, which is odd, so the
        // return below runs.
        int i1 = ~i + (i << 1);
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            ((Result) Functions.wrapSupplier(new CertificateEncoder(serverCert, 1),
                    CertificateEncodingException.class).get())
                    .map(HashAlgorithm.SHA1).map(new IndexedFunction(4));
            throw null;
        }
        // The encoded bytes are hashed with SHA-1 and then hex-encoded by IndexedFunction variant
        // 3.
        return ((Result) Functions.wrapSupplier(new CertificateEncoder(serverCert, 0),
                CertificateEncodingException.class).get())
                .map(HashAlgorithm.SHA1).map(new IndexedFunction(3));
    }

    public static void addCipherSuite(JsonObjectBuilder config, String cipherSuite) {
        putCipherSuite(config, cipherSuite);
    }

    public static Iterable certificateFingerprints(Certificate serverCert) {
        return fingerprintsOf(serverCert);
    }

    private static void putCipherSuite(JsonObjectBuilder config, String cipherSuite) {
        int i = branchSeed;
        int i1 = i | 0x41;
        int i2 = i1 << 1;
        int i3 = -(~(i & 0x41) & i1);
        // i2 + i3 reduces to i + 65.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        branchState = i4 % 128;
        int i5 = i4 % 2;
        config.putString("cipher_suite", cipherSuite);
        // The new branchState plus 5 becomes the next branchSeed.
        int i6 = branchState + 5;
        branchSeed = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 78 / 0;
        }
    }

    @Override
    public final boolean equals(Object o) {
        int state = branchState;
        // Doubled OR minus XOR minus 1 gives state + 101; state 0 gives 101, which is odd, so the
        // else-if check runs.
        int i = ((state | 0x66) << 1) - (state ^ 0x66) - 1;
        int i1 = i % 128;
        branchSeed = i1;
        notSame: {
            if (i % 2 == 0) {
                int i2 = 58 / 0;
                if (this != o) {
                    break notSame;
                }
            } else if (this != o) {
                break notSame;
            }
            int i2 = (i1 & ~0xb | ~i1 & 0xb) - ~((i1 & 0xb) << 1) - 1;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i1 & 0x39;
            int i5 = i4 - ~-(-(i1 ^ 0x39 | i4)) - 1;
            branchState = i5 % 128;
            int i6 = i5 % 2;
            return true;
        }
        if (o != null) {
            // XOR plus doubled AND gives state + 33.
            int i2 = (state ^ 0x21) + ((state & 0x21) << 1);
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            Class otherClass = o.getClass();
            // The check compares exact classes, so only another TokenRequest can match.
            if (TokenRequest.class == otherClass) {
                TokenRequest other = (TokenRequest) o;
                // The optional token is the only field compared, which matches hashCode.
                boolean equals = values.equals(other.values);
                int i4 = branchSeed;
                // Reduces to i4 + 79.
                int i5 = ((i4 ^ 0x4f | i4 & 0x4f) << 1) - ~-(~i4 & 0x4f | i4 & ~0x4f) - 1;
                branchState = i5 % 128;
                int i6 = i5 % 2;
                return equals;
            }
        }
        // Reached for null or another class; the result is false.
        int i2 = branchSeed + 67;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int i = branchSeed;
        // Gives i + 65.
        int i1 = (i ^ 0x41) + ((i & 0x41) << 1);
        branchState = i1 % 128;
        int i2 = i1 % 2;
        // The hash is the Option's own hash, in step with equals.
        int hashCode = values.hashCode();
        int i3 = branchSeed;
        int i4 = i3 ^ 0x2b;
        int i5 = (i3 & 0x2b | i4) << 1;
        int i6 = -i4;
        // i5 + i6 reduces to i3 + 43.
        int i7 = (i5 & i6) + (i5 | i6);
        branchState = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    public static JSONObject toJson(Response captchaTokenStore) {
        int i = branchSeed;
        // Doubled OR minus XOR minus 1 gives i + 11; seed 1 gives 12.
        int i1 = ((i | 0xc) << 1) - (i ^ 0xc) - 1;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        // Each certificate becomes an Iterable of hex fingerprints, and flatten joins them into
        // one sequence for the array.
        Iterable iterable = ConcatIterable.flatten(MappingIterable.mapAll(new IndexedFunction(5),
                captchaTokenStore.certificates));
        JsonObjectBuilder build = JsonObjectBuilder.create()
                .putArray("server_certificates", JsonArrayBuilder.create().addAll(iterable).build());
        // "cipher_suite" is written only when the response body holds a value, via ConfigCallback
        // variant 0.
        captchaTokenStore.body.ifPresent(new ConfigCallback(build, 0));
        JSONObject reader = build.build();
        int state = branchState;
        // Gives state + 3.
        int i3 = ((state | 3) << 1) - (state ^ 3);
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return reader;
    }

    public TokenRequest() {}
}

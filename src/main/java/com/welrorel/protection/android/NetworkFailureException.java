/*
 * Returns a token's value, adding for dotted tokens with an integer major of 3 or more a suffix
 * encoded from twelve bytes: a provided seed, that seed XORed with a pad from a per-instance
 * counter, and the token's code. Other tokens pass through unchanged.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.encoding.Encoder;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.token.Token;

import java.nio.ByteBuffer;

/**
 * Appends an encoded suffix to tokens whose major version is 3 or above.
 */
final class NetworkFailureException implements Mapper<Token, String> {

    private final Provider<Integer> source;
    /**
     * Incremented only when a suffix is built, so passed-through tokens leave it unchanged.
     */
    private int tokenCounter;

    private NetworkFailureException(Provider<Integer> source) {
        this.source = source;
    }

    public static Mapper<Token, String> create(Provider<Integer> source) {
        return new NetworkFailureException(source);
    }

    @Override
    public final String apply(Token data) {
        String token = data.value;

        // Tokens look like "<major>.<rest>"; only versioned tokens get a suffix
        String[] split = token.split("\\.");
        if (split.length > 1) {
            // parseInt throws NumberFormatException when the text before the first dot is not an
            // integer, as in "a.b".
            int token_major = java.lang.Integer.parseInt(split[0]);
            if (token_major >= 3) {
                int seed_major = source.get().intValue();

                // 12 bytes: seed, seed XOR counter-derived pad, token code
                ByteBuffer seed = ByteBuffer.allocate(12).putInt(seed_major);
                // The first call gives 73895173; later products keep only their low 32 bits after
                // the cast.
                int puzzlePad = (int) (++tokenCounter * 73895173L);
                int puzzlePad2 = seed_major ^ puzzlePad;
                // The three putInt calls exactly fill the twelve bytes: seed, padded seed, then
                // code.
                byte[] data2 = seed.putInt(puzzlePad2).putInt(data.code).array();
                String file_name = Encoder.encode(data2);
                return token + "." + file_name;
            }
        }
        return token;
    }
}

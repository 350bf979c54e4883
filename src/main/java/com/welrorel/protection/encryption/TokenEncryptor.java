/*
 * Turns objects into encrypted tokens. A delegate maps each input to a JSON object. Its UTF-8 text
 * is sealed with XSalsa20 plus a Poly1305 tag under a fixed key that must be 32 bytes, then
 * encoded, prefixed with "1." and wrapped in a Payload. Instances come only from wrap, since the
 * constructor is private. Each call draws a fresh 24-byte nonce and passes it with the plaintext
 * to the static xsalsa20, which builds all cipher and MAC state locally. Calls therefore share
 * only the key bytes and the random source.
 */
package com.welrorel.protection.encryption;

import com.welrorel.protection.decoding.Decoder;
import com.welrorel.protection.encoding.Encoder;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.model.Payload;

import com.welrorel.protection.g.IndexedFunction;

import org.json.JSONObject;

import java.security.SecureRandom;

import mac.Poly1305State;
import salsa.Salsa20Engine;
import salsa.SalsaCore;
import app.alerts.AppUtils;

public final class TokenEncryptor<T> implements Mapper {

    /**
     * Decoded once at class load and never written; xsalsa20 works on a per-call copy of it.
     */
    private static final byte[] keyBytes = (byte[]) Decoder.decode(new IndexedFunction(14),
            "KvF9MwCVnBmupHlMlrYm053D-7aJtPJZZJrusvFCvnI");

    private final SecureRandom random = new SecureRandom();
    private final Mapper<T, JSONObject> delegate;

    private TokenEncryptor(Mapper<T, JSONObject> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object o) {
        // The "1." prefix is added to the encoded ciphertext before it is wrapped, so it is not
        // part of the encrypted data.
        Payload protection = new Payload<>("1." + Encoder.encode(
                encrypt(delegate.apply((T) o).toString())
        ));
        return protection;
    }

    private byte[] encrypt(String json) {
        // A new random 24-byte nonce per call means equal JSON inputs give different outputs.
        byte[] nonce = new byte[24];
        random.nextBytes(nonce);
        return xsalsa20(json.getBytes(com.welrorel.protection.model.Charsets.UTF8), nonce);
    }

    /**
     * Static factory; the only way to build an instance, since the constructor is private.
     */
    public static <T> Mapper<T, Payload<T>> wrap(Mapper<T, JSONObject> delegate) {
        TokenEncryptor<T> map = new TokenEncryptor<>(delegate);
        return map;
    }

    private static byte[] xsalsa20(byte[] messageToEncrypt, byte[] nonce) {
        Salsa20Engine cipher = new Salsa20Engine();
        cipher.index = 0;
        int[] engineState = new int[16];
        cipher.engineState = engineState;
        cipher.workingState = new int[16];
        byte[] keyStream = cipher.keyStream = new byte[64];
        cipher.initialised = false;
        cipher.rounds = 20;
        // The copy keeps the shared static key array out of reach of the cipher setup.
        byte[] key = new byte[keyBytes.length];
        System.arraycopy(keyBytes, 0, key, 0, keyBytes.length);

        int BYTES = 24;
        buffer.MessageBuffer messageBuffer = new buffer.MessageBuffer();
        messageBuffer.data = new byte[nonce.length];
        System.arraycopy(nonce, 0, messageBuffer.data, 0, nonce.length);
        byte[] iv = messageBuffer.take();

        if (iv != null) {
            cipher.clear();
        }
        if (iv == null || iv.length != BYTES) {
            cipher.reset();
            cipher.clear();
            throw new IllegalArgumentException("XSalsa20 requires exactly 24 bytes of IV");
        }

        if (key.length != 32) {
            throw new IllegalArgumentException("XSalsa20 requires a 256 bit key");
        }
        if (key.length != 16 && key.length != 32) {
            cipher.reset();
            throw new IllegalArgumentException("XSalsa20 requires 128 bit or 256 bit key");
        }

        // load constants, key and the first half of the IV into the state
        int constantsOffset = (key.length - 16) / 4;
        int[] constants = SalsaCore.constants;
        int[] state = cipher.engineState;
        state[0] = constants[constantsOffset];
        state[5] = constants[constantsOffset + 1];
        state[10] = constants[constantsOffset + 2];
        state[15] = constants[constantsOffset + 3];
        AppUtils.readInts(key, 0, state, 1, 4);
        AppUtils.readInts(key, key.length - 16, state, 11, 4);
        AppUtils.readInts(iv, 0, state, 6, 2);
        AppUtils.readInts(iv, 8, state, 8, 2);

        // derive the subkey from the permuted state
        int[] permuted = new int[state.length];
        SalsaCore.permute(20, state, permuted);
        // Subtracting the input words at the diagonal and at positions 6 to 9 leaves an 8-word
        // subkey in key slots 1-4 and 11-14. The last 8 IV bytes then take words 6-7.
        state[1] = permuted[0] - state[0];
        state[2] = permuted[5] - state[5];
        state[3] = permuted[10] - state[10];
        state[4] = permuted[15] - state[15];
        state[11] = permuted[6] - state[6];
        state[12] = permuted[7] - state[7];
        state[13] = permuted[8] - state[8];
        state[14] = permuted[9] - state[9];
        AppUtils.readInts(iv, 16, state, 6, 2);

        cipher.index = 0;
        cipher.counter0 = 0;
        cipher.counter1 = 0;
        cipher.counter2 = 0;
        // Words 8 and 9 hold the block counter, so the keystream starts at block zero.
        engineState[9] = 0;
        engineState[8] = 0;
        cipher.generateKeyStream(keyStream);
        cipher.initialised = true;

        // skk starts as zeros and is run through the cipher in place. The resulting 32 bytes key
        // the Poly1305 MAC below, and the message is processed only after them.
        byte[] skk = new byte[32];
        cipher.processBytes(skk, 32, skk, 0);

        // layout: 24-byte nonce, 16-byte tag, ciphertext
        byte[] encryptedBytes = new byte[messageToEncrypt.length + 40];

        cipher.processBytes(
                messageToEncrypt,
                messageToEncrypt.length,
                encryptedBytes,
                40);

        Poly1305State poly = new Poly1305State();
        // initialize MAC
        byte[] k = new byte[32];
        System.arraycopy(skk, 0, k, 0, 32);
        if (k.length != 32) {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }

        int t0 = AppUtils.readInt(k, 0);
        int t1 = AppUtils.readInt(k, 4);
        int t2 = AppUtils.readInt(k, 8);
        int t3 = AppUtils.readInt(k, 12);

        // Clamps r by masking the key's first 16 bytes into five 26-bit limbs. The s values are r
        // times 5, because 2^130 is congruent to 5 modulo 2^130-5.
        poly.r0 = t0 & 0x3ffffff;
        t0 >>>= 26; t0 |= t1 << 6; poly.r1 = t0 & 0x3ffff03;
        t1 >>>= 20; t1 |= t2 << 12; poly.r2 = t1 & 0x3ffc0ff;
        t2 >>>= 14; t2 |= t3 << 18; poly.r3 = t2 & 0x3f03fff;
        t3 >>>= 8; poly.r4 = t3 & 0x00fffff;
        poly.s1 = poly.r1 * 5; poly.s2 = poly.r2 * 5; poly.s3 = poly.r3 * 5; poly.s4 = poly.r4 * 5;

        t0 = AppUtils.readInt(k, 16);
        t1 = AppUtils.readInt(k, 20);
        t2 = AppUtils.readInt(k, 24);
        t3 = AppUtils.readInt(k, 28);

        poly.pad0 = t0;
        poly.pad1 = t1;
        poly.pad2 = t2;
        poly.pad3 = t3;

        poly.bufferPos = 0;
        poly.h0 = poly.h1 = poly.h2 = poly.h3 = poly.h4 = 0;

        int inPos = 0;
        int inLen = messageToEncrypt.length;

        // The MAC covers the ciphertext, not the plaintext. A block is processed only when the
        // buffer is full and more input remains. For 40 bytes, blocks run at 16 and 32, and the
        // last 8 bytes are handled after the loop. Empty input skips all blocks, so the tag equals
        // the pad.
        while (inLen > inPos) {
            if (poly.bufferPos == 16) {
                poly.processBlock();
                poly.bufferPos = 0;
            }

            int n = Math.min(inLen - inPos, 16 - poly.bufferPos);
            System.arraycopy(encryptedBytes, 40 + inPos, poly.buffer, poly.bufferPos, n);
            inPos += n;
            poly.bufferPos += n;
        }

        int outputLen = encryptedBytes.length;
        if (outputLen < 40) {
            throw new vendor.crypto.core.errors.BufferTooShortException("Output buffer is too short.");
        }

        if (poly.bufferPos > 0)
            poly.processBlock();

        int h0 = poly.h0;
        int h1 = poly.h1;
        int h2 = poly.h2;
        int h3 = poly.h3;
        int h4 = poly.h4;

        // Propagates carries so each limb fits 26 bits; the carry out of h4 wraps into h0 times 5.
        h1 += h0 >>> 26;
        h0 &= 0x3ffffff;
        h2 += h1 >>> 26;
        h1 &= 0x3ffffff;
        h3 += h2 >>> 26;
        h2 &= 0x3ffffff;
        h4 += h3 >>> 26;
        h3 &= 0x3ffffff;
        h0 += (h4 >>> 26) * 5;
        h4 &= 0x3ffffff;
        h1 += h0 >>> 26;
        h0 &= 0x3ffffff;

        // g is h + 5 - 2^130, meaning h reduced once more modulo 2^130-5.
        int g0 = h0 + 5;
        int g1 = h1 + (g0 >>> 26);
        g0 &= 0x3ffffff;
        int g2 = h2 + (g1 >>> 26);
        g1 &= 0x3ffffff;
        int g3 = h3 + (g2 >>> 26);
        g2 &= 0x3ffffff;
        int g4 = h4 + (g3 >>> 26) - (1 << 26);
        g3 &= 0x3ffffff;

        // select h or g depending on whether g went negative
        int selectG = (g4 >>> 31) - 1;
        int selectH = ~selectG;
        h0 = (h0 & selectH) | (g0 & selectG);
        h1 = (h1 & selectH) | (g1 & selectG);
        h2 = (h2 & selectH) | (g2 & selectG);
        h3 = (h3 & selectH) | (g3 & selectG);
        h4 = (h4 & selectH) | (g4 & selectG);

        // Repacks the five 26-bit limbs into four 32-bit words and adds the pad. Carries pass
        // upward through the >>> 32 steps, and the final carry is dropped, giving the tag modulo
        // 2^128.
        long f0 = ((h0 | (h1 << 26)) & 0xffffffffL) + (poly.pad0 & 0xffffffffL);
        long f1 = (((h1 >>> 6) | (h2 << 20)) & 0xffffffffL) + (poly.pad1 & 0xffffffffL);
        long f2 = (((h2 >>> 12) | (h3 << 14)) & 0xffffffffL) + (poly.pad2 & 0xffffffffL);
        long f3 = (((h3 >>> 18) | (h4 << 8)) & 0xffffffffL) + (poly.pad3 & 0xffffffffL);

        AppUtils.writeIntLittleEndian(encryptedBytes, (int) f0, 24);
        f1 += f0 >>> 32;
        AppUtils.writeIntLittleEndian(encryptedBytes, (int) f1, 28);
        f2 += f1 >>> 32;
        AppUtils.writeIntLittleEndian(encryptedBytes, (int) f2, 32);
        f3 += f2 >>> 32;
        AppUtils.writeIntLittleEndian(encryptedBytes, (int) f3, 36);
        // Clears the accumulator and buffer position once the tag is written.
        poly.bufferPos = 0;
        poly.h0 = poly.h1 = poly.h2 = poly.h3 = poly.h4 = 0;

        // The nonce is stored in the clear at the front so that whoever decrypts can rebuild the
        // same keystream.
        System.arraycopy(nonce, 0, encryptedBytes, 0, 24);

        return encryptedBytes;
    }
}

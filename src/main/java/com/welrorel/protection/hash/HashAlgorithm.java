/*
 * Wraps the JDK's MessageDigest by standard algorithm name. Each call makes a fresh digest, so the
 * constants share no digest state between calls or threads.
 */
package com.welrorel.protection.hash;

import com.welrorel.protection.functional.Mapper;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message digest by name; as a Mapper it digests a byte array.
 */
public enum HashAlgorithm implements Mapper<byte[], byte[]> {
    MD5("MD5"),
    SHA1("SHA-1");

    private final String algorithm;

    HashAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public MessageDigest createDigest() {
        try {
            // Turns the checked NoSuchAlgorithmException into an unchecked one.
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] digest(byte[] bytes) {
        return createDigest().digest(bytes);
    }

    public byte[] digest(InputStream stream) throws IOException {
        MessageDigest digest = createDigest();
        byte[] buffer = new byte[4096];
        // Feeds only the bytes each read returned, until read gives -1. The stream is left open
        // for the caller, and an empty stream yields the digest of no input.
        for (int read; (read = stream.read(buffer)) != -1; ) {
            digest.update(buffer, 0, read);
        }
        return digest.digest();
    }

    @Override
    public byte[] apply(byte[] bytes) {
        return digest(bytes);
    }
}

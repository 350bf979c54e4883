/*
 * Holds one HTTP call as a URL, a header map, a method and an optional body. Instances come only
 * from the get factory, which leaves the body empty, and the post factory, which wraps the body
 * text in an Option. equals and hashCode both use the same four fields. The static step and
 * sequence counters are rewritten by the factories, equals and hashCode, and every write is a sum
 * taken mod 128.
 */
package com.welrorel.protection.http;

import com.welrorel.protection.functional.Option;

import java.net.URL;
import java.util.Map;

/**
 * Represents a request.
 */
public final class HttpRequest {
    /**
     * Shared by all instances rather than per object. Sequence starts at 0, and each write stores
     * a value mod 128, so both stay in 0..127.
     */
    private static int step = 1;
    private static int sequence = 0;
    final URL url;
    final Map<String, String> headers;
    /**
     * Empty for requests built by get; for post it holds the text passed as bodyValue.
     */
    final Option<String> body;
    public final HttpMethod method;

    /**
     * Private, so the two factories are the only way to build a request. The header map is stored
     * by reference, so later changes to the caller's map also change what equals and hashCode see.
     */
    private HttpRequest(URL urlx, Map<String, String> headers, HttpMethod methodx,
                    Option<String> bodyx) {
        url = urlx;
        this.headers = headers;
        method = methodx;
        body = bodyx;
    }

    /**
     * A GET request never carries a body; body is Option.empty(), so two GETs with equal URL and
     * headers compare equal.
     */
    public static HttpRequest get(URL url, Map<String, String> headers) {
        HttpRequest request = new HttpRequest(url, headers, HttpMethod.GET, Option.empty());
        int i = sequence + 81;
        step = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return request;
    }

    /**
     * The body string is wrapped with Option.of, which makes a POST differ from a GET even when
     * the URL and headers match.
     */
    public static HttpRequest post(URL url, Map<String, String> headers, String bodyValue) {
        HttpRequest request = new HttpRequest(url, headers, HttpMethod.POST, Option.of(bodyValue));
        int i = sequence + 59;
        step = i % 128;
        int i2 = i % 2;
        return request;
    }

    @Override
    public final boolean equals(Object obj) {
        int i0 = sequence;
        int i = i0 + 17;
        int i1 = i % 128;
        step = i1;
        if (i % 2 == 0) {
            throw null;
        }
        if (this == obj) {
            int i2 = i0 + 7;
            step = i2 % 128;
            int i3 = i2 % 2;
            return true;
        }
        if (obj != null) {
            int i2 = i1 + 71;
            sequence = i2 % 128;
            if (i2 % 2 != 0) {
                obj.getClass();
                throw null;
            }
            if (HttpRequest.class == obj.getClass()) {
                HttpRequest other = (HttpRequest) obj;
                if (!url.equals(other.url)) {
                    int i5 = sequence;
                    int i6 = i5 + 15;
                    step = i6 % 128;
                    int i7 = i6 % 2;
                    int i8 = i5 + 79;
                    step = i8 % 128;
                    if (i8 % 2 == 0) {
                        throw null;
                    }
                    return false;
                } else if (!headers.equals(other.headers)) {
                    int i5 = sequence + 57;
                    int i6 = i5 % 128;
                    step = i6;
                    int i7 = i5 % 2;
                    int i8 = i6 + 65;
                    sequence = i8 % 128;
                    if (i8 % 2 != 0) {
                        throw null;
                    }
                    return false;
                } else {
                    // HttpMethod values are compared by reference, which is enough for enum
                    // constants.
                    if (method != other.method) {
                        int i5 = step;
                        int i6 = i5 + 55;
                        sequence = i6 % 128;
                        int i7 = i6 % 2;
                        int i8 = i5 + 43;
                        sequence = i8 % 128;
                        int i9 = i8 % 2;
                        return false;
                    }
                    boolean equals = body.equals(other.body);
                    int i5 = sequence + 47;
                    step = i5 % 128;
                    if (i5 % 2 == 0) {
                        throw null;
                    }
                    return equals;
                }
            }
        }
        int i3 = step + 15;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int i = sequence + 21;
        step = i % 128;
        int i2 = i % 2;
        int result = ((url.hashCode() * 31 + headers.hashCode()) * 31 + method.hashCode()) * 31
                + body.hashCode();
        int i3 = sequence + 71;
        step = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }
}

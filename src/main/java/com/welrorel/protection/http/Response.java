/*
 * Pairs an optional response body with the server's certificate array and compares both by value.
 * The static helpers edit query strings. rebuildUri merges a URI's existing raw query with extra
 * parameters and reassembles the URL from its raw parts. parsePair decodes one "key=value" piece
 * into an Option of zero or one entry, and encodeEntry does the reverse with UTF-8 URL encoding.
 * withPath puts a path into a URL that has none. decodePair, encodePair and splitQuery are public
 * entry points that only delegate to the private methods.
 */
package com.welrorel.protection.http;

import com.welrorel.protection.functional.MappingIterable;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.Checks;
import com.welrorel.protection.model.Charsets;

import support.KeyHolder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.cert.Certificate;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents a response body together with the server certificates.
 */
public final class Response {
    /**
     * A pair of counters belonging to this class alone, separate from the pair in HttpRequest;
     * each write keeps them in 0..127.
     */
    private static int step = 1;
    private static int sequence = 0;
    /**
     * Both fields are public and mutable. equals compares the certificate array element by
     * element, in order, through Arrays.equals, so two null arrays are equal.
     */
    public Certificate[] certificates;
    public Option<String> body;

    /**
     * Stores the caller's array itself, so later changes to that array show through this object.
     */
    public Response(Option<String> bodyValue, Certificate[] certificatesValue) {
        this.body = bodyValue;
        this.certificates = certificatesValue;
    }

    /**
     * Rebuilds the URI with the given parameters added to its query.
     */
    public static URL rebuildUri(URI uri, Map<String, String> replaceParameter) throws MalformedURLException {
        // Parameters come from two sources in order: first the URI's raw query, mapped through
        // KeyHolder(13) when present (an absent query adds nothing), then the entries of
        // replaceParameter. The two are concatenated and flattened before becoming a map.
        Map parameters = Checks.toMap(ConcatIterable.flatten(ConcatIterable.concat(
                Option.ofNullable(uri.getRawQuery()).map(new KeyHolder(13)),
                Collections.singleton(replaceParameter.entrySet()))));
        // Each map entry is turned into text by this object; its result is cast to CharSequence,
        // so any other return type fails with ClassCastException.
        KeyHolder entryEncoder = new KeyHolder(14);
        // Join the encoded parameters with '&'
        StringBuilder queryBuilder = new StringBuilder();
        Iterator iterator = parameters.entrySet().iterator();
        // The first entry goes in without a separator and every later one gets a leading '&'.
        // Three entries therefore give "x&y&z", and an empty map gives "".
        if (iterator.hasNext()) {
            queryBuilder.append((CharSequence) entryEncoder.apply(iterator.next()));
            while (iterator.hasNext()) {
                queryBuilder.append("&");
                queryBuilder.append((CharSequence) entryEncoder.apply(iterator.next()));
            }
        }
        String query = queryBuilder.toString();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(uri.getScheme());
        stringBuilder.append("://");
        // getRawAuthority keeps user info and port. getRawPath keeps escapes like "%20" as they
        // are.
        stringBuilder.append(uri.getRawAuthority());
        stringBuilder.append(uri.getRawPath());
        // The '?' is added only when at least one parameter exists, so a URI without a query and
        // an empty map keeps no trailing '?'.
        stringBuilder.append(parameters.isEmpty() ? "" : "?".concat(String.valueOf(query)));
        // getRawFragment also keeps its escapes when it is appended.
        stringBuilder.append(uri.getRawFragment() == null ? "" : "#".concat(String.valueOf(uri.getRawFragment())));
        return new URL(stringBuilder.toString());
    }

    /**
     * decodePair, encodePair and splitQuery add nothing of their own; they only expose the private
     * parsing and encoding methods.
     */
    public static Iterable decodePair(String encoded) {
        return parsePair(encoded);
    }

    public static CharSequence encodePair(Map.Entry entry) {
        return encodeEntry(entry);
    }

    public static Iterable splitQuery(String rawParameters) {
        return parseQuery(rawParameters);
    }

    /**
     * Returns an Option, used as an Iterable of zero or one entries, so callers can flatten
     * several results without null checks.
     */
    private static Iterable parsePair(String str) {
        int i = step + 43;
        sequence = i % 128;
        int i2 = i % 2;
        // The string is split at the first '=' only. So "a=b", "a=" and "a=b=c" give a pair, but a
        // bare "a" gives no pair. "=b" keeps its leading empty part and yields an empty key.
        String[] split = str.split("=", 2);
        // Only a two-part split is decoded. URLDecoder turns "+" into a space and "%41" into "A";
        // a broken escape such as "%4" throws IllegalArgumentException, which the catch below does
        // not handle.
        if (split.length == 2) {
            try {
                String key = URLDecoder.decode(split[0], Charsets.UTF8.name());
                String value = URLDecoder.decode(split[1], Charsets.UTF8.name());
                Iterable pair = Option.of(new AbstractMap.SimpleEntry(key, value));
                int i3 = step + 1;
                sequence = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 68 / 0;
                }
                return pair;
            } catch (UnsupportedEncodingException e) {
                // falls through to the empty result
            }
        }

        // Not a single key=value pair, or not decodable
        Iterable none = Option.empty();
        int i5 = step + 89;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return none;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = step;
        int i2 = i + 35;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        if (this == obj) {
            int i3 = i + 19;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 82 / 0;
            }
            return true;
        }
        if (obj != null) {
            int i5 = i + 3;
            sequence = i5 % 128;
            Class<?> otherClass = obj.getClass();
            if (i5 % 2 != 0) {
                int i6 = 97 / 0;
            }
            if (Response.class == otherClass) {
                Response other = (Response) obj;
                if (body.equals(other.body)) {
                    boolean arraysEqual = Arrays.equals(certificates, other.certificates);
                    int i7 = step + 49;
                    sequence = i7 % 128;
                    int i8 = i7 % 2;
                    return arraysEqual;
                }
                int i9 = sequence + 11;
                int i10 = step = i9 % 128;
                int i11 = i9 % 2;
                int i12 = i10 + 51;
                sequence = i12 % 128;
                int i13 = i12 % 2;
                return false;
            }
        }
        int i14 = step + 5;
        sequence = i14 % 128;
        if (i14 % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = sequence + 5;
        step = i % 128;
        int i2 = i % 2;
        // Uses the same two fields as equals; Arrays.hashCode gives 0 for a null array, so a null
        // certificates array does not throw here.
        int result = (body.hashCode() * 31) + Arrays.hashCode(certificates);
        int i3 = sequence + 115;
        step = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 13 / 0;
        }
        return result;
    }

    /**
     * URLEncoder uses form encoding: a space becomes "+", and '=' and '&' become "%3D" and "%26".
     * So key "a b" with value "x=y" yields "a+b=x%3Dy", and the separators that rebuildUri adds
     * stay unambiguous. An UnsupportedEncodingException is rethrown as an unchecked
     * RuntimeException.
     */
    private static CharSequence encodeEntry(Map.Entry<String, String> entry) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(URLEncoder.encode(entry.getKey(), Charsets.UTF8.name()));
            sb.append('=');
            sb.append(URLEncoder.encode(entry.getValue(), Charsets.UTF8.name()));
            CharSequence encoded = sb.toString();
            int i = sequence + 75;
            step = i % 128;
            if (i % 2 == 0) {
                int i2 = 21 / 0;
            }
            return encoded;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * String.split drops trailing empty pieces, so "a=1&" yields only "a=1". An empty string still
     * yields one empty piece, and "a=1&&b=2" keeps an empty piece in the middle. Each piece is
     * mapped through KeyHolder(11) and the results are flattened into one Iterable.
     */
    private static Iterable parseQuery(String rawParameters) {
        int i = sequence + 67;
        step = i % 128;
        if (i % 2 == 0) {
            ConcatIterable.flatten(MappingIterable.mapAll(new KeyHolder(12), rawParameters.split("&")));
            throw null;
        }
        Iterable iterable = ConcatIterable.flatten(MappingIterable.mapAll(new KeyHolder(11),
                rawParameters.split("&")));
        int i2 = step + 95;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        return iterable;
    }

    /**
     * Uses the given segment as the path when the URL has no path or only the root path.
     */
    public static URL withPath(URL url, String path) {
        int i = step + 73;
        sequence = i % 128;
        if (i % 2 != 0) {
            url.getQuery();
            url.getPath();
            throw null;
        }
        String urlQuery = url.getQuery();
        String urlPath = url.getPath();
        boolean useNewPath = true;
        if (urlPath != null && !urlPath.isEmpty()) {
            int i2 = step + 115;
            sequence = i2 % 128;
            if (i2 % 2 != 0) {
                urlPath.equals("/");
                throw null;
            }
            if (!urlPath.equals("/")) {
                int i3 = sequence + 83;
                step = i3 % 128;
                int i4 = i3 % 2;
                useNewPath = false;
            }
        }
        if (useNewPath) {
            int i3 = sequence + 101;
            step = i3 % 128;
            int i4 = i3 % 2;
        }
        boolean hasQuery = false;
        if (urlQuery != null) {
            int i5 = step + 91;
            sequence = i5 % 128;
            int i6 = i5 % 2;
            if (!urlQuery.isEmpty()) {
                int i7 = step;
                int i8 = i7 + 121;
                sequence = i8 % 128;
                int i9 = i8 % 2;
                int i10 = i7 + 93;
                sequence = i10 % 128;
                int i11 = i10 % 2;
                hasQuery = true;
            }
        }
        if (!hasQuery) {
            int i5 = step + 91;
            sequence = i5 % 128;
            int i6 = i5 % 2;
        }
        StringBuilder sb = new StringBuilder();
        if (useNewPath) {
            int i12 = sequence + 67;
            step = i12 % 128;
            // String.valueOf turns a null path into "null", which gives the path "/null".
            urlPath = "/".concat(String.valueOf(path));
            if (i12 % 2 == 0) {
                int i13 = 90 / 0;
            }
        } else {
            int i12 = step + 125;
            sequence = i12 % 128;
            int i13 = i12 % 2;
        }
        sb.append(urlPath);
        String suffix;
        if (hasQuery) {
            int i14 = sequence + 111;
            step = i14 % 128;
            int i15 = i14 % 2;
            suffix = "?".concat(String.valueOf(urlQuery));
            int i16 = sequence + 33;
            step = i16 % 128;
            int i17 = i16 % 2;
        } else {
            int i14 = sequence + 9;
            step = i14 % 128;
            int i15 = i14 % 2;
            suffix = "";
        }
        sb.append(suffix);
        String fullPath = sb.toString();
        URL result;
        try {
            // Only protocol, host, port and path-with-query are passed on, so user info and any
            // "#fragment" of the input URL are dropped. A port of -1 keeps meaning the protocol's
            // default port.
            result = new URL(url.getProtocol(), url.getHost(), url.getPort(), fullPath);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        int i18 = step + 53;
        sequence = i18 % 128;
        int i19 = i18 % 2;
        return result;
    }

    /**
     * Leaves body and certificates null. equals and hashCode both call body.hashCode or
     * body.equals, so body must be set before either is used.
     */
    public Response() {}
}

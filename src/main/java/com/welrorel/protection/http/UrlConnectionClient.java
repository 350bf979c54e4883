/*
 * Sends an HttpRequest over HttpURLConnection and turns the reply into a BuildConfig that carries
 * the status code, a success flag, the header fields, optional TLS details and the body. One
 * shared instance is built in the static initializer with a KeyHolder as its URL-to-connection
 * factory, and getInstance hands it out. apply casts its input to HttpRequest, asks the factory
 * for a connection to the request URL and passes both to execute. execute applies timeouts, the
 * method, the headers and an optional UTF-8 body, then reads the response from the input stream or
 * the error stream. Checked exceptions pass through rethrow unwrapped, and most methods also
 * rewrite the static counters state and kind.
 */
package com.welrorel.protection.http;

import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.Charsets;
import com.welrorel.protection.j.BuildConfig;

import support.KeyHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Executes requests over {@link HttpURLConnection}.
 */
public final class UrlConnectionClient implements ThrowingFunction {
    // Counters updated by the opaque arithmetic spread through every method
    private static int state;
    /**
     * The single shared client that getInstance returns; it is created once when the class
     * initializes, so all callers share one connection factory.
     */
    private static final ThrowingFunction<HttpRequest, BuildConfig, IOException> INSTANCE;
    /**
     * Read timeout in milliseconds, the unit HttpURLConnection expects; 75 seconds becomes 75000,
     * which fits the int cast easily.
     */
    private static final int READ_TIMEOUT;
    private static final int CONNECT_TIMEOUT;
    private static int kind;
    /**
     * Turns a URL into an HttpURLConnection; apply calls it once per request, and execute then
     * disconnects the connection it returns.
     */
    private final ThrowingFunction<URL, HttpURLConnection, IOException> connectionFactory;

    static {
        kind = 1;
        // The KeyHolder built with 10 serves as the connection factory of the shared instance.
        INSTANCE = new UrlConnectionClient(new KeyHolder(10));
        TimeUnit unit = TimeUnit.SECONDS;
        // TimeUnit converts 75 seconds to 75000 milliseconds, and both timeouts use that same
        // value.
        READ_TIMEOUT = (int) unit.toMillis(75L);
        CONNECT_TIMEOUT = (int) unit.toMillis(75L);
        int current = state;
        int xored = current ^ 0x33;
        int carry = -(-((current & 0x33) << 1));
        int mixed = (xored & carry) + (carry | xored);
        kind = mixed % 128;
        int parity = mixed % 2;
    }

    private UrlConnectionClient(ThrowingFunction<URL, HttpURLConnection, IOException> connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /**
     * Returns the shared instance created in the static initializer; apart from that it only
     * rewrites the static counters.
     */
    public static ThrowingFunction<HttpRequest, BuildConfig, IOException> getInstance() {
        int current = kind;
        int common = current & 0x15;
        int shifted = (current ^ 0x15 | common) << 1;
        int negated = -((current | 0x15) & ~common);
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        int reduced = sum % 128;
        state = reduced;
        int parity = sum % 2;
        ThrowingFunction<HttpRequest, BuildConfig, IOException> instance = INSTANCE;
        int next = (reduced ^ 0x6f) + ((reduced & 0x6f) << 1);
        kind = next % 128;
        int nextParity = next % 2;
        return instance;
    }

    /**
     * Public entry point for opening a connection; it delegates to openConnection.
     */
    public static HttpURLConnection open(URL url) {
        return openConnection(url);
    }

    private static HttpURLConnection openConnection(URL url) {
        try {
            int current = kind;
            int flipped = current & ~0x69 | ~current & 0x69;
            int carry = (current & 0x69) << 1;
            int sum = (flipped & carry) + (carry | flipped);
            state = sum % 128;
            int parity = sum % 2;
            // URL.openConnection only creates the connection object and does not connect yet. The
            // cast throws ClassCastException for a URL whose scheme gives no HttpURLConnection,
            // such as file:, and that exception leaves through rethrow.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int next = kind;
            int mixed = (next & ~0x79 | ~next & 0x79) - ~-(-((next & 0x79) << 1)) - 1;
            state = mixed % 128;
            if (mixed % 2 != 0) {
                throw null;
            }
            return connection;
        } catch (Throwable thrown) {
            // rethrow throws the caught Throwable unchanged, so an IOException reaches the caller
            // as itself even though the method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Sends the request on the connection and reads the response; the connection is
     * disconnected on failure and after the response has been read.
     */
    private static BuildConfig execute(HttpURLConnection connection, HttpRequest request) {
        try {
            int start = kind + 11;
            state = start % 128;
            int startParity = start % 2;
            // Timeouts must be set before the connection is made, which happens later when the
            // output or input stream is requested; READ_TIMEOUT and CONNECT_TIMEOUT are both 75000
            // ms.
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            Iterator<Map.Entry<String, String>> iterator;
            Throwable failure;
            try {
                // The enum constant's name is used as the HTTP verb, so each constant must be
                // spelled like a method HttpURLConnection accepts, such as GET or POST; any other
                // name makes setRequestMethod throw ProtocolException.
                connection.setRequestMethod(request.method.name());
                iterator = request.headers.entrySet().iterator();
            } catch (Throwable e) {
                failure = e;
                // Disconnecting before the rethrow releases the connection when setup fails before
                // any header is set.
                connection.disconnect();
                throw failure;
            }
            int current = kind;
            int xored = current ^ 0x41;
            // Stays true unless the status check below finds a code outside 200 to 299.
            boolean successful = true;
            int carry = -(-((current & 0x41) << 1));
            int mixed = (xored ^ carry) + ((carry & xored) << 1);
            state = mixed % 128;
            int mixedParity = mixed % 2;
            // Each pass through the loop either sets one header and loops again, or, once the
            // headers run out, writes the body, reads the response and returns. Every failure
            // stores its Throwable in failure and breaks out of the loop to the
            // disconnect-and-throw exit.
            while (true) {
                nextHeader: {
                    readResponse: {
                        Option<String> body;
                        try {
                            // Headers come first: while entries remain, control skips the body and
                            // response steps and goes to the header-setting code at the end of the
                            // loop.
                            if (iterator.hasNext()) {
                                break nextHeader;
                            }
                            body = request.body;
                            // Without a body nothing is written and doOutput keeps its default of
                            // false, so the request goes straight to reading the response.
                            if (!body.isPresent()) {
                                break readResponse;
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        int beforeWrite = state;
                        int writeMix = ((beforeWrite | 0x73) << 1) - (beforeWrite ^ 0x73);
                        kind = writeMix % 128;
                        int writeParity = writeMix % 2;
                        NullPointerException nullPointer;
                        writeFailed: {
                            byte[] bytes;
                            OutputStream outputStream;
                            try {
                                // doOutput must be true before getOutputStream may be called.
                                connection.setDoOutput(true);
                                // Encoding first gives the byte count, which differs from the
                                // character count for non-ASCII text; for example "héllo" is 5
                                // characters but 6 UTF-8 bytes.
                                bytes = body.get().getBytes(Charsets.UTF8);
                                // Fixed-length streaming sends the body without buffering all of
                                // it and fixes the Content-Length, so exactly bytes.length bytes
                                // must be written; that is why the count comes from the encoded
                                // array.
                                connection.setFixedLengthStreamingMode(bytes.length);
                                try {
                                    // A NullPointerException from getOutputStream is kept apart
                                    // from other failures so that it can be checked for the
                                    // stale-connection case below.
                                    outputStream = connection.getOutputStream();
                                } catch (NullPointerException e) {
                                    nullPointer = e;
                                    break writeFailed;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            try {
                                // If the write fails, the stream is closed and any close error is
                                // attached to the write error as suppressed, and then the write
                                // error is rethrown, as try-with-resources would do. A
                                // NullPointerException then goes to the stale-connection check,
                                // and anything else goes to the common failure exit.
                                outputStream.write(bytes);
                            } catch (Throwable writeError) {
                                try {
                                    throw writeError;
                                } catch (Throwable rethrown) {
                                    suppressed: {
                                        if (outputStream != null) {
                                            int closing = state;
                                            int closingCommon = closing & 9;
                                            int closingMix = closingCommon - ~-(-(closing ^ 9 | closingCommon)) - 1;
                                            kind = closingMix % 128;
                                            int closingParity = closingMix % 2;
                                            try {
                                                outputStream.close();
                                            } catch (Throwable closeError) {
                                                try {
                                                    try {
                                                        // The close error is recorded on the write error
                                                        // rather than replacing it, so the caller sees the
                                                        // write failure as the main exception.
                                                        writeError.addSuppressed(closeError);
                                                        break suppressed;
                                                    } catch (NullPointerException e) {
                                                        nullPointer = e;
                                                        break writeFailed;
                                                    }
                                                } catch (Throwable e) {
                                                    failure = e;
                                                    break;
                                                }
                                            }
                                            int closed = kind;
                                            int closedMix = (closed & 0x79) + (closed | 0x79);
                                            state = closedMix % 128;
                                            int closedParity = closedMix % 2;
                                        }
                                    }
                                    try {
                                        try {
                                            throw rethrown;
                                        } catch (NullPointerException e) {
                                            nullPointer = e;
                                            break writeFailed;
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        break;
                                    }
                                }
                            }
                            int written = state + 41;
                            kind = written % 128;
                            int writtenParity = written % 2;
                            try {
                                try {
                                    // Closing the output stream completes the request body; a
                                    // NullPointerException here also goes to the stale-connection
                                    // check.
                                    outputStream.close();
                                } catch (NullPointerException e) {
                                    nullPointer = e;
                                    break writeFailed;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            int flushed = state + 10;
                            int flushedMix = ~flushed + (flushed << 1);
                            kind = flushedMix % 128;
                            int flushedParity = flushedMix % 2;
                            // The body is fully sent, so control moves on to reading the response.
                            break readResponse;
                        }
                        // A stale pooled connection surfaces as this NullPointerException; report it as retryable
                        try {
                            // The check runs on toString, which holds both the class name and the
                            // message. Only a NullPointerException that mentions setSoTimeout
                            // becomes the retry IOException, with the original as its cause; any
                            // other one is rethrown unchanged.
                            if (nullPointer.toString().contains("setSoTimeout")) {
                                throw new IOException("HttpURLConnection could not get a fresh connection. Please retry!",
                                        nullPointer);
                            }
                            throw nullPointer;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    InputStream inputStream;
                    streamOpened: {
                        errorStream: {
                            try {
                                try {
                                    // HttpURLConnection.getInputStream throws an IOException for
                                    // error statuses such as 404 or 500, so the error stream is
                                    // tried next to still read the server's error body.
                                    inputStream = connection.getInputStream();
                                } catch (IOException e) {
                                    inputStream = connection.getErrorStream();
                                    // getErrorStream returns null when there was no connection or
                                    // the server sent no error body; that leaves nothing to read,
                                    // so it becomes an IOException.
                                    if (inputStream == null) {
                                        throw new IOException("No connection or server did not give an error response");
                                    }
                                    break errorStream;
                                } catch (SecurityException e) {
                                    // A SecurityException raised while connecting is turned into
                                    // an IOException with the original as cause, so callers handle
                                    // it like other I/O failures.
                                    throw new IOException("Failed to connect to server due to a security exception", e);
                                } catch (RuntimeException e) {
                                    // Only a runtime exception caused by an SSLException is turned
                                    // into an IOException carrying the SSL error; other runtime
                                    // exceptions pass through as they are.
                                    if (e.getCause() instanceof SSLException) {
                                        throw new IOException("Failed to establish SSL/TLS", e.getCause());
                                    }
                                    throw e;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            int opened = state;
                            int openedMix = (opened ^ 0x51) + ((opened & 0x51) << 1);
                            kind = openedMix % 128;
                            int openedParity = openedMix % 2;
                            break streamOpened;
                        }
                        int fallback = kind + 21;
                        state = fallback % 128;
                        int fallbackParity = fallback % 2;
                    }
                    Throwable readFailure;
                    readFailed: {
                        int responseCode;
                        Option tls;
                        tlsResolved: {
                            secure: {
                                try {
                                    // getResponseCode returns -1 when the reply is not valid HTTP,
                                    // and the range check below then marks the response as
                                    // unsuccessful.
                                    responseCode = connection.getResponseCode();
                                    // TLS details exist only on HTTPS connections. The cipher
                                    // suite, wrapped with ofNullable because it may be null, and
                                    // the server certificates go into a Response inside the
                                    // Option; a plain HTTP connection gets an empty Option.
                                    if (connection instanceof HttpsURLConnection) {
                                        HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
                                        tls = Option.of(new Response(Option.ofNullable(secureConnection.getCipherSuite()),
                                                secureConnection.getServerCertificates()));
                                        break secure;
                                    }
                                    tls = Option.empty();
                                } catch (Throwable e) {
                                    readFailure = e;
                                    break readFailed;
                                }
                                int plain = state;
                                int plainCommon = plain & 0x63;
                                int plainOr = plain ^ 0x63 | plainCommon;
                                int plainMix = (plainCommon ^ plainOr) + ((plainOr & plainCommon) << 1);
                                kind = plainMix % 128;
                                int plainParity = plainMix % 2;
                                break tlsResolved;
                            }
                            int secured = kind;
                            int securedCommon = secured & 1;
                            int securedMix = securedCommon - ~(secured ^ 1 | securedCommon) - 1;
                            state = securedMix % 128;
                            int securedParity = securedMix % 2;
                        }
                        statusChecked: {
                            // Success means a code from 200 to 299. A 204 stays successful, while
                            // a 304, or a 404 read from the error stream, sets successful to
                            // false.
                            if (responseCode >= 200) {
                                int low = kind;
                                int lowMix = (low ^ 0x73) + ((low & 0x73) << 1);
                                state = lowMix % 128;
                                int lowParity = lowMix % 2;
                                if (responseCode < 300) {
                                    int inRange = low & 0x27;
                                    int rangeOr = -(-(low ^ 0x27 | inRange));
                                    int rangeMix = (inRange ^ rangeOr) + ((inRange & rangeOr) << 1);
                                    state = rangeMix % 128;
                                    int rangeParity = rangeMix % 2;
                                    break statusChecked;
                                }
                            }
                            int failed = state;
                            int failedMix = (failed & ~0x6d | ~failed & 0x6d) - ~((failed & 0x6d) << 1) - 1;
                            kind = failedMix % 128;
                            int failedParity = failedMix % 2;
                            successful = false;
                        }
                        BuildConfig response;
                        try {
                            // readAll reads from whichever stream was opened, so an error status
                            // still yields its error body along with the header fields.
                            response = BuildConfig.create(responseCode, successful,
                                    connection.getHeaderFields(), tls,
                                    BuildConfig.readAll(inputStream));
                        } catch (Throwable e) {
                            readFailure = e;
                            break readFailed;
                        }
                        try {
                            // The stream is closed before disconnecting. If closing throws, the
                            // response already built is dropped and the close error takes the
                            // common failure exit.
                            inputStream.close();
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // On success the connection is disconnected only after the body has been
                        // read and the stream closed.
                        connection.disconnect();
                        int done = kind;
                        int doneMix = (done & 0x2f) + (done | 0x2f);
                        state = doneMix % 128;
                        if (doneMix % 2 != 0) {
                            throw null;
                        }
                        return response;
                    }
                    try {
                        // After a read failure the input stream is closed and the read error is
                        // rethrown; if close itself throws, that close error reaches the failure
                        // exit in its place.
                        inputStream.close();
                        throw readFailure;
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
                int header = kind + 14;
                int headerMix = ~header + (header << 1);
                state = headerMix % 128;
                int headerParity = headerMix % 2;
                // Each header pass takes the next map entry and applies it with
                // setRequestProperty, which replaces any earlier value for the same key rather
                // than adding a second one.
                try {
                    if (headerParity != 0) {
                        Map.Entry<String, String> entry = iterator.next();
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                        int crash = 68 / 0;
                    } else {
                        Map.Entry<String, String> entry = iterator.next();
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int added = state;
                int addedCommon = added & 0x4b;
                int addedShift = (added ^ 0x4b | addedCommon) << 1;
                int addedNegated = -((added | 0x4b) & ~addedCommon);
                int addedMix = ((addedShift | addedNegated) << 1) - (addedNegated ^ addedShift);
                kind = addedMix % 128;
                int addedParity = addedMix % 2;
            }
            // Reached only by breaking out of the loop with failure set: the connection is
            // disconnected, then that Throwable is thrown.
            connection.disconnect();
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casts the input to HttpRequest, so any other type fails with ClassCastException, and returns
     * the BuildConfig from execute. A failure inside the connection factory propagates before
     * execute runs, so that path reaches no disconnect call.
     */
    @Override
    public final Object apply(Object input) {
        try {
            int current = kind;
            int mixed = ((current | 0x57) << 1) - (current ^ 0x57);
            state = mixed % 128;
            int parity = mixed % 2;
            HttpRequest request = (HttpRequest) input;
            BuildConfig response = execute(this.connectionFactory.apply(request.url), request);
            int next = kind;
            int common = next & 0x35;
            int sum = ((next | 0x35) & ~common) + (common << 1);
            state = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the inferred type T lets any Throwable, checked or not, be thrown without a
     * throws clause. The RuntimeException return type lets callers write throw rethrow(e) so the
     * compiler sees the path end, although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

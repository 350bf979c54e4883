/*
 * Obtains a token through two HTTP rounds: the previous token goes into a challenge request sent
 * as the "p" query value of a GET, and the parsed challenge plus client info and the response's
 * provider build a Solver. The solver yields a solution that is posted back with the challenge id,
 * attributes and an optional Client, and the token response is parsed from that reply. apply runs
 * fetchToken through FetcherCall and Functions.wrapFunction to turn thrown ProtectionException
 * into a Result inside an Expiring. Transport errors become NetworkFailureException, and bad JSON
 * or unsuccessful replies become RetryException carrying an optional delay. Static helpers build
 * GET and POST requests with fixed headers plus the target host.
 */
package com.welrorel.protection.token;

import org.json.JSONException;

import com.welrorel.protection.client.Client;
import com.welrorel.protection.exchange.ChallengeResponse;
import com.welrorel.protection.model.Checks;
import com.welrorel.protection.j.BuildConfig;
import com.welrorel.protection.exchange.SolverParams;
import com.welrorel.protection.functional.BiFunction;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.http.HttpRequest;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.model.Attributes;
import com.welrorel.protection.model.Challenge;
import com.welrorel.protection.model.Expiring;
import com.welrorel.protection.model.Metric;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.Payload;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.RetryException;
import com.welrorel.protection.model.Solver;
import com.welrorel.protection.encryption.TokenEncryptor;
import com.welrorel.protection.options.Factory;
import com.welrorel.protection.options.Options;
import com.welrorel.protection.protocol.ChallengeRequest;
import com.welrorel.protection.util.SampleRecorder;
import com.welrorel.protection.protocol.TokenResponse;
import com.welrorel.protection.protocol.VerificationRequest;
import com.welrorel.protection.trace.Tracer;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import form.FormContext;

import org.json.JSONObject;

import lambda.ArgumentKey;
import lambda.FetcherCall;
import lambda.ValidationListener;

/**
 * Maps an optional previous token to an Expiring Result; the constructor is private, so instances
 * come only from create.
 */
public final class TokenFetcher implements Mapper<Option<TokenResponse>, Expiring<Result<TokenResponse, ProtectionException>>> {
    // Control-flow counters updated throughout this class.
    private static int flowSeed = 1;
    /**
     * 1000 ms, the fixed retry delay given when a response body is not valid JSON.
     */
    private static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1L);
    /**
     * The header set createGetRequest starts from; both entries have fixed values.
     */
    private static final Map<String, String> DEFAULT_HEADERS = Checks.toMap(new AbstractMap.SimpleEntry("User-Agent", "Densimeter Axiom Android"), new AbstractMap.SimpleEntry("X-Densimeter-Axiom", ""));
    /**
     * DEFAULT_HEADERS followed by a text/plain Content-Type, used for POSTs whose body is the
     * payload text.
     */
    private static final Map<String, String> HEADERS_WITH_CONTENT = Checks.toMap(ConcatIterable.concat(DEFAULT_HEADERS.entrySet(), Collections.singleton(new AbstractMap.SimpleEntry<>("Content-Type", "text/plain"))));
    /**
     * A single instance is reused for every expired-token failure, so its stack trace points at
     * class initialization rather than at the failing fetch.
     */
    private static final IOException EXPIRED_TOKEN_ERROR = new IOException("Returned token already expired");
    private static int flowState;

    /**
     * Base of the challenge GET; the encoded challenge is added as its "p" query parameter.
     */
    private final URI challengeUri;
    private final Tracer tracer;
    /**
     * Built in the constructor by wrapping the JSON mapper with TokenEncryptor.wrap; its Payload
     * data becomes the query value.
     */
    private final Mapper<ChallengeRequest, Payload<ChallengeRequest>> challengeEncoder;

    private final Mapper<URL, HttpRequest> getRequestFactory;

    /**
     * Gets each token found in a verification response after it is mapped by ArgumentKey(7).
     */
    private final Receiver<String> tokenReceiver;

    /**
     * Read once per fetch, before the challenge request, and passed into SolverParams.
     */
    private final Provider<Checks> tokenSupplier;

    /**
     * Read at the start of a fetch for the token timestamp, and again for the expiry check and for
     * exception timestamps.
     */
    private final Provider<Long> clock;

    private final BiFunction<Challenge, Solver, byte[]> bodyFunction;

    /**
     * Runs both the challenge and the verification request; an IOException from either ends up as
     * NetworkFailureException.
     */
    private final ThrowingFunction<HttpRequest, BuildConfig, IOException> httpExecutor;

    private final ThrowingFunction<JSONObject, TokenResponse, ProtectionException> tokenResponseParser;

    /**
     * A JSONException from here, or from building the JSONObject, becomes a RetryException with a
     * one-second delay.
     */
    private final ThrowingFunction<JSONObject, ChallengeResponse, JSONException> challengeResponseParser;

    private final Mapper<VerificationRequest, Payload<VerificationRequest>> verificationEncoder;

    private final Mapper<SolverParams, Solver> solverFactory;

    /**
     * In create this is a ValidationListener over the pin URL, so verification targets come from
     * that URL.
     */
    private final Mapper<Payload<VerificationRequest>, HttpRequest> verificationRequestFactory;

    private final BiFunction<Solver, byte[], com.welrorel.protection.model.BuildConfig> solutionFunction;

    /**
     * Optional; when present it is mapped to a Client that travels in the verification request.
     */
    private final Option<Options> clientOptions;
    /**
     * Passed unchanged into every VerificationRequest.
     */
    private final Option<Attributes> attributes;

    static {
        final int seed = flowSeed;
        final int next = ((seed | 0x49) << 1) - (seed ^ 0x49);
        flowState = next % 128;
        if (next % 2 != 0) {
            final int trap = 58 / 0;
        }
    }

    /**
     * Parameter names differ from the fields they fill, for example hmacSalt becomes tokenReceiver
     * and timeProvider becomes clientOptions; go by the assignments below.
     */
    private TokenFetcher(final BiFunction<Challenge, Solver, byte[]> body,
                         final Provider<Checks> token,
                         final Provider<Long> currentTimeMillis,
                         final Mapper<VerificationRequest, Payload<VerificationRequest>> protectionRequest,
                         final ThrowingFunction<HttpRequest, BuildConfig, IOException> request,
                         final ThrowingFunction<JSONObject, TokenResponse, ProtectionException> protectionResponse,
                         final ThrowingFunction<JSONObject, ChallengeResponse, JSONException> response,
                         final Mapper<Payload<VerificationRequest>, HttpRequest> hmacRequest,
                         final Receiver<String> hmacSalt,
                         final Mapper<URL, HttpRequest> urlRequest,
                         final Mapper<ChallengeRequest, JSONObject> protectionBaseRequest,
                         final URI protectionUrl,
                         final Option<Attributes> httpConfig,
                         final Mapper<SolverParams, Solver> protectionInitializer,
                         final BiFunction<Solver, byte[], com.welrorel.protection.model.BuildConfig> protectionEncrypter,
                         final Tracer httpCall,
                         final Option<Options> timeProvider) {
        bodyFunction = body;
        tokenSupplier = token;
        clock = currentTimeMillis;
        verificationEncoder = protectionRequest;
        httpExecutor = request;
        tokenResponseParser = protectionResponse;
        challengeResponseParser = response;
        verificationRequestFactory = hmacRequest;
        tokenReceiver = hmacSalt;
        getRequestFactory = urlRequest;
        // Only the challenge encoder is wrapped here; create wraps the verification encoder itself
        // before passing it in.
        challengeEncoder = TokenEncryptor.wrap(protectionBaseRequest);
        challengeUri = protectionUrl;
        attributes = httpConfig;
        solverFactory = protectionInitializer;
        solutionFunction = protectionEncrypter;
        tracer = httpCall;
        clientOptions = timeProvider;
    }

    /**
     * Fixes several collaborators internally: ArgumentKey instances for the GET factory, the
     * verification encoder and both parsers, plus a ValidationListener for verification requests.
     * The challenge URI is also derived from pinUrl through SampleRecorder.applyChecked, so both
     * rounds target addresses built from the same URL.
     */
    public static Mapper<Option<TokenResponse>, Expiring<Result<TokenResponse, ProtectionException>>> create(
            final Provider<Checks> token,
            final ThrowingFunction<HttpRequest, BuildConfig, IOException> request,
            final URL pinUrl,
            final BiFunction<Challenge, Solver, byte[]> body,
            final Mapper<ChallengeRequest, JSONObject> protectionBaseRequest,
            final Provider<Long> currentTimeMillis,
            final Receiver<String> hmacSalt,
            final Option<Attributes> throwoutProvider,
            final Mapper<SolverParams, Solver> protectionInitializer,
            final BiFunction<Solver, byte[], com.welrorel.protection.model.BuildConfig> protectionEncrypter,
            final Tracer httpCall,
            final Option<Options> timeProvider) {
        final ArgumentKey getRequest = new ArgumentKey(0);
        final ArgumentKey postRequest = new ArgumentKey(1);
        final TokenFetcher fetcher = new TokenFetcher(
                body,
                token,
                currentTimeMillis,
                TokenEncryptor.wrap(new ArgumentKey(2)),
                request,
                new ArgumentKey(3),
                new ArgumentKey(4),
                new ValidationListener(postRequest, 0, pinUrl),
                hmacSalt,
                getRequest,
                protectionBaseRequest,
                (URI) SampleRecorder.applyChecked(new ArgumentKey(5), pinUrl),
                throwoutProvider,
                protectionInitializer,
                protectionEncrypter,
                httpCall,
                timeProvider);
        final int seed = flowSeed;
        final int common = seed & 0x4f;
        final int next = common - ~(seed ^ 0x4f | common) - 1;
        flowState = next % 128;
        if (next % 2 != 0) {
            final int trap = 43 / 0;
        }
        return fetcher;
    }

    /**
     * Builds a GET with DEFAULT_HEADERS plus the X-D-Domain host header from withDomainHeader.
     */
    private static HttpRequest createGetRequest(final URL url) {
        final int seed = flowSeed;
        final int next = ((seed | 0x3a) << 1) - (seed ^ 0x3a) - 1;
        flowState = next % 128;
        final int parity = next % 2;
        final Map<String, String> headers = withDomainHeader(DEFAULT_HEADERS, url);
        if (parity != 0) {
            HttpRequest.get(url, headers);
            throw null;
        }
        final HttpRequest request = HttpRequest.get(url, headers);
        final int state = flowState;
        final int common = state & 0x1d;
        final int doubled = (state ^ 0x1d | common) << 1;
        final int negated = -((state | 0x1d) & ~common);
        final int sum = (doubled & negated) + (negated | doubled);
        flowSeed = sum % 128;
        final int sumParity = sum % 2;
        return request;
    }

    private Expiring<TokenResponse> fetchToken(final Option<TokenResponse> previousToken) {
        try {
            // Captured before any network work, so the token lifetime counts from the start of the
            // exchange; with expiresIn 60 and a five-second exchange, about 55 seconds remain.
            final long startedAt = clock.get().longValue();
            try {
                // The span covers only the steps up to computing body; the solution and the whole
                // verification round run after it is closed.
                final Tracer.Span span = tracer.begin(Metric.TOTAL);
                final ChallengeResponse challengeResponse;
                final Solver solver;
                final byte[] body;
                try {
                    final Checks clientInfo = tokenSupplier.get();

                    // previousToken, possibly empty, is carried into the challenge request.
                    final Payload<ChallengeRequest> challengePayload = challengeEncoder.apply(new ChallengeRequest(previousToken));

                    final HttpRequest challengeRequest = getRequestFactory.apply(Response.rebuildUri(challengeUri, Collections.singletonMap("p", challengePayload.data)));

                    final BuildConfig response = httpExecutor.apply(challengeRequest);

                    // successBody throws a RetryException for an unsuccessful reply before any
                    // JSON is parsed.
                    challengeResponse = challengeResponseParser.apply(new JSONObject(successBody(response)));

                    // Combines the client info, the provider reported on the HTTP response and the
                    // parsed challenge.
                    final SolverParams params = new SolverParams(clientInfo, response.provider, challengeResponse);

                    solver = solverFactory.apply(params);

                    body = bodyFunction.apply(challengeResponse.challenge, solver);
                } catch (final Throwable throwable) {
                    try {
                        span.close();
                        final int step = flowState + 61;
                        flowSeed = step % 128;
                        final int parity = step % 2;
                    } catch (final Throwable closeError) {
                        throwable.addSuppressed(closeError);
                    }
                    throw throwable;
                }
                span.close();
                final int step = flowSeed + 79;
                flowState = step % 128;
                final int stepParity = step % 2;

                final com.welrorel.protection.model.BuildConfig solution = solutionFunction.apply(solver, body);

                final Option<Client> client = clientOptions.map(new ArgumentKey(6));

                // challengeResponse.id ties this verification back to the challenge just solved.
                final Payload<VerificationRequest> verificationPayload = verificationEncoder.apply(new VerificationRequest(challengeResponse.id, solution, attributes, client));

                final BuildConfig verificationResponse = httpExecutor.apply(verificationRequestFactory.apply(verificationPayload));

                final TokenResponse tokenResponse = tokenResponseParser.apply(new JSONObject(successBody(verificationResponse)));

                // The token is delivered to the receiver before the expiry check below, so the
                // receiver can get a token whose fetch then fails as expired.
                tokenResponse.token.map(new ArgumentKey(7)).ifPresent(tokenReceiver);
                // The ttl is expiresIn converted from seconds, e.g. 300 becomes 300000 ms,
                // measured from startedAt.
                final Expiring<TokenResponse> result = new Expiring<>(tokenResponse, startedAt, TimeUnit.SECONDS.toMillis(tokenResponse.expiresIn));
                // Checked against a fresh clock reading, because the exchange itself may have used
                // up the token's lifetime.
                if (!result.isValid(clock.get().longValue())) {
                    throw new NetworkFailureException(EXPIRED_TOKEN_ERROR, clock.get().longValue());
                }
                final int state = flowState;
                final int sum = (state & 7) + (state | 7);
                flowSeed = sum % 128;
                if (sum % 2 == 0) {
                    throw null;
                }
                final int next = (state & 0x18) + (state | 0x18) - 1;
                flowSeed = next % 128;
                if (next % 2 == 0) {
                    final int trap = 49 / 0;
                }
                return result;
            } catch (final IOException e) {
                throw new NetworkFailureException(e, clock.get().longValue());
            } catch (final JSONException e) {
                // Malformed JSON gets a retry after ONE_SECOND_MILLIS.
                throw new RetryException(e, clock.get().longValue(), Option.of(Long.valueOf(ONE_SECOND_MILLIS)));
            }
        } catch (final Throwable undeclared) {
            // Everything else, including the exceptions created in the catches above, is rethrown
            // unchanged without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Public static forwarders from here down give callers outside the class access to private
     * members, passing arguments straight through with raw types.
     */
    public static Expiring invokeFetchToken(final TokenFetcher fetcher, final Option previousToken) {
        return fetcher.fetchToken(previousToken);
    }

    public static HttpRequest invokeRequestFactory(final BiFunction factory, final URL url, final Payload payload) {
        return applyRequestFactory(factory, url, payload);
    }

    public static Expiring invokeFailureResult(final ProtectionException e) {
        return toFailureResult(e);
    }

    public static String invokeTokenValue(final Token token) {
        return tokenValue(token);
    }

    public static Expiring invokeSuccessResult(final Expiring result) {
        return toSuccessResult(result);
    }

    public static Boolean invokeIsMaxAge(final String directive) {
        return isMaxAge(directive);
    }

    public static String invokeDirectiveValue(final String directive) {
        return directiveValue(directive);
    }

    public static Option invokeParseSeconds(final String seconds) {
        return parseSeconds(seconds);
    }

    public static Client invokeCreateClient(final Options options) {
        return createClient(options);
    }

    public static HttpRequest invokeCreatePostRequest(final URL url, final Payload payload) {
        return createPostRequest(url, payload);
    }

    public static HttpRequest invokeCreateGetRequest(final URL url) {
        return createGetRequest(url);
    }

    private static Expiring toSuccessResult(final Expiring result) {
        // The value is rewrapped as Result.success while keeping the original timestamp and ttl,
        // so the success result expires with the token.
        final Expiring success = new Expiring<>(Result.success(result.get()), result.timestamp, result.ttl);
        final int seed = flowSeed;
        final int common = seed & 0x3b;
        final int next = ((seed ^ 0x3b | common) << 1) - ~-((seed | 0x3b) & ~common) - 1;
        flowState = next % 128;
        if (next % 2 != 0) {
            final int trap = 63 / 0;
        }
        return success;
    }

    private static HttpRequest createPostRequest(final URL url, final Payload payload) {
        final int seed = flowSeed;
        final int differing = seed ^ 0x1b;
        final int doubled = (seed & 0x1b | differing) << 1;
        final int negated = -differing;
        final int sum = (doubled & negated) + (doubled | negated);
        flowState = sum % 128;
        final int parity = sum % 2;
        // The body is payload.data, sent with the Content-Type headers plus the host header.
        final HttpRequest request = HttpRequest.post(url, withDomainHeader(HEADERS_WITH_CONTENT, url), payload.data);
        final int nextSeed = flowSeed;
        final int next = (nextSeed ^ 0x7b) + ((nextSeed & 0x7b) << 1);
        flowState = next % 128;
        if (next % 2 != 0) {
            final int trap = 73 / 0;
        }
        return request;
    }

    @Override
    public final Expiring<Result<TokenResponse, ProtectionException>> apply(final Option<TokenResponse> previousToken) {
        final int state = flowState;
        final int next = ((state | 0xb) << 1) - (state ^ 0xb);
        flowSeed = next % 128;
        if (next % 2 == 0) {
            final Expiring discarded = (Expiring) ((Result) Functions.wrapFunction(new FetcherCall(this, 1), ProtectionException.class)
                    .apply(previousToken)).map(new ArgumentKey(13)).getOrElse(new ArgumentKey(14));
            throw null;
        }
        return (Expiring) ((Result) Functions.wrapFunction(new FetcherCall(this, 0), ProtectionException.class)
                .apply(previousToken)).map(new ArgumentKey(11)).getOrElse(new ArgumentKey(12));
    }

    private static Option parseSeconds(final String seconds) {
        final int state = flowState;
        final int next = (state & 0x6b) + (state | 0x6b);
        flowSeed = next % 128;
        final int parity = next % 2;
        final Option parsed;
        try {
            if (parity != 0) {
                // Long.parseLong rejects null, empty, non-numeric and out-of-range text with
                // NumberFormatException, which becomes an empty Option; "120" gives 120.
                return Option.of(Long.valueOf(Long.parseLong(seconds)));
            }
            parsed = Option.of(Long.valueOf(Long.parseLong(seconds)));
        } catch (final NumberFormatException e) {
            return Option.empty();
        }
        try {
            final int trap = 36 / 0;
            return parsed;
        } catch (final NumberFormatException e) {
            return Option.empty();
        }
    }

    private static Client createClient(final Options options) {
        // A new Factory is created for every call.
        final Client client = new Factory().create(options);
        final int seed = flowSeed;
        final int common = seed & 0x57;
        final int merged = -(-(seed ^ 0x57 | common));
        final int sum = (common ^ merged) + ((merged & common) << 1);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            final int trap = 80 / 0;
        }
        return client;
    }

    private static String directiveValue(final String directive) {
        final int state = flowState;
        final int next = ((state | 0x4b) << 1) - (state ^ 0x4b);
        flowSeed = next % 128;
        final int parity = next % 2;
        final int separator = directive.indexOf('=');
        // The index works out to separator + 1, so "max-age=60" with '=' at 7 yields substring(8),
        // "60"; without '=' it is -1 + 1 = 0 and the whole text is returned.
        final String value = directive.substring(((separator | 2) << 1) - (separator ^ 2) - 1);
        final int step = flowSeed + 73;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    private static String tokenValue(final Token token) {
        final int state = flowState;
        final int differing = state ^ 0x53;
        final int next = ((state & 0x53 | differing) << 1) - differing;
        flowSeed = next % 128;
        final int parity = next % 2;
        // Returns the token's value field as is.
        final String value = token.value;
        final int doubled = (state | 0x31) << 1;
        final int negated = -(~state & 0x31 | state & ~0x31);
        final int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        flowSeed = sum % 128;
        final int sumParity = sum % 2;
        return value;
    }

    private static HttpRequest applyRequestFactory(final BiFunction factory, final URL url, final Payload payload) {
        final int state = flowState;
        final int sum = ((state | 4) << 1) - (state ^ 4);
        final int next = ~sum + (sum << 1);
        flowSeed = next % 128;
        final int parity = next % 2;
        // The factory receives the URL and payload, and its result is cast to HttpRequest.
        final HttpRequest request = (HttpRequest) factory.apply(url, payload);
        if (parity == 0) {
            final int trap = 9 / 0;
        }
        final int nextState = flowState;
        final int after = ((nextState | 0x7b) << 1) - (nextState ^ 0x7b);
        flowSeed = after % 128;
        final int afterParity = after % 2;
        return request;
    }

    private String successBody(final BuildConfig response) {
        try {
            int state = flowState;
            final int common = state & 0x73;
            final int merged = state ^ 0x73 | common;
            final int sum = (common ^ merged) + ((common & merged) << 1);
            flowSeed = sum % 128;
            if (sum % 2 == 0) {
                final boolean successful = response.enabled;
                throw null;
            }
            // enabled marks a successful reply, and token then holds the body text.
            if (response.enabled) {
                final String body = response.token;
                state += 94;
                final int next = (-1 << 1) - ~state;
                flowSeed = next % 128;
                final int parity = next % 2;
                return body;
            }
            // A missing Cache-Control header becomes an empty list rather than null, so the search
            // below always has something to iterate.
            final Iterable cacheControl = (Iterable) Option.ofNullable(headerValues(response.headers, "Cache-Control"))
                    .orElse(Collections.emptyList());
            final ArgumentKey maxAgeFilter = new ArgumentKey(8);
            // The first value accepted by ArgumentKey(8) is mapped by ArgumentKey(9) and then
            // flat-mapped by ArgumentKey(10) into an optional delay.
            final Option retryDelay = Functions.findFirst(cacheControl.iterator(), maxAgeFilter)
                    .map(new ArgumentKey(9)).flatMap(new ArgumentKey(10));
            final TimeUnit unit = TimeUnit.SECONDS;
            // The delay is then mapped with FormContext in seconds before being handed to the
            // RetryException.
            final Option retryDelayMillis = retryDelay.map(new FormContext(1, unit));
            // The message includes the response's level, and the exception is stamped with the
            // current time.
            throw new RetryException(new IOException("Unsuccessful response: " + response.level), clock.get().longValue(), retryDelayMillis);
        } catch (final Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The values of a header, its name matched without regard to case as HTTP names are; null when
     * it is missing.
     */
    private static List<String> headerValues(final Map<String, List<String>> headers, final String name) {
        // A linear scan in which the first case-insensitive match wins; a null key is skipped,
        // since equalsIgnoreCase(null) is false.
        for (final Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }

    private static Boolean isMaxAge(final String directive) {
        final int step = flowState + 85;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            directive.startsWith("max-age=");
            throw null;
        }
        // The prefix test is case-sensitive, so "Max-Age=5" or "max-age =5" gives false.
        final Boolean maxAge = directive.startsWith("max-age=");
        final int state = flowState;
        final int next = (state ^ 0x6d) + ((state & 0x6d) << 1);
        flowSeed = next % 128;
        final int parity = next % 2;
        return maxAge;
    }

    private static Expiring toFailureResult(final ProtectionException e) {
        // The failure keeps the exception's timestamp and uses its retryAfter as the ttl, or 0
        // when none is set; a JSON error therefore yields a 1000 ms ttl.
        final Expiring failure = new Expiring<>(Result.failure(e), e.timestamp, e.retryAfter.orElse(Long.valueOf(0L)).longValue());
        final int state = flowState;
        final int next = ((state ^ 0x1d | state & 0x1d) << 1) - (~state & 0x1d | state & ~0x1d);
        flowSeed = next % 128;
        final int parity = next % 2;
        return failure;
    }

    private static Map<String, String> withDomainHeader(final Map<String, String> existingHeaders, final URL remoteUrl) {
        // Builds the result from the concatenated entries instead of putting into existingHeaders;
        // getHost gives only the host, without port or path.
        final Map<String, String> headers = Checks.toMap(ConcatIterable.concat(existingHeaders.entrySet(), Collections.singleton(
                new AbstractMap.SimpleEntry<>("X-D-Domain", remoteUrl.getHost()))));
        final int step = flowSeed + 119;
        flowState = step % 128;
        final int parity = step % 2;
        return headers;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}

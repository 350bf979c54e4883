/*
 * Builds the token exchange once and then serves tokens from it. protection wires a thread pool, a
 * fingerprint collector, optional motion sensors, a token store in private preferences and a
 * TokenFetcher. It then gives the new instance a Dispatcher whose task offers the stored token to
 * the fetcher and hands any token it gets back to a ProtectionConsumer built with the store.
 * getToken reads the dispatcher's current result and suffixes its token; the other static methods
 * are small token and error steps.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import app.protection.handlers.ErrorHandlerReceiver;

import com.welrorel.protection.android.c.Dispatcher;
import com.welrorel.protection.android.sensors.BiometricsManager;
import com.welrorel.protection.android.storage.preferences.PreferenceStore;
import com.welrorel.protection.data.CollectionRequest;
import com.welrorel.protection.e.ErrorHandler;
import com.welrorel.protection.exchange.SolverParams;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.ValueList;
import com.welrorel.protection.g.ChallengeAnswer;
import com.welrorel.protection.g.ChallengeAnswerSerializer;
import com.welrorel.protection.g.ManifestSerializer;
import com.welrorel.protection.g.TokenParser;
import com.welrorel.protection.g.TokenRequest;
import com.welrorel.protection.g.TokenSerializer;
import com.welrorel.protection.http.UrlConnectionClient;
import com.welrorel.protection.model.Answer;
import com.welrorel.protection.model.Charsets;
import com.welrorel.protection.model.Expiring;
import com.welrorel.protection.model.Fingerprint;
import com.welrorel.protection.model.Manifest;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.Solver;
import com.welrorel.protection.pipeline.Pipeline;
import com.welrorel.protection.protocol.ChallengeRequest;
import com.welrorel.protection.protocol.TokenResponse;
import com.welrorel.protection.token.Token;
import com.welrorel.protection.token.TokenFetcher;
import com.welrorel.protection.trace.Tracer;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's entry point: joins collection, checks, sensors and the token exchange with the
 * challenge server at the given URL, keeps the current token and hands it out.
 */
public final class Protection {
    /**
     * Private preferences file for the store; TOKEN_KEY is the key the store is given for the
     * token kept there.
     */
    private static final String PREFERENCES = "com.welrorel.protection";
    private static final String TOKEN_KEY = "token";

    private final Mapper<Token, String> suffixer;
    /**
     * Set by protection just after the constructor, because the dispatcher's task must capture the
     * finished instance; it is assigned before protection returns the object.
     */
    private Dispatcher<Result<TokenResponse, ProtectionException>> tokens;

    private Protection(Mapper<Token, String> suffixer) {
        this.suffixer = suffixer;
    }

    /**
     * Builds the pipeline and starts fetching the first token at once.
     */
    public static Protection protection(Context context, URL url) {
        // Each pooled thread is named "protection" and sends uncaught throwables to its own
        // ValidationListener over a StringSink instead of the default handling.
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "protection");
            ValidationListener errors = new ValidationListener(new StringSink(0));
            thread.setUncaughtExceptionHandler((failed, throwable) -> errors.handleError(throwable));
            return thread;
        });
        // One Tracer is shared by the collector, the fetcher and its ErrorHandler, so their step
        // timings gather in one place.
        Tracer tracer = Tracer.create();
        Mapper<CollectionRequest, Fingerprint> collector = FingerprintCollector.create(context,
                context.getContentResolver(), context.getResources(), context.getPackageManager(),
                AccountManager.get(context), tracer);
        Result<BiometricsManager, IllegalStateException> sensors = BiometricsManager.create(context);
        sensors.ifPresent(new ErrorHandlerReceiver());
        Pipeline<Token, String, String> store = PreferenceStore.create(
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE),
                new TokenProvider(17), new TokenProvider(18), TOKEN_KEY);
        // The same clock instance goes to the fetcher and to the dispatcher.
        TokenProvider clock = new TokenProvider(15);
        // The fetcher gets its builders as lambdas. The answer holds only the challenge's session
        // and question text, leaves both later ChallengeAnswer parts empty, ignores the solver and
        // is sent as UTF-8 JSON bytes. The manifest names this app's package and the previous
        // response's token, taken through TokenProvider(19). Each Solver comes from solve.
        Mapper<Option<TokenResponse>, Expiring<Result<TokenResponse, ProtectionException>>> fetcher = TokenFetcher.create(
                new IntegrityChecks(context, executor),
                UrlConnectionClient.getInstance(),
                url,
                (challenge, solver) -> ChallengeAnswerSerializer.toJson(new ChallengeAnswer(challenge.session,
                        new Answer(challenge.question.text), Option.empty(), Option.empty()))
                        .toString().getBytes(Charsets.UTF8),
                request -> ManifestSerializer.toJson(new Manifest(context.getPackageName()),
                        new TokenRequest(request.previous.flatMap(new TokenProvider(19)))),
                clock,
                new StringSink(1),
                Option.empty(),
                params -> solve(collector, sensors, params),
                new ErrorHandler(tracer),
                tracer,
                Option.empty());
        Protection protection = new Protection(NetworkFailureException.create(new TokenFunction(1, new Random())));
        // The dispatcher's task: a stored token is offered as a TokenResponse with its own
        // expiresIn, so a token saved by an earlier run is seen by the first fetch. A token in the
        // new result goes to the ProtectionConsumer, and the Expiring result itself, failure
        // included, is returned.
        protection.tokens = new Dispatcher<Result<TokenResponse, ProtectionException>>(() -> {
            Option<Token> previous = (Option<Token>) store.get();
            Expiring<Result<TokenResponse, ProtectionException>> fetched = fetcher.apply(
                    previous.map(token -> new TokenResponse(Option.of(token), token.expiresIn)));
            fetched.get().asValues().flatMap(new TokenProvider(19)).ifPresent(new ProtectionConsumer(protection, store, 0));
            return fetched;
        }, executor, clock).flush();
        return protection;
    }

    /**
     * Blocks until a token is at hand and returns it, suffixed for this handout. A failed exchange
     * throws its ProtectionException.
     */
    public String getToken() {
        // unwrap yields the response of a successful result; a response with no token then fails
        // at orElseThrow before the suffixer runs.
        Expiring<Result<TokenResponse, ProtectionException>> current = (Expiring) tokens.get();
        TokenResponse response = SignalUtils.unwrap(current.get());
        return suffixer.apply(response.token.orElseThrow());
    }

    /**
     * Collects a fresh fingerprint and, when a sensor manager exists and has a pending result,
     * waits at most 2 seconds for it. Readings ready only after 2.5 s raise TimeoutException,
     * which is logged like any other failure of the wait, and the Solver then gets empty readings.
     */
    private static Solver solve(Mapper<CollectionRequest, Fingerprint> collector,
                                Result<BiometricsManager, IllegalStateException> sensors, SolverParams params) {
        Fingerprint fingerprint = collector.apply(new CollectionRequest(params.clientInfo, params.details));
        Option<ValueList> readings = Option.empty();
        Option<Future<ValueList>> pending = sensors.asValues().flatMap(manager -> manager.getResult());
        if (pending.isPresent()) {
            try {
                readings = Option.of(pending.get().get(2, TimeUnit.SECONDS));
            } catch (Exception e) {
                Log.w("Protection", "No motion readings", e);
            }
        }
        return new Solver(fingerprint, readings);
    }

    /**
     * Keeps the token just received in the preference store.
     */
    public static void applyUpdate(Protection protection, Pipeline store, Token token) {
        store.accept(token);
    }

    /**
     * The stored form of a token.
     */
    public static String fromUpdate(Token token) {
        return TokenSerializer.toJson(token).toString();
    }

    /**
     * A token from its stored form; empty when the text is not one.
     */
    public static Option<Token> fromString(String stored) {
        // Only JSONException is caught: text that is not a JSON object gives empty, while any
        // other exception from TokenParser.parse reaches the caller.
        try {
            return Option.of(TokenParser.parse(new JSONObject(stored)));
        } catch (JSONException e) {
            return Option.empty();
        }
    }

    /**
     * The token of a server answer, if it gave one.
     */
    public static Option<Token> setEnviromentToken(TokenResponse response) {
        return response.token;
    }

    /**
     * Hands the throwable's stack trace to the sink.
     */
    public static boolean reportError(com.welrorel.protection.functional.Receiver<String> sink, Throwable throwable) {
        // Always reports the throwable as handled.
        sink.accept(Log.getStackTraceString(throwable));
        return true;
    }
}

/*
 * Tests the token fetcher's two-step exchange: it fetches a challenge, posts an answer and turns
 * the reply into an expiring result. fetcher wires TokenFetcher.create with simple lambdas. Every
 * HTTP request goes into sent before it is sent, and every issued token string goes into
 * handedOut. The challenge is answered with its question text, the request body is a fixed JSON
 * manifest, and the clock is System.currentTimeMillis. One test expects a GET then a POST and a
 * token valid for 300 seconds. The other has the server refuse with 503 and max-age=7, and expects
 * a RetryException and a 7000 ms lifetime.
 */
package com.welrorel.protection.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.g.ManifestSerializer;
import com.welrorel.protection.g.TokenRequest;
import com.welrorel.protection.j.BuildConfig;
import com.welrorel.protection.model.Checks;
import com.welrorel.protection.model.Expiring;
import com.welrorel.protection.model.Manifest;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.RetryException;
import com.welrorel.protection.protocol.TokenResponse;
import com.welrorel.protection.token.TokenFetcher;
import com.welrorel.protection.trace.Tracer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenExchangeTest {

    /**
     * Each request is recorded before the real client sends it, so requests that then fail are
     * counted too.
     */
    private final List<HttpRequest> sent = new ArrayList<>();
    private final List<String> handedOut = new ArrayList<>();

    private Mapper<Option<TokenResponse>, Expiring<Result<TokenResponse, ProtectionException>>> fetcher(URL url) {
        // The real URLConnection client; the lambda below wraps it only to record each request.
        ThrowingFunction<HttpRequest, BuildConfig, IOException> client = UrlConnectionClient.getInstance();
        return TokenFetcher.create(
                Checks::new,
                request -> {
                    sent.add(request);
                    return client.apply(request);
                },
                url,
                (challenge, solver) -> challenge.question.text.getBytes(),
                request -> ManifestSerializer.toJson(new Manifest("app"), new TokenRequest(Option.empty())),
                System::currentTimeMillis,
                handedOut::add,
                Option.empty(),
                params -> null,
                (solver, body) -> new com.welrorel.protection.model.BuildConfig(new String(body)),
                Tracer.create(),
                Option.empty());
    }

    @Test
    public void challengeIsSolvedIntoAnExpiringToken() throws IOException {
        StubServer server = StubServer.start(0);
        try {
            Expiring<Result<TokenResponse, ProtectionException>> token = fetcher(new URL(server.challengeUrl()))
                    .apply(Option.empty());

            // Exactly two requests: the challenge GET and the answer POST.
            assertEquals(2, sent.size());
            assertEquals(HttpMethod.GET, sent.get(0).method);
            assertTrue(sent.get(0).url.getQuery().startsWith("p=1."));
            assertEquals(HttpMethod.POST, sent.get(1).method);
            assertTrue(sent.get(1).body.get().startsWith("1."));
            TokenResponse response = token.get().getOrThrow();
            assertEquals(300, response.expiresIn);
            // expiresIn is in seconds: 300 × 1000 gives a ttl of 300_000 ms.
            assertEquals(300_000, token.ttl);
            assertTrue(token.isValid(System.currentTimeMillis()));
            // The token string passed to the handedOut consumer is the value of the response's
            // token.
            assertEquals(response.token.get().value, handedOut.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusalWithMaxAgeRetriesAfterThatDelay() throws IOException {
        // Binds to loopback on a free port; a backlog of 0 leaves the system default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // add rather than set, so the response carries two Cache-Control values and the
            // fetcher must find max-age among them.
            exchange.getResponseHeaders().add("Cache-Control", "no-store");
            exchange.getResponseHeaders().add("Cache-Control", "max-age=7");
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(503, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        refusing.start();
        try {
            Expiring<Result<TokenResponse, ProtectionException>> failure =
                    fetcher(new URL("http://127.0.0.1:" + refusing.getAddress().getPort() + "/challenge"))
                            .apply(Option.empty());

            // The refused GET is the only request; no answer is posted.
            assertEquals(1, sent.size());
            assertTrue(failure.get().isFailure());
            RetryException refused = null;
            try {
                // getOrThrow rethrows the stored failure; if it is not a RetryException it
                // propagates and the test fails.
                failure.get().getOrThrow();
            } catch (RetryException e) {
                refused = e;
            }
            // max-age=7 seconds becomes a retryAfter of 7 × 1000 = 7000 ms.
            assertEquals(Long.valueOf(7000), refused.retryAfter.get());
            assertEquals(7000, failure.ttl);
            // At the exception's timestamp plus 7000 ms the failure is no longer valid, so from
            // then on the caller may retry.
            assertFalse(failure.isValid(refused.timestamp + 7000));
        } finally {
            // Stops the server with no wait for open exchanges.
            refusing.stop(0);
        }
    }
}

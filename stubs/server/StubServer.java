/*
 * Stand-in for the two outside services the app talks to, on 127.0.0.1 (JDK HTTP server):
 * - the card-services API under /goedcservices/ (what way2go.api.url points at); the work is done by
 *   CardServices, on state seeded from stubs/server/card-services.json;
 * - the banner image host (what way2go.banner.url points at): the images that the banners' imageFileURL name;
 * - the protection challenge endpoint that com/welrorel/protection/token/TokenFetcher calls (what
 *   way2go.challenge.url points at): a GET hands out a challenge, a POST of the solved challenge a
 *   token {token, expires_in}. The solution is read, not checked.
 * Tests start it in-process: StubServer.start(0), then apiUrl(), challengeUrl(), the state accessors,
 * stop(). Alone: main(port). Both set way2go.aes.key to a random key when it is not set.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StubServer {

    public static final String DATA_FILE = "stubs/server/card-services.json";
    static final String API = "/goedcservices/";
    static final String CHALLENGE = "/challenge/v1/challenge";
    static final String BANNERS = "/banners/";
    /** Calls whose reply is the model itself, not the ReturnInfo envelope; their errors are BaseInfo {errors:[{code}]}. */
    static final Set<String> BARE = new HashSet<>(Arrays.asList("v1.0/registration", "v1.0/validationType", "v1.0/otherLink",
            "v1.0/securityQuestion", "v1.1/validateSecAnswer", "v1.1/bannerImage", "v1.0/captcha", "v1.0/viewStatement",
            "goedcrecipient/resources/mobile_app_config.json"));
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final CardServices services;
    private boolean verbose;
    /** Tokens the challenge endpoint handed out, and the headers of the last request on each API route. */
    private final List<String> tokens = new ArrayList<>();
    private final Map<String, Headers> headers = new HashMap<>();

    private StubServer(HttpServer http, CardServices services) {
        this.http = http;
        this.services = services;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with state fresh from DATA_FILE (read from the project's folder). */
    public static StubServer start(int port) throws IOException {
        if (System.getProperty("way2go.aes.key") == null) {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            System.setProperty("way2go.aes.key", Base64.getEncoder().encodeToString(key));
        }
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer server = new StubServer(http, new CardServices(JsonParser.parseString(text).getAsJsonObject()));
        http.createContext(API, server::api);
        http.createContext(CHALLENGE, server::challenge);
        http.createContext(BANNERS, server::banner);
        http.start();
        return server;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public String challengeUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CHALLENGE;
    }

    /** The banner image host (what way2go.banner.url points at). */
    public String bannerUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BANNERS.substring(0, BANNERS.length() - 1);
    }

    public void stop() {
        http.stop(0);
    }

    // ---- state, for tests' assertions ----

    /** The live record of the card holder with this login id (null if none); changes show in the next replies. */
    public synchronized JsonObject cardholder(String login) {
        return services.find(login);
    }

    /** The last MFA code issued to this login id, or null. */
    public synchronized String mfaCode(String login) {
        return services.mfaCodes.get(login.toUpperCase());
    }

    /** Messages the service sent (MFA codes, recovered user ids, contact-us mails): {to, channel, subject, text}. */
    public synchronized List<JsonObject> outbox() {
        return services.outbox;
    }

    /** The app configuration that the version gate reads (mutable: versions, accessFlag, ...). */
    public synchronized JsonObject config() {
        return services.data.getAsJsonObject("config");
    }

    /** The bank names by routing number (mutable). */
    public synchronized JsonObject banks() {
        return services.banks();
    }

    /** Marks every open session expired, so the next call with it gets M000. */
    public synchronized void expireSessions() {
        for (JsonObject s : services.sessions.values()) {
            s.addProperty("expired", true);
        }
    }

    /** The tokens the challenge endpoint handed out (one a token exchange), oldest first. */
    public synchronized List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    /** The headers of the last request on this route (the path after apiUrl()), or null if none came. */
    public synchronized Headers headers(String route) {
        return headers.get(route);
    }

    // ---- HTTP ----

    private synchronized void api(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(API.length()).trim();
        headers.put(route, exchange.getRequestHeaders());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        boolean bare = BARE.contains(route);
        int status = 200;
        Object reply;
        try {
            Object value = services.call(route, body, exchange.getRequestHeaders().getFirst("Session-ID"));
            reply = bare || value instanceof byte[] ? value : CardServices.envelope(GSON.toJsonTree(value));
        } catch (CardServices.Fail fail) {
            if (bare || fail.status == 404) {
                // A refused registration comes in a 200 body: the sign-up screen reads it from the
                // request's own callback (naming the fields to check), which HTTP errors don't reach.
                status = route.equals("v1.0/registration") ? 200 : fail.status;
                reply = errors(fail.code);
            } else {
                JsonObject r = new JsonObject();
                r.addProperty("isSuccess", false);
                r.addProperty("errorMsg", fail.getMessage());
                reply = r;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = errors("100");
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + route + " " + text + " -> " + status + " " + (reply instanceof byte[] ? "(pdf)" : reply));
        }
        send(exchange, status, reply instanceof byte[] ? "application/pdf" : "application/json; charset=utf-8",
                reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET: the image at a banner's imageFileURL. */
    private synchronized void banner(HttpExchange exchange) throws IOException {
        try {
            send(exchange, 200, "image/png", services.bannerImage(exchange.getRequestURI().getPath().substring(BANNERS.length())));
        } catch (CardServices.Fail fail) {
            send(exchange, fail.status, "application/json", errors(fail.code).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET: a challenge {id, challenge{session, question}}; POST (the solved challenge): {token, expires_in}. */
    private void challenge(HttpExchange exchange) throws IOException {
        String solution = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject r = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod()) && solution.trim().isEmpty()) {
            send(exchange, 400, "application/json", errors("100").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("GET".equals(exchange.getRequestMethod())) {
            JsonObject challenge = new JsonObject();
            challenge.addProperty("session", UUID.randomUUID().toString());
            challenge.addProperty("question", UUID.randomUUID().toString().replace("-", ""));
            r.addProperty("id", UUID.randomUUID().toString());
            r.add("challenge", challenge);
        }
        r.addProperty("token", UUID.randomUUID().toString());
        r.addProperty("expires_in", 300);
        if ("POST".equals(exchange.getRequestMethod())) {
            synchronized (this) {
                tokens.add(r.get("token").getAsString());
            }
        }
        send(exchange, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject errors(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", "M" + code);
        JsonArray list = new JsonArray();
        list.add(error);
        JsonObject r = new JsonObject();
        r.add("errors", list);
        return r;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server alone: args[0] = port (default 8080; 0 = a free port). Prints the settings the app needs. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        System.out.println("card services: " + server.apiUrl());
        System.out.println("challenge:     " + server.challengeUrl());
        System.out.println("-Dway2go.api.url=" + server.apiUrl() + " -Dway2go.challenge.url=" + server.challengeUrl()
                + " -Dway2go.banner.url=" + server.bannerUrl()
                + " -Dway2go.aes.key=" + System.getProperty("way2go.aes.key"));
    }
}

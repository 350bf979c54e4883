/*
 * One object stands for many small steps of the token exchange, and the kind fixed at construction
 * picks which. The one-argument apply switches on kind to build requests, turn a verification into
 * JSON, parse JSON replies, pass strings and results to TokenFetcher helpers, or complete a
 * future. The two-argument apply always builds a POST request. Exceptions thrown inside a step
 * leave apply through sneakyThrow, so callers get the original exception rather than a wrapper.
 */
package lambda;

import com.welrorel.protection.exchange.ChallengeResponse;
import com.welrorel.protection.json.JsonObjectBuilder;
import com.welrorel.protection.functional.BiFunction;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.g.ChallengeAnswer;
import com.welrorel.protection.g.TokenParser;
import com.welrorel.protection.model.Expiring;
import com.welrorel.protection.model.Payload;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.options.Options;
import com.welrorel.protection.protocol.TokenResponse;
import com.welrorel.protection.protocol.VerificationRequest;
import com.welrorel.protection.token.Token;
import com.welrorel.protection.token.TokenFetcher;

import org.json.JSONObject;

import java.net.URL;
import java.util.concurrent.CompletableFuture;

/**
 * Kind selects the step of a token exchange: 0 GET request for a URL, 1 POST request of a
 * payload, 2 verification request to JSON, 3 JSON to token response, 4 JSON to challenge, 5 URL to
 * URI, 6 client from options, 7 token value, 8 to 10 reading a Cache-Control max-age, 11 and 13
 * success, 12 and 14 failure results, 15 a completed future of the value.
 */
public final class ArgumentKey implements Mapper, ThrowingFunction, BiFunction {
    /**
     * Read only by the one-argument apply; the two-argument apply ignores it.
     */
    public final int kind;

    public ArgumentKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Each case casts value to the type its kind expects, so a mismatched value fails with
        // ClassCastException, which the catch rethrows unchanged.
        try {
            switch (kind) {
                case 0:
                    return TokenFetcher.invokeCreateGetRequest((URL) value);
                case 2:
                    VerificationRequest request = (VerificationRequest) value;
                    return JsonObjectBuilder.create().putString("id", request.id)
                            .putString("solution", request.solution.value).build();
                case 3:
                    // The expiry comes from the token just parsed, the same token the response
                    // carries.
                    Token token = TokenParser.parse((JSONObject) value);
                    return new TokenResponse(Option.of(token), token.expiresIn);
                case 4:
                    JSONObject json = (JSONObject) value;
                    // getString and getJSONObject throw JSONException when id or challenge is
                    // missing, so such a reply ends the step with that exception.
                    return new ChallengeResponse(json.getString("id"),
                            ChallengeAnswer.parseChallenge(json.getJSONObject("challenge")));
                case 5:
                    // toURI throws the checked URISyntaxException for a URL that is not a valid
                    // URI; the catch below lets it through unwrapped.
                    return ((URL) value).toURI();
                case 6:
                    return TokenFetcher.invokeCreateClient((Options) value);
                case 7:
                    return TokenFetcher.invokeTokenValue((Token) value);
                case 8:
                    return TokenFetcher.invokeIsMaxAge((String) value);
                case 9:
                    return TokenFetcher.invokeDirectiveValue((String) value);
                case 10:
                    return TokenFetcher.invokeParseSeconds((String) value);
                // 11 and 13 share one body, as do 12 and 14, so either number of a pair gives the
                // same result.
                case 11:
                case 13:
                    return TokenFetcher.invokeSuccessResult((Expiring) value);
                case 12:
                case 14:
                    return TokenFetcher.invokeFailureResult((ProtectionException) value);
                // Kinds without a case, 1 and 15 among them, come here and get a future already
                // completed with value itself.
                default:
                    return CompletableFuture.completedFuture(value);
            }
        } catch (Exception e) {
            // sneakyThrow never returns, and the throw here only tells the compiler the path ends;
            // its type argument is RuntimeException, so apply needs no throws clause.
            throw ArgumentKey.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public final Object apply(Object url, Object payload) {
        return TokenFetcher.invokeCreatePostRequest((URL) url, (Payload) payload);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the throwable keeps its
        // own type.
        throw (T) thrown;
    }
}

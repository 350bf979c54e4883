package lambda;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.token.TokenFetcher;

/**
 * Runs one token exchange of the bound fetcher with the previous token it is given.
 */
public final class FetcherCall implements ThrowingFunction {
    public final TokenFetcher fetcher;
    public final int kind;

    public FetcherCall(TokenFetcher fetcher, int kind) {
        this.fetcher = fetcher;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object previousToken) {
        return TokenFetcher.invokeFetchToken(fetcher, (Option) previousToken);
    }
}

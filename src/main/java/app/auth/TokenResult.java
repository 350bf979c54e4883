/*
 * Immutable value holding a token, its expiry timestamp and a ResponseCode, with equals, hashCode
 * and toString built from all three fields. empty() returns a Builder whose only field is the
 * expiry, set to 0.
 */
package app.auth;

public final class TokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public TokenResult(String token, long tokenExpirationTimestamp, ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    public static Builder empty() {
        Builder builder = new Builder();
        builder.tokenExpirationTimestamp = 0L;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof TokenResult) {
            TokenResult that = (TokenResult) o;
            // Null-safe comparison: two null tokens or two null codes count as equal, and the
            // timestamp is compared by value.
            return (this.token == null ? that.token == null : this.token.equals(that.token))
                    && this.tokenExpirationTimestamp == that.tokenExpirationTimestamp
                    && (this.responseCode == null ? that.responseCode == null : this.responseCode.equals(that.responseCode));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor chaining runs over the same three fields that equals compares, so
        // equal objects get equal hashes. Null fields contribute 0.
        int h = 1;
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        long x = tokenExpirationTimestamp;
        h *= 1000003;
        // Folds the long's two halves together: x = 2^32 + 5 gives (2^32 + 5) ^ 1 = 2^32 + 4,
        // which casts to 4.
        h ^= (int) (x ^ (x >>> 32));
        h *= 1000003;
        h ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TokenResult{"
                + "token=" + token
                + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
                + ", responseCode=" + responseCode
                + "}";
    }

    /**
     * Collects the fields of a TokenResult; empty() starts one with no expiry.
     */
    public static final class Builder {
        public long tokenExpirationTimestamp;
    }
}

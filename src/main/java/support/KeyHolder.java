package support;

import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.http.UrlConnectionClient;

import java.net.URL;
import java.util.Map;

/**
 * Kind selects the function: 5 iterator of an Iterable, 10 opens a URL's connection, 11 and 12
 * decode a query pair, 13 splits a query, 14 encodes a pair; get() reads the millisecond clock.
 */
public final class KeyHolder implements Mapper, ThrowingFunction, Provider {
    public final int kind;

    public KeyHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 5:
                return ((Iterable) value).iterator();
            case 10:
                return UrlConnectionClient.open((URL) value);
            case 11:
            case 12:
                return Response.decodePair((String) value);
            case 13:
                return Response.splitQuery((String) value);
            default:
                return Response.encodePair((Map.Entry) value);
        }
    }

    @Override
    public final Object get() {
        return Functions.nowMillis();
    }
}

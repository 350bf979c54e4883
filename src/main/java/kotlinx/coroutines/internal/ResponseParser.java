package kotlinx.coroutines.internal;

import app.json.JsonSerializer;

import retrofit2.Response;

/**
 * The parsed reply of a successful call; Retrofit's converter has already read it.
 */
public final class ResponseParser {
    public static Object parse(Response response, JsonSerializer serializer) {
        return response.body();
    }
}

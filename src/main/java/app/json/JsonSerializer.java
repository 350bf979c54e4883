package app.json;

import com.cymelia.epc.way2go.model.v2.BaseInfo;
import com.google.gson.Gson;

/**
 * JSON for the API's bodies: serializes a reply for the logs and reads an error body.
 */
public final class JsonSerializer {
    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public BaseInfo fromJson(String json) {
        return gson.fromJson(json, BaseInfo.class);
    }
}

package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One of Gson's built-in type adapters, picked by the kind number typeadapters.TypeAdapterRegistry
 * gives it; that adapter does the reading and writing.
 */
public final class AdapterFactoryHolder extends TypeAdapter {

    /** Indexed by kind; the kinds the registry doesn't use are null. */
    public static final TypeAdapter[] BUILT_IN = {
        null, TypeAdapters.ATOMIC_INTEGER_ARRAY, TypeAdapters.LONG, null, null,
        TypeAdapters.CHARACTER, TypeAdapters.STRING, new Gson().getAdapter(Number.class),
        TypeAdapters.BIG_DECIMAL, TypeAdapters.BIG_INTEGER, TypeAdapters.STRING_BUILDER,
        TypeAdapters.CLASS, TypeAdapters.STRING_BUFFER, TypeAdapters.URL, TypeAdapters.URI,
        TypeAdapters.INET_ADDRESS, TypeAdapters.UUID, TypeAdapters.CURRENCY, TypeAdapters.CALENDAR,
        TypeAdapters.LOCALE, TypeAdapters.JSON_ELEMENT, TypeAdapters.BIT_SET, TypeAdapters.BOOLEAN,
        TypeAdapters.BOOLEAN_AS_STRING, TypeAdapters.BYTE, TypeAdapters.SHORT, TypeAdapters.INTEGER,
        TypeAdapters.ATOMIC_INTEGER, TypeAdapters.ATOMIC_BOOLEAN
    };

    public final TypeAdapter adapter;

    public AdapterFactoryHolder(int kind) {
        this.adapter = BUILT_IN[kind];
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        adapter.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return adapter.read(in);
    }
}

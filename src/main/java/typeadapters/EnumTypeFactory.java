/*
 * Hands every type token to Gson's built-in enum factory. It gives an adapter for enum classes and
 * null for other types, so Gson moves on to its next factory.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * Gives the adapter for any enum class (Gson's ENUM_FACTORY).
 */
public final class EnumTypeFactory implements TypeAdapterFactory {

    public EnumTypeFactory(int kind) {
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        return TypeAdapters.ENUM_FACTORY.create(gson, typeToken);
    }
}

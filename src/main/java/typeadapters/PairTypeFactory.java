package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * Gives one adapter for two classes: kind 0 for a primitive and its boxed class, any other kind for
 * a class and one subclass (Gson's newFactory and newFactoryForMultipleTypes).
 */
public final class PairTypeFactory implements TypeAdapterFactory {

    public final TypeAdapterFactory factory;

    public PairTypeFactory(Class first, Class second, TypeAdapter adapter, int kind) {
        this.factory = kind == 0 ? TypeAdapters.newFactory(first, second, adapter) : TypeAdapters.newFactoryForMultipleTypes(first, second, adapter);
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        return factory.create(gson, typeToken);
    }
}

package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * Gives the adapter for one class: kind 0 for that class only, any other kind for it and its
 * subclasses (Gson's newFactory and newTypeHierarchyFactory).
 */
public final class SingleTypeFactory implements TypeAdapterFactory {

    public final TypeAdapterFactory factory;

    public SingleTypeFactory(Class type, TypeAdapter adapter, int kind) {
        this.factory = kind == 0 ? TypeAdapters.newFactory(type, adapter) : TypeAdapters.newTypeHierarchyFactory(type, adapter);
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        return factory.create(gson, typeToken);
    }
}

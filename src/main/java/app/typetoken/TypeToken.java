/*
 * Captures a java.lang.reflect.Type for Gson-style use. It stores the canonicalized type, its raw
 * class and a cached hash. The type comes either from a constructor argument or, in the
 * no-argument constructor, from the generic superclass of the subclass being created. Equality and
 * toString both go through $Gson$Types on the canonical type.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken {

    public final Type type;
    public final Class rawType;
    public final int hash;

    /**
     * A null type throws at requireNonNull. The type is canonicalized first so that rawType and
     * hash are derived from the same form that equals compares.
     */
    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public TypeToken() {
        // The type argument is read from the direct anonymous subclass.
        Type superclass = getClass().getGenericSuperclass();
        // A parameterized superclass is used only when its raw type is TypeToken; its first type
        // argument becomes the type.
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterizedSuperclass = (ParameterizedType) superclass;
            if (parameterizedSuperclass.getRawType() == TypeToken.class) {
                this.type = $Gson$Types.canonicalize(parameterizedSuperclass.getActualTypeArguments()[0]);
                this.rawType = $Gson$Types.getRawType(this.type);
                this.hash = this.type.hashCode();
                return;
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException(
                "TypeToken must be created with a type argument: new TypeToken<...>() {}; "
                    + "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved."
            );
        }
        // Reached by a plain new TypeToken() (superclass Object), by deeper subclasses, and by
        // parameterized superclasses whose raw type is not TypeToken.
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    /**
     * Equality compares only the canonical types, and the cached hash comes from the same type, so
     * equal tokens always share a hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeToken) {
            Type other = ((TypeToken) obj).type;
            if ($Gson$Types.equals(type, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}

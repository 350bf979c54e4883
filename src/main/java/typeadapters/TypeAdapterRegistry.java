/*
 * Builds a fixed set of Gson type adapter factories once, when the class is initialized, and
 * exposes them as constants. Each factory pairs a target class, or a primitive with its boxed
 * class, with an AdapterFactoryHolder. That holder is itself a TypeAdapter built from a number it
 * interprets. Some holders are kept bare instead of being wrapped. newFactory and
 * newPrimitiveFactory pass 0 as the last constructor argument, while the InetAddress, Calendar and
 * JsonElement factories are built directly with 1.
 */
package typeadapters;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import json.AdapterFactoryHolder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

public abstract class TypeAdapterRegistry {
    /**
     * nullSafe wraps the holder so a JSON null reads as null and a null value is written as JSON
     * null without reaching the holder. Only the Class, BitSet, three atomic and Currency
     * factories get this wrapping.
     */
    public static final SingleTypeFactory CLASS_ADAPTER =
        TypeAdapterRegistry.newFactory(Class.class, new AdapterFactoryHolder(11).nullSafe());

    public static final SingleTypeFactory BITSET_ADAPTER =
        TypeAdapterRegistry.newFactory(BitSet.class, new AdapterFactoryHolder(21).nullSafe());

    /**
     * Declared without an initializer, like the other such constants here, and assigned in the
     * static block, which runs after every initialized field above it.
     */
    public static final AdapterFactoryHolder BOOLEAN_FACTORY_HOLDER;
    public static final PairTypeFactory BOOLEAN_ADAPTER;

    public static final PairTypeFactory BYTE_ADAPTER;
    public static final PairTypeFactory SHORT_ADAPTER;
    public static final PairTypeFactory INTEGER_ADAPTER;

    public static final SingleTypeFactory ATOMIC_INTEGER_ADAPTER =
        TypeAdapterRegistry.newFactory(AtomicInteger.class, new AdapterFactoryHolder(27).nullSafe());

    public static final SingleTypeFactory ATOMIC_BOOLEAN_ADAPTER =
        TypeAdapterRegistry.newFactory(AtomicBoolean.class, new AdapterFactoryHolder(28).nullSafe());

    public static final SingleTypeFactory ATOMIC_INTEGER_ARRAY_ADAPTER =
        TypeAdapterRegistry.newFactory(AtomicIntegerArray.class, new AdapterFactoryHolder(1).nullSafe());

    public static final AdapterFactoryHolder LONG_FACTORY_HOLDER;

    public static final PairTypeFactory CHARACTER_ADAPTER;
    public static final AdapterFactoryHolder NUMBER_FACTORY_HOLDER;
    public static final AdapterFactoryHolder BIG_DECIMAL_FACTORY_HOLDER;
    public static final AdapterFactoryHolder BIG_INTEGER_FACTORY_HOLDER;

    public static final SingleTypeFactory STRING_ADAPTER;

    public static final SingleTypeFactory STRING_BUILDER_ADAPTER =
        TypeAdapterRegistry.newFactory(StringBuilder.class, new AdapterFactoryHolder(10));

    public static final SingleTypeFactory STRING_BUFFER_ADAPTER =
        TypeAdapterRegistry.newFactory(StringBuffer.class, new AdapterFactoryHolder(12));

    public static final SingleTypeFactory URL_ADAPTER =
        TypeAdapterRegistry.newFactory(URL.class, new AdapterFactoryHolder(13));

    public static final SingleTypeFactory URI_ADAPTER =
        TypeAdapterRegistry.newFactory(URI.class, new AdapterFactoryHolder(14));

    public static final SingleTypeFactory INET_ADDRESS_ADAPTER =
        new SingleTypeFactory(InetAddress.class, new AdapterFactoryHolder(15), 1);

    public static final SingleTypeFactory UUID_ADAPTER =
        TypeAdapterRegistry.newFactory(UUID.class, new AdapterFactoryHolder(16));

    public static final SingleTypeFactory CURRENCY_ADAPTER =
        TypeAdapterRegistry.newFactory(Currency.class, new AdapterFactoryHolder(17).nullSafe());

    /**
     * Covers both Calendar and GregorianCalendar with one holder.
     */
    public static final PairTypeFactory CALENDAR_ADAPTER =
        new PairTypeFactory(Calendar.class, GregorianCalendar.class, new AdapterFactoryHolder(18), 1);

    public static final SingleTypeFactory LOCALE_ADAPTER =
        TypeAdapterRegistry.newFactory(Locale.class, new AdapterFactoryHolder(19));

    public static final AdapterFactoryHolder JSON_ELEMENT_FACTORY_HOLDER;
    public static final SingleTypeFactory JSON_ELEMENT_ADAPTER;

    public static final EnumTypeFactory ENUM_FACTORY;

    /**
     * Factory for exactly one class, always with 0 as the last argument.
     */
    public static SingleTypeFactory newFactory(Class targetClass, TypeAdapter factory) {
        return new SingleTypeFactory(targetClass, factory, 0);
    }

    /**
     * Pairs a primitive type with its wrapper class, such as Boolean.TYPE with Boolean.class,
     * under one holder, with 0 as the last argument.
     */
    public static PairTypeFactory newPrimitiveFactory(Class primitiveClass, Class boxedClass, TypeAdapter factory) {
        return new PairTypeFactory(primitiveClass, boxedClass, factory, 0);
    }

    static {
        AdapterFactoryHolder booleanHolder = new AdapterFactoryHolder(22);
        // A separate instance from booleanHolder, which is the holder the Boolean factory uses;
        // this one is only exposed as a constant.
        BOOLEAN_FACTORY_HOLDER = new AdapterFactoryHolder(23);
        BOOLEAN_ADAPTER = TypeAdapterRegistry.newPrimitiveFactory(Boolean.TYPE, Boolean.class, booleanHolder);
        BYTE_ADAPTER = TypeAdapterRegistry.newPrimitiveFactory(Byte.TYPE, Byte.class, new AdapterFactoryHolder(24));
        SHORT_ADAPTER = TypeAdapterRegistry.newPrimitiveFactory(Short.TYPE, Short.class, new AdapterFactoryHolder(25));
        INTEGER_ADAPTER = TypeAdapterRegistry.newPrimitiveFactory(Integer.TYPE, Integer.class, new AdapterFactoryHolder(26));
        // The long, number, BigDecimal and BigInteger holders are stored bare, not wrapped in a
        // factory by this class.
        LONG_FACTORY_HOLDER = new AdapterFactoryHolder(2);
        CHARACTER_ADAPTER = TypeAdapterRegistry.newPrimitiveFactory(Character.TYPE, Character.class, new AdapterFactoryHolder(5));
        STRING_ADAPTER = TypeAdapterRegistry.newFactory(String.class, new AdapterFactoryHolder(6));
        NUMBER_FACTORY_HOLDER = new AdapterFactoryHolder(7);
        BIG_DECIMAL_FACTORY_HOLDER = new AdapterFactoryHolder(8);
        BIG_INTEGER_FACTORY_HOLDER = new AdapterFactoryHolder(9);
        JSON_ELEMENT_FACTORY_HOLDER = new AdapterFactoryHolder(20);
        // Must come after the line above, because reading JSON_ELEMENT_FACTORY_HOLDER before its
        // assignment would pass null.
        JSON_ELEMENT_ADAPTER = new SingleTypeFactory(JsonElement.class, TypeAdapterRegistry.JSON_ELEMENT_FACTORY_HOLDER, 1);
        ENUM_FACTORY = new EnumTypeFactory(2);
    }
}

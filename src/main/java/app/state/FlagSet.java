package app.state;

import java.util.LinkedHashMap;

/**
 * An insertion-ordered map; the flag tells whether it takes null values.
 */
public final class FlagSet extends LinkedHashMap {
    public final boolean allowNullValues;

    public FlagSet(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }
}

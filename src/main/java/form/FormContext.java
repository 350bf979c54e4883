/*
 * Maps a Long amount of the bound TimeUnit to milliseconds; with TimeUnit.SECONDS, 2 becomes 2000.
 */
package form;

import com.welrorel.protection.functional.Mapper;

import java.util.concurrent.TimeUnit;

/**
 * Converts an amount of the bound unit to milliseconds.
 */
public final class FormContext implements Mapper {
    public final int kind;
    public final TimeUnit unit;

    public FormContext(int kind, TimeUnit unit) {
        this.kind = kind;
        this.unit = unit;
    }

    @Override
    public final Object apply(Object amount) {
        // An input that is not a Long throws ClassCastException here.
        return unit.toMillis(((Long) amount).longValue());
    }
}

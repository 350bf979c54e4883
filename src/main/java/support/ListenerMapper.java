package support;

import com.welrorel.protection.android.sensors.SensorEntry;

import java.util.function.Function;

/**
 * A sensor entry's recorder, with the readings it holds.
 */
public final class ListenerMapper implements Function {
    @Override
    public final Object apply(Object entry) {
        return ((SensorEntry) entry).getSource();
    }
}

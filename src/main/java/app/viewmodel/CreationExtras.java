package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values handed to a view model initializer, each under its ExtrasKey.
 */
public abstract class CreationExtras {
    public final Map extras = new LinkedHashMap();
}

/*
 * Pairs an ApiLogHelper with a ConfigApi field its constructor leaves unset.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.network.api.ConfigApi;

public final class AltAuthService extends ApiLogHelper {
    public ConfigApi api;

    public AltAuthService(int i) {
        super(i);
    }
}

/*
 * Holds a CardSuspendApi field left unset by its constructor; ApiCallback reports through this
 * service.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.network.api.CardSuspendApi;

public final class ReturnService extends ApiLogHelper {
    public CardSuspendApi api;

    public ReturnService(int i) {
        super(i);
    }
}

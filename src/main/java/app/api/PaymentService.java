package app.api;

import app.compat.ApiLogHelper;
import app.network.api.StatementApi;

public final class PaymentService extends ApiLogHelper {
    public StatementApi api;

    /**
     * Passes i to ApiLogHelper; api is left null until assigned.
     */
    public PaymentService(int i) {
        super(i);
    }
}

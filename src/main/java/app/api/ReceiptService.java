/*
 * Pairs an ApiLogHelper with a BannerApi field its constructor leaves unset.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.network.api.BannerApi;

public final class ReceiptService extends ApiLogHelper {
    public BannerApi api;

    public ReceiptService(int i) {
        super(i);
    }
}

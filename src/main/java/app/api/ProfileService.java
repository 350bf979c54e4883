package app.api;

import app.compat.ApiLogHelper;
import app.network.api.AccountService;
import retrofit2.Retrofit;

public final class ProfileService extends ApiLogHelper {
    public final AccountService api;

    public ProfileService(Retrofit retrofit) {
        // Passes 14 to ApiLogHelper and builds the AccountService proxy from retrofit.
        super(14);
        this.api = (AccountService) retrofit.create(AccountService.class);
    }
}

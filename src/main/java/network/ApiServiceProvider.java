/*
 * Builds a new API service each time get is called, always taking the Retrofit instance from
 * retrofitProvider first. Types 0 and 1 receive Retrofit itself. The others are constructed with
 * 14 and then get their api field, an interface created from that Retrofit.
 */
package network;

import app.api.AltAuthService;
import app.api.CancelReplaceService;
import app.api.DeviceService;
import app.api.PaymentService;
import app.api.SessionService;
import app.network.api.CardReplaceApi;
import app.network.api.ConfigApi;
import app.network.api.StatementApi;

import javax.inject.Provider;

import module.ServiceModule;

import retrofit2.Retrofit;

/**
 * The counterpart of RetrofitServiceProvider for the other services, picked by type: 0
 * SessionService, 1 DeviceService, 2 PaymentService, 3 CancelReplaceService, and anything else
 * AltAuthService.
 */
public final class ApiServiceProvider implements Provider {
    public final int type;
    public final ServiceModule module;
    public final Provider retrofitProvider;

    public ApiServiceProvider(ServiceModule module, Provider retrofitProvider, int type) {
        this.type = type;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) retrofitProvider.get();
        switch (type) {
            case 0:
                return new SessionService(retrofit);
            case 1:
                return new DeviceService(retrofit);
            case 2:
                // Types 3 and the default follow the same order: construct, then assign an api
                // made by retrofit.create, so all three use that Retrofit's base URL and client.
                PaymentService payment = new PaymentService(14);
                payment.api = retrofit.create(StatementApi.class);
                return payment;
            case 3:
                CancelReplaceService cancelReplace = new CancelReplaceService(14);
                cancelReplace.api = retrofit.create(CardReplaceApi.class);
                return cancelReplace;
            default:
                AltAuthService config = new AltAuthService(14);
                config.api = retrofit.create(ConfigApi.class);
                return config;
        }
    }
}

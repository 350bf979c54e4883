/*
 * A single Provider class whose type value, fixed at construction, picks the service that get()
 * builds. Each get() asks retrofitProvider for a Retrofit and returns a new service: type 0 gives
 * ProfileService, 1 gives ReceiptService with BannerApi, 2 gives ReturnService with
 * CardSuspendApi, 3 gives AltAuthCheckService, and any other value gives SecurityService.
 */
package network;

import app.network.api.BannerApi;
import app.network.api.CardSuspendApi;

import module.ServiceModule;

import retrofit2.Retrofit;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.ReceiptService;
import app.api.ReturnService;
import app.api.SecurityService;

import app.ui2.CommonHelpers;

import javax.inject.Provider;

public final class RetrofitServiceProvider
  implements Provider
{
  public final int type;
  public final ServiceModule module;
  public final Provider retrofitProvider;
  
  public RetrofitServiceProvider(ServiceModule paramServiceModule, Provider paramProvider, int paramInt)
  {
    type = paramInt;
    module = paramServiceModule;
    retrofitProvider = paramProvider;
  }
  
  @Override
  public final Object get()
  {
    Object localObject1 = null;
    Object localObject2;
    
    switch (type)
    {
    default: 
      localObject2 = (Retrofit)retrofitProvider.get();
      return new SecurityService((Retrofit)localObject2);
    case 3: 
      localObject2 = (Retrofit)retrofitProvider.get();
      return new AltAuthCheckService((Retrofit)localObject2);
    case 2: 
      localObject2 = (Retrofit)retrofitProvider.get();
      // Only this branch passes the Retrofit to CommonHelpers.checkParameterNotNull before using
      // it.
      CommonHelpers.checkParameterNotNull("restAdapter", (Retrofit)localObject2);
      localObject1 = new ReturnService(14);
      // Retrofit.create generates an implementation of the interface; it is stored in the api
      // field after construction, not passed to the constructor.
      localObject2 = ((Retrofit)localObject2).create(CardSuspendApi.class);
      ((ReturnService)localObject1).api = (CardSuspendApi)localObject2;
      return localObject1;
    case 1: 
      localObject2 = (Retrofit)retrofitProvider.get();
      localObject1 = new ReceiptService(14);
      localObject2 = ((Retrofit)localObject2).create(BannerApi.class);
      ((ReceiptService)localObject1).api = (BannerApi)localObject2;
      return localObject1;
    case 0: 
    }
    // Case 0 has an empty body, so it falls out of the switch to here; negative values and values
    // above 3 go to default instead.
    localObject2 = (Retrofit)retrofitProvider.get();
    return new ProfileService((Retrofit)localObject2);
  }
}

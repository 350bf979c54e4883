/*
 * Describes the client telemetry binder service to the ServiceClient base: its descriptor, start
 * action, minimum APK version, features, account requirement and the extra bundle sent when
 * connecting. The constructor passes the constant 270 to the base and keeps the options, which
 * only buildExtraBundle reads. createServiceInterface turns the returned binder into a
 * TelemetryServiceProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import calls.ConnectionFailureListener;
import calls.ConnectionListener;

import features.ApiFeature;

import service.ClientConfig;
import service.ServiceClient;
import service.TelemetryOptions;

import support.TelemetryFeatures;

public final class TelemetryServiceClient extends ServiceClient
{
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        super(context, looper, 270, config, connectionListener, failureListener);
        this.options = options;
    }

    @Override
    public final Bundle buildExtraBundle()
    {
        TelemetryOptions options = this.options;
        // Fails with a NullPointerException when no options were supplied.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.apiName;
        // The api entry is added only when a name is set; otherwise the bundle is empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder)
    {
        TelemetryServiceProxy proxy;
        // A null binder gives a null interface. A local interface that is already a proxy is
        // reused; otherwise the binder is wrapped in a new proxy under the same descriptor.
        if(iBinder == null)
        {
            proxy = null;
        } else
        {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if((iInterface instanceof TelemetryServiceProxy))
            {
                proxy = (TelemetryServiceProxy)iInterface;
            } else
            {
                proxy = new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
            }
        }
        return proxy;
    }

    @Override
    public final int getMinApkVersion()
    {
        // The base compares installed versions against this fixed value.
        return 203400000;
    }

    @Override
    public final ApiFeature[] getApiFeatures()
    {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor()
    {
        // Must match the descriptor used in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction()
    {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresAccountPermission()
    {
        // Always true for this service.
        return true;
    }
}

/*
 * OkHttp interceptor that replaces headers on each outgoing request and then passes it down the
 * chain. Every request gets Cache-Control no-cache, a User-Agent that carries the OS release,
 * X-D-Token from ApiTokenHolder.token, and FLAG-NEW-INDEX set to 1. A request carries Session-ID
 * when a session id exists and Device-ID when none does.
 */
package network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import session.SessionHolder;

public final class SessionHeaderInterceptor
  implements Interceptor
{
  public final ApiTokenHolder tokenHolder;
  
  public SessionHeaderInterceptor(ApiTokenHolder paramApiTokenHolder)
  {
    tokenHolder = paramApiTokenHolder;
  }
  
  @Override
  public final Response intercept(Interceptor.Chain paramChain) throws IOException
  {
    Request localRequest = paramChain.request();
    // Read from the singleton on each request, so a newly set or cleared session id takes effect
    // on the next call.
    Object localObject1 = SessionHolder.getInstance().sessionId;
    Object localObject2 = localRequest.url().toString();
    Request.Builder localBuilder1;
    if (localObject1 != null)
    {
      // header() replaces any earlier value with the same name instead of adding a second one.
      localBuilder1 = localRequest.newBuilder().header("Session-ID", (String)localObject1).header("Cache-Control", "no-cache");
      localObject1 = localBuilder1.header("User-Agent", "Way2Go/3.2.0; Android/" + Build.VERSION.RELEASE).header("X-D-Token", ApiTokenHolder.token).header("FLAG-NEW-INDEX", "1").url((String)localObject2).build();
      return paramChain.proceed((Request)localObject1);
    }
    Request.Builder localBuilder2 = localRequest.newBuilder().header("Cache-Control", "no-cache");
    // OkHttp rejects a null header value, so deviceId and the static token must be set before a
    // request made without a session.
    localObject1 = localBuilder2.header("User-Agent", "Way2Go/3.2.0; Android/" + Build.VERSION.RELEASE).header("X-D-Token", ApiTokenHolder.token).header("Device-ID", SessionHolder.getInstance().deviceId).header("FLAG-NEW-INDEX", "1").url((String)localObject2).build();
    return paramChain.proceed((Request)localObject1);
  }
}

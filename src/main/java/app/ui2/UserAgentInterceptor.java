/*
 * Adds a User-Agent header to every request that passes through this OkHttp interceptor. The
 * header is built from a fixed app name, a fixed version and the Android release, and header()
 * replaces any earlier User-Agent value.
 */
package app.ui2;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final VersionChecker versionChecker;

    public UserAgentInterceptor(VersionChecker versionChecker) {
        this.versionChecker = versionChecker;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is copied into a builder because requests are immutable; the rebuilt copy is
        // what proceeds down the chain.
        Request.Builder newRequest = chain.request().newBuilder();
        String userAgent = getUserAgent();
        newRequest.header("User-Agent", userAgent);
        return chain.proceed(newRequest.build());
    }

    private String getUserAgent() {
        // With release 13 the value ends in "/3.2.0; Android/13".
        String userAgent = "Way2Go";
        userAgent += "/" + "3.2.0";
        userAgent += "; Android" + "/" + Build.VERSION.RELEASE;
        return userAgent;
    }
}

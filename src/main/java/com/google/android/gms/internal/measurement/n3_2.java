package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

import app.apierror.ApiErrorCode;
import app.events.ApiErrorEvent;

import callbacks.ActivityResultCallbacks;

import com.welrorel.protection.android.Protection;
import com.welrorel.protection.model.ProtectionException;

import java.net.URL;

import network.ApiTokenHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * The request gate: every request waits for a fresh protection token. EpcContainer sets c and d at
 * start; a holds AppModule's cached flag overrides.
 */
public class n3_2 {
    public static Protection c;
    public static URL d;
    public static w3_2 a;

    /**
     * Gets the token off the main thread (getToken blocks), stores it for SessionHeaderInterceptor,
     * then lets the host send its request on the main thread. Without a token nothing is sent: the
     * screen hears of it as of a call that failed (the server error, on the main thread).
     */
    public static void k(ActivityResultCallbacks host) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String token = c.getToken();
                main.post(() -> {
                    ApiTokenHolder.token = token;
                    host.proceed();
                });
            } catch (ProtectionException e) {
                ApiErrorEvent event = new ApiErrorEvent();
                event.errorCode = ApiErrorCode.ApiError_UnknownServerError;
                main.post(() -> EventBus.getDefault().post(event));
            }
        }).start();
    }
}

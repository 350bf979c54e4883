/*
 * Serves three unrelated roles chosen by its kind and target: a validation callback that forwards
 * button state to one of several screens, a data-binding text listener, and a Provider that builds
 * the Retrofit client. kind only matters to the first two; get ignores it and treats target as an
 * ApiTokenHolder. Whoever creates one must pair the kind with a target of the matching type, or
 * the casts below throw ClassCastException.
 */
package com.cymelia.epc.way2go.activity.add_mobile_number;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.form.MaskedInputBinding;

import com.cymelia.epc.way2go.activity.multi_factor_authentication.EnterVerificationCodeActivity;
import com.cymelia.epc.way2go.activity.recover.ResetPasswordPersonalInfoActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCredentialsActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpEmailActivity;

import listener.ToggleCallback;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import network.SslSocketConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import network.ApiTokenHolder;
import network.SessionHeaderInterceptor;

import javax.inject.Provider;

public final class ConfigurableProvider implements ToggleCallback, InverseBindingListener, Provider {

	/**
	 * Selects the branch in setDoneButtonEnabled and onChange; get never reads it.
	 */
	public final int kind;
	public final Object target;

	public ConfigurableProvider(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void setDoneButtonEnabled(boolean enabled) {
		switch(kind) {
			case 0:
				final AddMobileNumberActivity activity = (AddMobileNumberActivity) target;
				activity.updateDoneButton(enabled);
				if (activity.saveButton != null) {
					activity.setButtonState(enabled, activity.saveButton);
				}
				return;

			case 1:
				EnterVerificationCodeActivity.updateSubmitState((EnterVerificationCodeActivity) target, enabled);
				break;

			case 3:
				SignUpAuthActivity.updateButtons((SignUpAuthActivity)target, enabled);
				break;
			case 5:
				SignUpCredentialsActivity.setLoadingState((SignUpCredentialsActivity)target, enabled);
				break;
			case 2:
				ResetPasswordPersonalInfoActivity.setContinueLoading((ResetPasswordPersonalInfoActivity)target, enabled);
				break;

			case 4:
				// The enabled flag is not passed on for this kind.
				SignUpCardCvvActivity.updateButtons((SignUpCardCvvActivity) target);
				break;

			// Any kind other than 0 to 5 (6) is SignUpEmailActivity.
			default:
				SignUpEmailActivity.setLoadingState((SignUpEmailActivity)target, enabled);
		}
	}

	/**
	 * As a field model's validation listener (kind 4) it updates the card screen's buttons; as a
	 * data-bound field's text listener (kind 7) it copies the typed text into the field's model.
	 */
	@Override
	public final void onChange() {
		if (kind == 4) {
			SignUpCardCvvActivity.updateButtons((SignUpCardCvvActivity) target);
		} else {
			// Every kind but 4 lands here, so the target must be a MaskedInputBinding; if there is
			// no model yet, the typed text is dropped.
			final MaskedInputBinding binding = (MaskedInputBinding) target;
			if (binding.model != null) {
				binding.model.value = TextViewBindingAdapter.getTextString(binding.inputView);
			}
		}
	}

	@Override
	public final Object get() {
		final Retrofit build;
		final ApiTokenHolder apiTokenHolder = (ApiTokenHolder) target;
		// Each call builds a new client and Retrofit instance, with the token holder given to the
		// session header interceptor.
		final SessionHeaderInterceptor sessionHeaderInterceptor = new SessionHeaderInterceptor(apiTokenHolder);
		final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		// At level NONE the logging interceptor writes nothing.
		interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		SslSocketConfig socketFactory;
		try {
			socketFactory = new SslSocketConfig();
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers, trust managers and random source make the TLS context use the
			// platform defaults. If any step throws, the client is built below without a custom
			// socket factory.
			sslContext.init(null, null, null);
			socketFactory.delegate = sslContext.getSocketFactory();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			socketFactory = null;
		}
		final OkHttpClient.Builder addInterceptor;
		final OkHttpClient okHttpClient;
		if (socketFactory != null) {
			addInterceptor = new OkHttpClient().newBuilder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).addInterceptor(interceptor).addInterceptor(sessionHeaderInterceptor);
			final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			X509TrustManager trustManager;
			try {
				final TrustManagerFactory instance = TrustManagerFactory.getInstance(defaultAlgorithm);
				// A null key store makes the factory use the system's default trust store. OkHttp
				// takes a single X509TrustManager alongside a custom socket factory, so any other
				// result fails here.
				instance.init((KeyStore)null);
				final TrustManager[] trustManagers = instance.getTrustManagers();
				if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
					throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
				}
				trustManager = (X509TrustManager) trustManagers[0];
			}
			catch (GeneralSecurityException ex) {
				// A checked security failure becomes an unchecked AssertionError, so get declares
				// no exceptions.
				throw new AssertionError();
			}
			okHttpClient = addInterceptor.sslSocketFactory(socketFactory, trustManager)
					.build();
		}
		else {
			// Same timeouts and interceptors as above, only without the custom socket factory.
			okHttpClient = new OkHttpClient().newBuilder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).addInterceptor(interceptor).addInterceptor(sessionHeaderInterceptor).build();
		}
		final GsonBuilder jsonBuilder = new GsonBuilder();
		jsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
		jsonBuilder.setLenient();
		jsonBuilder.disableHtmlEscaping();
		// The base URL comes from the way2go.api.url system property, or else a built-in default;
		// Retrofit rejects a base URL that does not end in a slash.
		build = new Retrofit.Builder().baseUrl(System.getProperty("way2go.api.url", "https://services.example/api/")).client(okHttpClient).addConverterFactory(GsonConverterFactory.create(jsonBuilder.create())).build();
		if (build == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return build;
	}
}

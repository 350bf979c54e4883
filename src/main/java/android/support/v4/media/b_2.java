/*
 * Wires one screen's helpers: each is made from the module's context the first time its provider's
 * get() is called, and DoubleCheck keeps it after that. The AuthFlowContext and VersionChecker
 * providers pull their parts through the other wrapped providers, so the constructor only has to
 * assign every field before any get() runs.
 */
package android.support.v4.media;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cymelia.epc.way2go.helper.WebConsentHelper;

import app.install.PersistedInstallation;
import app.ui2.ActivityNavigator;
import app.ui2.AuthFlowContext;
import app.ui2.DialogHost;
import app.ui2.InputFilterProvider;
import app.ui2.ProgressIndicator;
import app.ui2.VersionChecker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import network.AppModule;

import version.VersionInfo;

/**
 * A screen's component, built by di.ServiceBuilder. Each provider makes its helper once, on the
 * module's context (the screen), so the helpers of one screen share one navigator, DialogHost and
 * ProgressIndicator.
 */
public final class b_2 {
    public final Provider<ActivityNavigator> navigatorProvider;
    public final Provider<DialogHost> dialogHostProvider;
    public final Provider<ProgressIndicator> progressIndicatorProvider;
    public final Provider<AuthFlowContext> authFlowContextProvider;
    public final Provider<VersionChecker> versionCheckerProvider;
    public final Provider<InputFilterProvider> inputFilterProvider;
    public final Provider<WebConsentHelper> webConsentHelperProvider;

    @SuppressWarnings("unchecked")
    public b_2(AppModule module) {
        // Final so the lambdas can capture it.
        final Context context = module.context;
        Provider<ActivityNavigator> navigator = () -> new ActivityNavigator(context);
        // Assigned before the DialogHost provider is built, since that provider is given this
        // wrapped one and must reach the same navigator.
        navigatorProvider = DoubleCheck.provider(navigator);
        Provider<DialogHost> dialogHost = new PersistedInstallation(module, navigatorProvider);
        dialogHostProvider = DoubleCheck.provider(dialogHost);
        Provider<ProgressIndicator> progress = () -> new ProgressIndicator(context);
        progressIndicatorProvider = DoubleCheck.provider(progress);
        // Reads the provider fields when get() runs, not when the lambda is made, so it sees the
        // wrapped providers and shares their instances.
        Provider<AuthFlowContext> authFlow = () -> {
            AuthFlowContext flow = new AuthFlowContext(context);
            // Each flow starts with its own empty argument Bundle.
            flow.authArguments = new Bundle();
            flow.navigator = navigatorProvider.get();
            flow.progressIndicator = progressIndicatorProvider.get();
            // The DialogHost also serves as the auth callback.
            flow.authCallback = dialogHostProvider.get();
            return flow;
        };
        authFlowContextProvider = DoubleCheck.provider(authFlow);
        Provider<VersionChecker> versionChecker = () -> {
            VersionChecker checker = new VersionChecker(context);
            checker.dialogs = dialogHostProvider.get();
            // Version state is the process-wide VersionInfo instance, shared beyond this screen.
            checker.versionState = VersionInfo.getInstance();
            return checker;
        };
        versionCheckerProvider = DoubleCheck.provider(versionChecker);
        Provider<InputFilterProvider> inputFilter = () -> new InputFilterProvider(context);
        inputFilterProvider = DoubleCheck.provider(inputFilter);
        Provider<WebConsentHelper> webConsent = () -> {
            WebConsentHelper helper = new WebConsentHelper(context);
            // The inflater and the host context both come from this screen's context.
            helper.inflater = LayoutInflater.from(context);
            helper.hostContext = context;
            return helper;
        };
        webConsentHelperProvider = DoubleCheck.provider(webConsent);
    }
}

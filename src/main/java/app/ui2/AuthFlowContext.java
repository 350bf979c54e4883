/*
 * Runs the alternate-authentication step that guards a secured screen. launchAuthScreen stores the
 * target controller, title and mode in authArguments, builds the request form, shows progress and
 * sets isAwaitingResult; proceed then sends whichever request the flags choose. onAuthSuccess
 * forwards the result to a signup-auth or security-challenge screen, and onAuthError shows the
 * server message. The authMode key in authArguments marks a flow in progress: it is set at launch
 * and removed when either outcome clears the bundle.
 */
package app.ui2;


import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.security.SecurityChallengeActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.GetAltAuthInfoForm;

import host.AltAuthFragmentHost;
import host.PinChangeListener;

import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;

import callbacks.ActivityResultCallbacks;

import app.apierror.ApiErrorCode;

import pin.PinScreenType;

public final class AuthFlowContext extends ContextWrapper implements PinChangeListener, ActivityResultCallbacks, AltAuthFragmentHost {

    /**
     * Every collaborator field is public and left null by the constructor, so the owner must
     * assign them all before launchAuthScreen, proceed or a result callback runs.
     */
    public GetAltAuthInfoForm altAuthForm;
    public Bundle authArguments;
    public AltAuthCheckService authViewModel;
    public DialogHost authCallback;
    /**
     * isAwaitingResult and isLoadingAltAuth pick the request proceed sends; the first wins when
     * both are true.
     */
    public boolean isAwaitingResult;
    public ProgressIndicator progressIndicator;
    public ActivityNavigator navigator;
    public boolean isLoadingAltAuth;

    public AuthFlowContext(Context base) {
        super(base);
    }

    @Override
    public final void proceed() {
        // With neither flag set, proceed sends nothing.
        if (isAwaitingResult) {
            AltAuthCheckService authService = authViewModel;
            GetAltAuthInfoForm form = altAuthForm;
            authService.api.getAltAuthInfo(form).enqueue(new ApiResponseCallback(authService, this, 0));
        } else if (isLoadingAltAuth) {
            AltAuthCheckService authService = authViewModel;
            authService.api.checkCardReplaceEligibility().enqueue(new ApiResponseCallback(authService, this, 3));
        }
    }

    @Override
    public final void onAuthFailure(ApiErrorCode errorResponse) {
    }

    @Override
    public final void onAuthSuccess(AltAuthInfo altAuthInfo) {
        Bundle extras = authArguments;
        // No authMode key means no launch is pending, so a late or repeated success is dropped.
        if (!extras.containsKey("authMode")) {
            return;
        }

        int authMode = authArguments.getInt("authMode", 0);
        ActivityNavigator activityNavigator = navigator;

        // authMode holds a string resource id, as launchAuthScreen stores it, so it is compared
        // with a resource id and not with mode text.
        if (authMode == R.string.securityMode_getAltAuthModeCancelAndReplaceCard) {
            AuthTypeInfo authTypeInfo = new AuthTypeInfo();
            authTypeInfo.setCheckUniqueId(altAuthInfo.getCheckUniqueId());
            authTypeInfo.setCheckSSN(altAuthInfo.getCheckSSN());
            authTypeInfo.setCheckDOB(altAuthInfo.getCheckDOB());
            authTypeInfo.setCheckZip(altAuthInfo.getCheckZip());

            Bundle extras2 = authArguments;
            String authTypeKey = AppConstants.PREFERENCES_KEY;
            extras2.putSerializable("authTypeInfo", authTypeInfo);
            authArguments.putString("FROM_BUNDLE_KEY", "fromMenuItem");
            activityNavigator.startActivityWithExtras(authArguments, SignUpAuthActivity.class);
        } else {
            Bundle extras3 = authArguments;
            extras3.putSerializable("altAuthInfo", altAuthInfo);
            activityNavigator.startActivityWithExtras(authArguments, SecurityChallengeActivity.class);
        }

        // Clearing after the start is fine because putExtras copied the entries into the intent;
        // it also removes authMode so launchAuthScreen accepts the next launch.
        Bundle extras4 = authArguments;
        extras4.clear();

        progressIndicator.hideProgress();
    }

    @Override
    public final void onAuthError(ApiErrorCode errorResponse) {
        progressIndicator.hideProgress();
        // Clearing removes authMode, so a failed attempt does not block the next launch.
        authArguments.clear();

        String errorMessage = getString(errorResponse.messageId);

        DialogHost callbacks = authCallback;
        callbacks.showMessage(errorMessage);
    }

    public final void launchAuthScreen(PinScreenType pinScreenType, Boolean registrationFlow, int authMode, Class<?> securedController, String navigationTitle) {
        // A present authMode key means an earlier launch has not finished, so repeated calls are
        // ignored.
        if (authArguments.containsKey("authMode")) {
            return;
        }

        // The form carries the mode's text while authArguments keeps its resource id; for example
        // authMode 3 stores the change-PIN string id and sends that string's text.
        int authModeResId = CommonHelpers.toAuthMode(authMode);
        altAuthForm = new GetAltAuthInfoForm();
        altAuthForm.setMode(getString(authModeResId));

        authArguments.putString("securedController", securedController.getName());
        authArguments.putString("navigationTitle", navigationTitle);
        authArguments.putInt("authMode", CommonHelpers.toAuthMode(authMode));

        if (pinScreenType != null) {
            authArguments.putSerializable("pinScreenType", pinScreenType);
        }

        if (registrationFlow != null) {
            authArguments.putBoolean("registrationFlow", registrationFlow);
        }

        String baseActivityScreen = getString(R.string.screen_base_activity);
        AppConstants.screenName = baseActivityScreen;

        progressIndicator.showProgress();
        // Clearing isLoadingAltAuth makes the next proceed send getAltAuthInfo rather than the
        // card-replace check.
        isLoadingAltAuth = false;
        isAwaitingResult = true;
        n3_2.k(this);
    }
}

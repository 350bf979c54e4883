/*
 * Runs the second login screen. It shows the security image and alias passed from the previous
 * screen, takes the password, and routes the user on from the server's reply. The isPasswordStep
 * flag decides what proceed sends. After Done, it sends the encrypted password; after
 * forgot-password, it sends an auth-type lookup for the login name. Replies come back through the
 * LoginCallbacks, ErrorCallbacks and AuthTypeCallbacks methods. A successful login leads to MFA, a
 * forced password change, PIN activation or the transactions screen, and a finished password
 * change returns through onActivityResult.
 */
package com.cymelia.epc.way2go.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import contracts.AuthTypeCallbacks;
import contracts.ErrorCallbacks;
import contracts.LoginCallbacks;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.WebViewActivity;
import com.cymelia.epc.way2go.activity.multi_factor_authentication.MultiFactorAuthActivity;
import com.cymelia.epc.way2go.activity.recover.ResetPasswordCvvActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityPasswordActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.CheckLoginForm;
import com.cymelia.epc.way2go.model.CheckPasswordForm;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import app.ui2.AppConstants;
import app.ui2.CommonHelpers;

import di.AppComponent;

import androidx.appcompat.app.AlertDialog;

import app.apierror.ApiErrorCode;

import state.FeatureAccessHolder;

import html.HtmlUtils;

import app.backdrop.BackdropCatalog;
import app.mapping.CodeMap;

import javax.inject.Provider;

import java.text.SimpleDateFormat;

import app.login.PasswordDialogClickListener;

import app.compat.ApiLogHelper;

import app.network.ResponseCallback;

import pin.PinScreenType;

import callbacks.ActivityResultCallbacks;

import app.api.AltAuthService;
import app.api.SessionService;

import app.alerts.AppUtils;

public class LoginPasswordActivity extends BaseActivity implements LoginCallbacks, ErrorCallbacks, AuthTypeCallbacks, ActivityResultCallbacks {

    public static final int UNSET_FLAG = 0;
    /**
     * The generated LoginPasswordActivity_ViewBinding assigns these fields directly, so they must
     * stay non-private and keep these IDs; a view missing from the layout makes binding throw.
     */
    @BindView(R.id.loginConfirmation_input)
    EditText passText;
    @BindView(R.id.loginConfirmation_securityImageView)
    ImageView securityImageView;
    @BindView(R.id.loginConfirmation_securityImage_label)
    TextView securityImage_label;
    /**
     * Kept from the last successful login so that onActivityResult can make the same
     * PIN-or-transactions choice after a password change; if it is null there, the
     * unknown-server-error message is shown.
     */
    public AccountSummaryInfo accountSummaryInfo;
    /**
     * Set from the CHECK_LOGIN_FORM extra in onCreate. It is sent unchanged with the password,
     * upper-cased for the auth-type lookup, and passed on to the MFA and CVV reset screens.
     */
    public String loginName;
    /**
     * Its api field issues both requests in proceed, and it is handed to each ResponseCallback.
     */
    public SessionService presenter;
    /**
     * Chooses which request proceed sends. Only doneTapped sets it; forgot-password and each
     * password submit clear it.
     */
    public boolean isPasswordStep = false;

    /**
     * If the network check fails, this returns before the flag or the progress indicator changes.
     * Otherwise the flag is set first, so a following proceed sends the password.
     */
    @OnClick
    public void doneTapped() {
        if (!checkNetworkConnection())
            return;
        isPasswordStep = true;
        lifecycleHelper.showProgress();

        dialogHelper.hideKeyboard(passText.getWindowToken());
        AppConstants.screenName = getString(R.string.screen_login_password);
        n3_2.k(this);
    }

    @Override
    public final void proceed() {
        // Reading the flag also resets it, so each Done tap yields at most one password submit; a
        // later proceed without another Done falls back to the lookup branch.
        if (isPasswordStep) {
            isPasswordStep = false;
            CheckPasswordForm checkPasswordform = new CheckPasswordForm();
            checkPasswordform.setLogin(loginName);

            // Only the AES-encrypted form of the typed password goes into the request; the login
            // name is sent in its original case.
            checkPasswordform.setPassword(AppUtils.encryptAes(passText.getText().toString()));

            presenter.api.checkPasswordLegacy(checkPasswordform).enqueue(new ResponseCallback(presenter, this, 18));

        } else {
            // The lookup upper-cases the login name, so "abc1" is sent as "ABC1", unlike in the
            // password branch.
            CheckLoginForm loginForm = new CheckLoginForm(this.loginName.toUpperCase());

            presenter.api.getAuthInfo(loginForm).enqueue(new ResponseCallback(presenter, this, 22));
        }
    }

    @Override
    public final void onLoginSuccess(LoginPasswdReturnInfo data) {
        SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
        FirebaseAnalytics.getInstance(this).logEvent("flow_forgot_password", Analytics.createEventBundle(true));

        // Progress is hidden before the null check so that a null reply doesn't leave the
        // indicator showing; a null reply then just returns, and the user stays on this screen.
        lifecycleHelper.hideProgress();
        if (data == null)
            return;
        // A null MFA flag counts as false and takes the normal login branch below.
        if (data.getMfaFlag() != null && data.getMfaFlag()) {
            AppConstants.mfaEnabled = true;
            if (data.getCustomerService() != null)
                AppConstants.customerServiceNumber = data.getCustomerService();
            if (data.getContactViaEmail())
                AppConstants.contactViaEmail = data.getContactViaEmail();
            // A null or empty mobile number leaves hasMobileNumber false.
            if (data.getMobileNumber() != null && !data.getMobileNumber().isEmpty())
                AppConstants.hasMobileNumber = true;
            else
                AppConstants.hasMobileNumber = false;
            // MFA needs at least one contact. With an email but no mobile number, the user goes to
            // MultiFactorAuthActivity; with both null or empty, the user returns to login with the
            // Api_Error marker.
            if ((data.getEmail() != null && !data.getEmail().isEmpty()) || (data.getMobileNumber() != null && !data.getMobileNumber().isEmpty())) {
                Bundle bundle = new Bundle();
                bundle.putString("USER_ID_BUNDLE", loginName);
                bundle.putString("EMAIL_BUNDLE", data.getEmail());
                bundle.putString("MOBILE_NUMBER_BUNDLE", data.getMobileNumber());
                bundle.putString("CUSTOMER_SERVICE_NO_BUNDLE", data.getCustomerService());
                navigator.startActivityWithExtras(bundle, MultiFactorAuthActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ERROR_BUNDLE", "Api_Error");
                navigator.startLoginActivity(bundle);
            }
        } else {
            AppUtils.incrementLoginCount(this);
            int appLovinCount = HtmlUtils.getLaunchCount(this);
            // The HtmlUtils count only advances while below 20. It stops at 20, and
            // setPromptShown(false) runs only on the passes that increment it.
            if (appLovinCount < 20) {
                HtmlUtils.incrementLaunchCount(this);
                HtmlUtils.setPromptShown(this, false);
            }
            if (data.getGreenPopUpShow() != null && data.getGreenPopUpShow())
                CommonHelpers.setPaperlessPopupOptIn(this, true);
            FeatureAccessHolder.instance.flags = data.getFeatureAccessFlagInfo();
            this.accountSummaryInfo = data.getAccountSummaryInfo();

            String programId = accountSummaryInfo != null ? accountSummaryInfo.getProgramName() : null;
            String userName = loginName;
            // Analytics user properties, the crash-report program ID and AppConstants.programName
            // are set only when both the program name and the login name exist.
            if (programId != null && userName != null) {
                Analytics.setUserProperty(this, "Program_ID", programId);
                Analytics.setUserProperty(this, "OTP", "N/A");
                AppUtils.setCrashlyticsProgramId(programId);
                AppConstants.programName = programId;
            }

            if (accountSummaryInfo != null && accountSummaryInfo.getPersonInfo().getState() != null) {
                String state = accountSummaryInfo.getPersonInfo().getState();
                String temp = AppConstants.customerServiceNumber;
            }

            // Either flag being true forces a password change. Request code 1 ties its result to
            // onActivityResult, which then repeats the else branch below.
            if (data.getPasswordExpired() != null && data.getPasswordExpired()
                    || data.getPasswordExpiredAllowed() != null && data.getPasswordExpiredAllowed()) {
                Intent resetActivity = new Intent(this, ChangeSecurityPasswordActivity.class);
                resetActivity.putExtra("FROM_BUNDLE_KEY", "login_password");
                startActivityForResult(resetActivity, 1);
            } else {
                if (accountSummaryInfo != null) {
                    // PIN activation is launched only when the card has no PIN and forcing is on.
                    // Otherwise transactions opens with NEW_TASK|CLEAR_TASK, which clears the task
                    // so Back cannot return to the login screens.
                    if (!accountSummaryInfo.isCardPinned() && accountSummaryInfo.isForcePin()) {
                        viewModel.launchAuthScreen(PinScreenType.CARD_ACTIVATION, true, 2, ManagePinActivity.class, getString(R.string.managePinView_activate_title));
                    } else
                        navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                TransactionsActivity.class);
                } else
                    showUnknownServerError();
            }
        }
    }

    @OnClick
    public void privacyLinkTapped() {
        Bundle bundle = new Bundle();
        // The page address is a fixed base plus the privacyPolicy_url string resource, and the
        // title also comes from resources.
        bundle.putString("WEBVIEW_URL_BUNDLE_KEY", "https://www.cardportal.example/services/mobilehtmls/" + getString(R.string.privacyPolicy_url));
        bundle.putString("WEBVIEW_TITLE_BUNDLE_KEY", getString(R.string.privacyPolicy_title));
        navigator.startActivityWithExtras(bundle, WebViewActivity.class);
    }

    @Override
    public final void onLoginError(ApiErrorCode errorCode) {
        // The error is logged before any dialog; unlike onApiError, this path also clears the
        // saved username afterward.
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        if (errorCode == ApiErrorCode.ApiError_054_LoginInputsNotAuthenticated) {
            messageHelper.showTitledMessage(getString(R.string.loginConfirmation_inputsNotAuthenticated_title), getString(R.string.loginConfirmation_inputsNotAuthenticated));
        } else if (errorCode == ApiErrorCode.ApiError_055_LoginTooManyApttempts) {
            // Too-many-attempts uses a dialog with an inflated custom title view and an OK button
            // whose null listener only dismisses it.
            View customLayout = getLayoutInflater().inflate(R.layout.custom_alert_title, null);
            TextView titleTextView = customLayout.findViewById(R.id.title_text_view);
            titleTextView.setText(R.string.loginConfirmation_tooManyAttempts_title);
            AlertDialog.Builder dialogBuilder = messageHelper.createDialogBuilder(getString(R.string.loginConfirmation_tooManyAttempts));
            dialogBuilder.setPositiveButton(messageHelper.getString(R.string.ok), null);
            dialogBuilder.setCustomTitle(customLayout);
            messageHelper.showDialog(dialogBuilder);
        } else if (errorCode == ApiErrorCode.ApiError_2131) {
            // The message embeds whatever AppConstants.customerServiceNumber holds at that moment,
            // which the MFA branch of onLoginSuccess may set; its two actions go to
            // PasswordDialogClickListener instances 2 and 3.
            messageHelper.showMessageWithAction(String.format(getString(R.string.incorrect_otp_exceed_attempts, AppConstants.customerServiceNumber)),
                    new PasswordDialogClickListener(this, 2), new PasswordDialogClickListener(this, 3));
        } else
            messageHelper.showMessage(getString(errorCode.messageId));

        // Runs after every login error, the special cases included. It overwrites the saved
        // username in the EPC preferences with an empty value, and commit writes synchronously on
        // the calling thread.
        getSharedPreferences("EPC", Context.MODE_PRIVATE).edit().putString("com.way2go.epc.login.username", "").commit();


    }

    @Override
    public final void onLoginFailure(ApiErrorCode errorCode) {
        // Failures take the generic message path and, unlike onLoginError, keep the saved
        // username.
        this.onApiError(errorCode);
    }

    @Override
    public final void onApiError(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(errorCode.messageId));
    }

    @OnTextChanged(R.id.loginConfirmation_input)
    public void passTextChanged() {
        // Done is enabled only while the field holds at least one character, and each edit
        // restarts the inactivity timer.
        updateDoneButton(passText.getText().toString().length() > 0);
        restartInactivityTimer();
    }

    @OnClick({R.id.loginConfirmation_forgotPassBtn})
    public void onForgotBtnClick() {
        AppConstants.screenName = getString(R.string.screen_login_password);
        // Clearing the flag makes the following proceed send the login-name check rather than
        // the password.
        isPasswordStep = false;
        n3_2.k(this);
    }

    @Override
    public final void onAuthTypeReceived(AuthTypeInfo response) {

        // Hands the login name and the returned auth type to the CVV reset screen; the progress
        // indicator isn't touched here.
        Bundle bundle = new Bundle();
        bundle.putString("CHECK_LOGIN_FORM", loginName);
        bundle.putSerializable("AUTH_TYPE_BUNDLE", response);
        navigator.startActivityWithExtras(bundle, ResetPasswordCvvActivity.class);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the password change started in onLoginSuccess, is handled. A result
        // other than RESULT_OK leaves the user on this screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (accountSummaryInfo != null) {
                    if (!accountSummaryInfo.isCardPinned() && accountSummaryInfo.isForcePin()) {
                        viewModel.launchAuthScreen(PinScreenType.CARD_ACTIVATION, true, 2, ManagePinActivity.class, getString(R.string.managePinView_activate_title));
                    } else
                        navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                TransactionsActivity.class);
                } else
                    showUnknownServerError();
            }
        }
    }


    @Override
    @OnClick
    public void onBackPressed() {
        // Back doesn't call super. It returns to LoginActivity with CLEAR_TOP, which drops the
        // activities above an existing LoginActivity instance.
        navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.activity_login_password);

        AppComponent component = ((EpcContainer) getApplication()).appComponent;

        AltAuthService repository = (AltAuthService) ((Provider) component.repositoryProvider).get();
        // sessionApi and presenter come from two separate get calls on the same provider; whether
        // they share one instance depends on that provider's scope.
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        this.presenter = (SessionService) ((Provider) component.sessionServiceProvider).get();
        // Binding must come before any use of passText, securityImageView or securityImage_label
        // in the rest of onCreate.
        ButterKnife.bind(this);
        showTitle(getString(R.string.login_loginTitle));
        setDoneButtonForward();
        // Done starts disabled until passTextChanged sees text.
        updateDoneButton(false);

        Bundle data = getIntent().getExtras();
        if (data != null) {

            loginName = data.getString("CHECK_LOGIN_FORM");

            // A missing key reads as 0, and 0 then goes through the same lookup below.
            int backdrop = data.getInt("CHECK_LOGIN_IMG");

            // An unknown code, or an entry whose drawableRes is -1, logs the failure against the
            // checkLogin endpoint, shows an error dialog and returns before the label is built.
            BackdropCatalog image = (BackdropCatalog) new CodeMap(2).get(backdrop);
            if (image == null || image.drawableRes == -1) {
                AppConstants.screenName = getString(R.string.screen_login_password);
                ApiLogHelper.logApiFailure("Image ID is coming " + backdrop, "v1.0/checkLogin");
                messageHelper.showErrorWithAction(getString(R.string.api_error_message), new PasswordDialogClickListener(this, 0));
                return;
            }
            securityImageView.setImageResource(image != null ? image.drawableRes : -1);

            String imgLabel = data.getString("CHECK_LOGIN_IMG_ALIAS");
            String label = getString(R.string.loginConfirmation_securityImage_label);
            // The label resource is set in normal style first, and then the alias is appended in
            // bold, so the line reads as the plain prefix followed by the bold alias.
            SpannableString labelSpannable = new SpannableString(label);
            labelSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, labelSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            securityImage_label.setText(labelSpannable);

            SpannableString imgLabelSpannable = new SpannableString(imgLabel);
            imgLabelSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, imgLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            securityImage_label.append(imgLabelSpannable);
        } else {
            // With no extras at all, only the error dialog is shown and loginName stays null.
            messageHelper.showErrorWithAction(getString(R.string.api_error_message), new PasswordDialogClickListener(this, 1));
        }
    }
}

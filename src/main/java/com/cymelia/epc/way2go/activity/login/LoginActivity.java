/*
 * Runs the login screen. It collects a login id and password, or uses a stored biometric token,
 * and sends a password check or an auth-info request through the injected session service. The
 * reply comes back through the callback methods and is routed to multi-factor auth, a password
 * change, card activation or the account screen. Two flags, biometricLoginPending and
 * forgotPasswordFlow, are set by the tap handlers and the biometric callback, and they decide
 * which request proceed sends. The "EPC" preferences carry the remembered id, the biometric token,
 * its owner id and the card flags between runs, while AppConstants statics pass the login's
 * results to later screens.
 */
package com.cymelia.epc.way2go.activity.login;

import app.ui2.CommonHelpers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scottyab.rootbeer.RootBeer;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.RootedDeviceActivity;
import com.cymelia.epc.way2go.activity.multi_factor_authentication.MultiFactorAuthActivity;
import com.cymelia.epc.way2go.activity.recover.RecoverUserIdCardCvvActivity;
import com.cymelia.epc.way2go.activity.recover.ResetPasswordCvvActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityPasswordActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.Balance;
import com.cymelia.epc.way2go.model.CheckLoginForm;
import com.cymelia.epc.way2go.model.CheckPasswordForm;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;
import com.cymelia.epc.way2go.model.v2.Configuration;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.PopupMenu;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.SessionService;
import app.api.AltAuthService;

import contracts.LoginCallbacks;
import contracts.ErrorCallbacks;
import contracts.AuthTypeCallbacks;

import app.ui2.VersionChecker;
import app.ui2.AppConstants;
import app.ui2.DialogHost;

import app.alerts.AppUtils;

import app.biometric.LoginScreen;
import app.biometric.BiometricAuthenticator;
import biometric.BiometricAuthCallback;

import app.apierror.ApiErrorCode;

import app.network.ResponseCallback;

import callbacks.ActivityResultCallbacks;

import session.SessionHolder;
import analytics.Analytics;
import html.HtmlUtils;
import pin.PinScreenType;
import state.FeatureAccessHolder;
import app.login.LoginDialogClickListener;
import app.login.SecurityNavClickListener;
import cache.ResultCache;

/**
 * Implements the login, error and auth-type callbacks so the session service can report back to
 * this screen, and the popup and biometric callbacks so the language menu and the fingerprint
 * prompt report to it as well.
 */
public class LoginActivity extends BaseActivity implements LoginCallbacks, ErrorCallbacks, AuthTypeCallbacks, PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener, ActivityResultCallbacks, BiometricAuthCallback, LoginScreen {
    public static final int DEFAULT_MODE;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_input)
    EditText loginText;
    @BindView(R.id.login_password)
    EditText password;
    @BindView(R.id.tv_language)
    TextView languageText;
    @BindView(R.id.tv_biometricsLogin)
    TextView biometricLoginText;
    /**
     * Mirrors the "isBiometricEnabled" preference; it is re-read in restoreSavedLogin,
     * checkBioMetric and checkBiometricOnResume rather than kept in sync.
     */
    public boolean biometricEnabled;
    /**
     * Null until onCreate builds it, so any method that dereferences it must only run after a
     * successful onCreate.
     */
    public BiometricAuthenticator biometricHelper;
    /**
     * Set only by forgotPasswordClick; proceed clears it as it takes the forgot-password branch,
     * so the auth-info request is sent at most once per tap.
     */
    public boolean forgotPasswordFlow;
    /**
     * Set by onAuthenticationSucceeded and cleared by a login tap, by any error path and at the
     * end of handleLoginResponse, which still reads it to choose the MFA user id and to skip the
     * biometric wipe.
     */
    public boolean biometricLoginPending;
    @BindView(R.id.login_language)
    LinearLayout loginLayout;
    @BindView(R.id.iv_dropdown)
    ImageView dropdownImage;
    @BindView(R.id.login_remember_checkBox)
    CheckBox rememberMeCheckbox;
    /**
     * Not assigned in this class; proceed uses its api to build each request and hands the
     * presenter and this screen to a ResponseCallback, tagged with a number.
     */
    public SessionService presenter;
    /**
     * Stays false until restoreSavedLogin finishes; the text watchers ignore changes until then,
     * so filling in the masked remembered id does not clear savedLogin.
     */
    public boolean initialized;
    /**
     * The unmasked remembered id; while it is non-null, getLoginId and proceed use it instead of
     * the masked text in the field.
     */
    public String savedLogin;
    /**
     * Kept from the last non-MFA login so that onActivityResult can route once a password change
     * returns.
     */
    public AccountSummaryInfo accountSummary;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onUserActivity() {
        // The container's cacheManager may be unset, so it is only cancelled when present.
        if (((EpcContainer) this.getApplication()).cacheManager != null) {
            ((EpcContainer) this.getApplication()).cacheManager.cancel();
        }
    }

    /**
     * Both flow flags start false so that the first proceed takes the plain password branch; the
     * helper stays null until onCreate.
     */
    public LoginActivity() {
        this.biometricEnabled = false;
        this.biometricHelper = null;
        this.forgotPasswordFlow = false;
        this.biometricLoginPending = false;
    }

    @Override
    public final void proceed() {
        // The forgot-password branch is checked first and clears its flag before sending, so a
        // failed request does not leave the next tap stuck in this branch. The id is uppercased,
        // as in onAuthTypeReceived.
        if (this.forgotPasswordFlow) {
            this.lifecycleHelper.showProgress();
            this.forgotPasswordFlow = false;
            SessionService presenter = this.presenter;
            CheckLoginForm form = new CheckLoginForm(this.getLoginId().toUpperCase());
            presenter.api.getAuthInfo(form).enqueue(new ResponseCallback(presenter, this, 22));
        } else if (this.biometricLoginPending) {
            this.lifecycleHelper.showProgress();
            AppConstants.screenName = this.getString(R.string.screen_login);
            CheckPasswordForm form = new CheckPasswordForm();
            form.setTouchId(AppUtils.encryptAes(this.getSharedPreferences("EPC", 0).getString("biometricToken", "")));
            form.setLogin(this.getSharedPreferences("EPC", 0).getString("userIdForBiometric", ""));
            form.setPassword("");
            SessionService presenter = this.presenter;
            // The device id from the session holder goes with every password check, in both login
            // branches.
            String token = SessionHolder.getInstance().deviceId;
            presenter.api.checkPassword(token, form).enqueue(new ResponseCallback(presenter, this, 17));
        } else {
            // A remembered id wins over the field, as in getLoginId; an empty id sends nothing and
            // shows no progress, and the password itself is not checked here.
            String login = this.savedLogin;
            if (login == null) {
                login = this.loginText.getText().toString();
            }

            if (login.length() != 0) {
                this.lifecycleHelper.showProgress();
                AppConstants.screenName = this.getString(R.string.screen_login);
                CheckPasswordForm form = new CheckPasswordForm();
                // Only the password is encrypted; the login id is sent as entered or remembered,
                // and the touch id is blank so the server takes the password path.
                form.setPassword(AppUtils.encryptAes(this.password.getText().toString()));
                form.setLogin(login);
                form.setTouchId("");
                SessionService presenter = this.presenter;
                String token = SessionHolder.getInstance().deviceId;
                presenter.api.checkPassword(token, form).enqueue(new ResponseCallback(presenter, this, 17));
            }
        }
    }

    @Override
    public final void unregisterConnectionReceiver() {
    }

    // Shows the first half of the login id and masks the rest with bullets.
    public static String maskLoginId(String loginId) {
        // Odd lengths round up, so more is shown than hidden: "abcde" gives 3 visible and "abc••",
        // and "abcd" gives "ab••". An empty id returns an empty string.
        int visibleLength = loginId.length() / 2;
        if (loginId.length() % 2 == 1) {
            visibleLength++;
        }

        // Every character is turned into a bullet and the first visibleLength are dropped, so the
        // bullet count always equals the number of hidden characters.
        return CommonHelpers.concat(loginId.substring(0, visibleLength), loginId.replaceAll(".", "\u2022").substring(visibleLength));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = this.getSharedPreferences("EPC", 0);
        // Written only while the preference is still 0, so the first launch time is kept and later
        // launches never overwrite it.
        if (sharedPreferences.getLong("3.2_install_date", 0L) == 0L) {
            sharedPreferences.edit().putLong("3.2_install_date", (new Date()).getTime()).apply();
        }

        // The timeout flag in the default preferences is reset each time the screen is created.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
        editor.putBoolean("timeout", false);
        editor.apply();

        // Any exception during setup finishes the activity instead of leaving a half-bound screen.
        try {
            this.addLayout(R.layout.activity_login);
            this.getSupportActionBar().hide();
            this.findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
            ((EpcContainer) this.getApplication()).appComponent.inject(this);
            ButterKnife.bind(this);
            this.loginText.setInputType(524432);
            this.updateLanguageText(this.getSavedLanguageIndex());
            // The helper and its manager are created here; startBiometricAuth and checkBioMetric
            // rely on both.
            BiometricAuthenticator authenticator = new BiometricAuthenticator(this);
            this.biometricHelper = authenticator;
            authenticator.biometricManager = androidx.biometric.BiometricManager.from(authenticator.mContext);
            androidx.biometric.BiometricManager biometricManager = this.biometricHelper.biometricManager;
            // The biometric text is hidden when no manager exists or strong biometrics can't be
            // used, except when the device has biometric hardware.
            if ((biometricManager == null || biometricManager.canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG) != androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) && !this.biometricHelper.hasBiometricHardware()) {
                this.biometricLoginText.setVisibility(View.GONE);
            }

            // On a rooted device the screen is replaced and restoreSavedLogin is skipped, so
            // initialized stays false and the text watchers stay inert.
            if ((new RootBeer(this)).isRooted()) {
                this.navigator.startActivityWithFlags(268468224, RootedDeviceActivity.class);
            } else {
                this.restoreSavedLogin();
            }
        } catch (Exception e) {
            this.finish();
        }
    }

    public final void resetDropdownIcon() {
        this.dropdownImage.setImageResource(R.drawable.icon_dropdown);
    }

    /**
     * Two preference keys are tried. The uid key is a one-shot value that is cleared after use;
     * otherwise the username key that handleLoginResponse writes under remember-me is used. A
     * whitespace-only value still sets savedLogin and ticks the box but leaves the field blank.
     */
    public final void restoreSavedLogin() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("EPC", 0);
        SharedPreferences biometricPreferences = this.getSharedPreferences("EPC", 0);
        String customerService = AppConstants.customerServiceNumber;
        this.biometricEnabled = biometricPreferences.getBoolean("isBiometricEnabled", false);
        String uid = sharedPreferences.getString("com.way2go.epc.login.uid", "");
        if (uid.isEmpty()) {
            String username = sharedPreferences.getString("com.way2go.epc.login.username", "");
            if (username.length() != 0) {
                this.rememberMeCheckbox.setChecked(true);
                this.savedLogin = username;
                if (!username.trim().isEmpty()) {
                    this.loginText.setText(maskLoginId(username));
                }
            }
        } else {
            if (uid.length() != 0) {
                this.rememberMeCheckbox.setChecked(true);
                this.savedLogin = uid;
                if (!uid.trim().isEmpty()) {
                    this.loginText.setText(maskLoginId(uid));
                }
            }

            // The uid is wiped after it is read, so the next launch falls back to the username
            // key.
            sharedPreferences.edit().putString("com.way2go.epc.login.uid", "").apply();
        }

        // Set only after the field text is filled, so that setText does not trip loginTextChanged
        // into discarding savedLogin.
        this.initialized = true;
        this.updateLoginButtonState();
        Analytics.logScreen(this, R.string.screen_login);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updateLanguageText(this.getSavedLanguageIndex());
        this.updateLoginButtonState();
        // The "Api_Error" extra is the one handleLoginResponse attaches when MFA has no contact to
        // use; it is shown here as a message.
        if (this.getIntent().getExtras() != null && "Api_Error".equalsIgnoreCase(this.getIntent().getExtras().getString("ERROR_BUNDLE"))) {
            this.messageHelper.showMessage(this.getString(R.string.api_error_message));
        }

        // The session globals are reset so values from an earlier login don't leak into the next
        // one; handleLoginResponse and routeAfterLogin fill them again.
        AppConstants.mfaEnabled = false;
        AppConstants.contactViaEmail = false;
        AppConstants.customerServiceNumber = null;
        AppConstants.programName = "NA";
        AppConstants.hasMobileNumber = false;
    }

    @Override
    public final void onPostResume() {
        // Without a network the configuration step is skipped. A configuration already in
        // ResultCache is applied directly, and otherwise it is requested, with the version checker
        // as the callback.
        super.onPostResume();
        if (!this.checkNetworkConnection()) {
            return;
        }
        VersionChecker checker = this.versionChecker;
        checker.loginActivity = this;
        AppConstants.screenName = checker.getString(R.string.screen_login);
        AltAuthService service = checker.userSession;
        Configuration configuration = (Configuration) ResultCache.getInstance().get("configurations");
        if (configuration != null) {
            checker.applyConfiguration(configuration);
        } else {
            service.api.getAppConfiguration().enqueue(new ResponseCallback(service, checker, 28));
        }
    }

    @OnClick
    public void onLoginTapped() {
        if (!this.checkNetworkConnection()) {
            return;
        }
        this.biometricLoginPending = false;
        this.forgotPasswordFlow = false;
        n3_2.k(this);
    }

    @OnClick
    public void onRegistrationTap() {
        if (!this.checkNetworkConnection()) {
            return;
        }
        this.navigator.startActivityFor(SignUpCardCvvActivity.class);
    }

    @OnClick
    public void onForgotUserIdClick() {
        if (!this.checkNetworkConnection()) {
            return;
        }
        this.navigator.startActivityFor(RecoverUserIdCardCvvActivity.class);
    }

    @OnTextChanged
    public void loginTextChanged(CharSequence sequence, int start, int before, int count) {
        if (!this.initialized) {
            return;
        }
        if (this.savedLogin != null) {
            View currentFocus = this.getCurrentFocus();
            TextView loginText = this.loginText;
            if (currentFocus == loginText) {
                this.savedLogin = null;
                loginText.setText("");
            }
        }

        this.updateLoginButtonState();
    }

    @OnTextChanged
    public void passwordTextChanged(CharSequence sequence, int start, int before, int count) {
        if (!this.initialized) {
            return;
        }
        this.updateLoginButtonState();
    }

    /**
     * The button is enabled only when both trimmed fields are non-empty; a remembered id counts
     * because the field holds its masked form.
     */
    public final void updateLoginButtonState() {
        if (!this.loginText.getText().toString().trim().isEmpty() && !this.password.getText().toString().trim().isEmpty()) {
            this.setButtonState(true, this.loginButton);
        } else {
            this.setButtonState(false, this.loginButton);
        }
    }

    @OnClick
    public void onGetCashTapped() {
        if (!this.checkNetworkConnection()) {
            return;
        }
        try {
            // A missing browser shows a message, and any other failure to start the view intent is
            // ignored.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.mastercard.us/cardholder-services/atm-locator.html"));
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.messageHelper.showMessage(this.getString(R.string.error_browser_not_found));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == -1) {
            AccountSummaryInfo summary = this.accountSummary;
            if (summary != null) {
                if (!summary.isCardPinned() && this.accountSummary.isForcePin()) {
                    this.viewModel.launchAuthScreen(PinScreenType.CARD_ACTIVATION, Boolean.TRUE, 2, ManagePinActivity.class,
                            this.getString(R.string.managePinView_activate_title));
                } else {
                    this.navigator.startActivityWithFlags(268468224, TransactionsActivity.class);
                }
            } else {
                this.showUnknownServerError();
            }
        }
    }

    @OnCheckedChanged
    public void checkOptionChanged() {
        this.rememberMeCheckbox.isChecked();
    }

    @Override
    public final void onLoginSuccess(LoginPasswdReturnInfo info) {
        this.handleLoginResponse(info);
    }

    @Override
    public final void onAuthTypeReceived(AuthTypeInfo info) {
        this.lifecycleHelper.hideProgress();
        Bundle bundle = new Bundle();
        bundle.putString("CHECK_LOGIN_FORM", this.getLoginId().toUpperCase());
        bundle.putSerializable("AUTH_TYPE_BUNDLE", info);
        this.navigator.startActivityWithExtras(bundle, ResetPasswordCvvActivity.class);
    }

    @Override
    public final void onLoginError(ApiErrorCode errorCode) {
        this.handleLoginError(errorCode);
        // After the error is shown, the remembered username is cleared with commit, a synchronous
        // write, so it is not restored next launch; savedLogin in memory is left as it is.
        this.getSharedPreferences("EPC", 0).edit().putString("com.way2go.epc.login.username", "").commit();
    }

    @Override
    public final void onLoginFailure(ApiErrorCode errorCode) {
        // Both flow flags are reset so the next login tap starts from the plain password path.
        // handleLoginError resets only the biometric flag.
        this.biometricLoginPending = false;
        this.forgotPasswordFlow = false;
        // Unlike handleLoginError, every code is shown as its plain message here, without special
        // dialogs.
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        this.lifecycleHelper.hideProgress();
        this.messageHelper.showMessage(this.getString(errorCode.messageId));
    }

    /**
     * The steps run in this order: persist the remembered id, copy the card flags, drop biometric
     * settings owned by another user, then branch into MFA or routeAfterLogin.
     * biometricLoginPending is cleared only at the end because the steps before read it.
     */
    public final void handleLoginResponse(LoginPasswdReturnInfo info) {
        SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
        FirebaseAnalytics.getInstance(this).logEvent("flow_forgot_password", Analytics.createEventBundle(true));
        SessionHolder.getInstance().showBiometricPrompt = false;
        this.lifecycleHelper.hideProgress();
        String loginId = this.getLoginId();
        // Remember-me is honoured only after restoreSavedLogin ran, which also means the checkbox
        // state is meaningful.
        if (this.initialized) {
            SharedPreferences sharedPreferences = this.getSharedPreferences("EPC", 0);
            if (this.rememberMeCheckbox.isChecked()) {
                // The id is trimmed before it is stored: "  abc " becomes "abc", and an empty id,
                // first replaced by " ", ends up stored as "".
                String username = loginId.isEmpty() ? " " : loginId;
                String trimmed;
                try {
                    trimmed = username.trim();
                } catch (Exception e) {
                    e.printStackTrace();
                    trimmed = "";
                }

                sharedPreferences.edit().putString("com.way2go.epc.login.username", trimmed).apply();
            } else {
                sharedPreferences.edit().putString("com.way2go.epc.login.username", "").apply();
            }
        }

        // Each card flag is written only when the server sends it, so a missing value keeps the
        // previous setting.
        if (info.getShowCardSuspend() != null) {
            Boolean showCardSuspend = info.getShowCardSuspend();
            SharedPreferences.Editor editor = this.getSharedPreferences("EPC", 0).edit();
            String customerService = AppConstants.customerServiceNumber;
            editor.putBoolean("isCardSuspend", showCardSuspend);
            editor.apply();
        }

        if (info.getShowCancelReplaceCard() != null) {
            boolean showCancelReplaceCard = info.getShowCancelReplaceCard();
            SharedPreferences.Editor editor = this.getSharedPreferences("EPC", 0).edit();
            String customerService = AppConstants.customerServiceNumber;
            editor.putBoolean("showCancelReplaceCard", showCancelReplaceCard);
            editor.apply();
        }

        if (info.getAccountSummaryInfo() != null) {
            // Only the first balance is considered; the lock flag is true only when its status id
            // equals the string "21", and is left unchanged when there are no balances or no
            // status.
            Balance[] balances = info.getAccountSummaryInfo().getBalance();
            if (balances != null && balances.length > 0) {
                Balance firstBalance = balances[0];

                if (firstBalance.getStatusId() != null) {
                    SharedPreferences.Editor editor = this.getSharedPreferences("EPC", 0).edit();
                    String customerService = AppConstants.customerServiceNumber;
                    editor.putBoolean("isShowLockUnlock", firstBalance.getStatusId().equals("21"));
                    editor.apply();
                }
            }
        }

        // A changed password marks the stored biometric token expired, so the next biometric login
        // can't reuse it silently.
        if (info.getPasswordChanged() != null && info.getPasswordChanged().equals(Boolean.TRUE)) {
            SharedPreferences.Editor editor = this.getSharedPreferences("EPC", 0).edit();
            String customerService = AppConstants.customerServiceNumber;
            editor.putBoolean("isBioTokenExpired", true);
            editor.apply();
        }

        SharedPreferences sharedPreferences = this.getSharedPreferences("EPC", 0);
        String customerService = AppConstants.customerServiceNumber;
        String biometricUserId = sharedPreferences.getString("userIdForBiometric", "");
        // A password login by a different user than the biometric owner wipes all biometric
        // settings. The comparison is against the uppercased id, so a stored "JDOE" survives a
        // login typed as "jdoe" but not one typed as "asmith". Biometric logins skip this check.
        if (!this.biometricLoginPending && !biometricUserId.isEmpty() && !this.getLoginId().isEmpty()
                && !this.getLoginId().toUpperCase().equals(biometricUserId)) {
            SharedPreferences.Editor editor = this.getSharedPreferences("EPC", 0).edit();
            editor.putBoolean("isBiometricEnabled", false);
            editor.putString("biometricToken", "");
            editor.putBoolean("isBioTokenExpired", false);
            editor.putString("userIdForBiometric", "");
            editor.putBoolean("showedBioOptinPopup", false);
            editor.apply();
        }

        // MFA branch: the globals are filled for the MFA screen. contactViaEmail is only ever set
        // to true here, so it stays false from onResume otherwise.
        if (info.getMfaFlag() != null && info.getMfaFlag()) {
            AppConstants.mfaEnabled = true;
            if (info.getCustomerService() != null) {
                AppConstants.customerServiceNumber = info.getCustomerService();
            }

            if (info.getContactViaEmail()) {
                AppConstants.contactViaEmail = info.getContactViaEmail();
            }

            if (info.getMobileNumber() != null && !info.getMobileNumber().isEmpty()) {
                AppConstants.hasMobileNumber = true;
            } else {
                AppConstants.hasMobileNumber = false;
            }

            // MFA needs an email or a mobile number; with neither, the login screen is restarted
            // with the "Api_Error" extra that onResume turns into a message.
            if (info.getEmail() != null && !info.getEmail().isEmpty()
                    || info.getMobileNumber() != null && !info.getMobileNumber().isEmpty()) {
                Bundle bundle = new Bundle();
                // A biometric login may have an empty field, so the stored biometric user id is
                // passed instead.
                bundle.putString("USER_ID_BUNDLE", !this.biometricLoginPending ? this.getLoginId().toUpperCase() : biometricUserId);
                bundle.putString("EMAIL_BUNDLE", info.getEmail());
                bundle.putString("MOBILE_NUMBER_BUNDLE", info.getMobileNumber());
                bundle.putString("CUSTOMER_SERVICE_NO_BUNDLE", info.getCustomerService());
                this.navigator.startActivityWithExtras(bundle, MultiFactorAuthActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ERROR_BUNDLE", "Api_Error");
                this.navigator.startLoginActivity(bundle);
            }
        } else {
            // Stored for onActivityResult in case routeAfterLogin detours through the password
            // change.
            this.accountSummary = info.getAccountSummaryInfo();
            routeAfterLogin(this, info);
        }

        this.biometricLoginPending = false;
    }

    /**
     * The route of a login without MFA, also taken once an MFA code is accepted: counters and
     * flags, then the password change, the card activation or the account screen. A password
     * change returns to the screen's onActivityResult (request 1).
     */
    public static void routeAfterLogin(BaseActivity screen, LoginPasswdReturnInfo info) {
        AppUtils.incrementLoginCount(screen);
        // The launch count is capped: at 19 it becomes 20 and the prompt flag is reset, and from
        // 20 on both stay unchanged.
        if (HtmlUtils.getLaunchCount(screen) < 20) {
            HtmlUtils.incrementLaunchCount(screen);
            HtmlUtils.setPromptShown(screen, false);
        }

        // The paperless opt-in is only ever set to true here, never cleared.
        if (info.getGreenPopUpShow() != null && info.getGreenPopUpShow()) {
            CommonHelpers.setPaperlessPopupOptIn(screen, true);
        }

        // The account screen offers to add a mobile number when the holder has none; the help
        // screen shows and dials the customer-service number.
        AppConstants.showAddMpnPrompt = info.getMobileNumber() == null || info.getMobileNumber().isEmpty();
        if (info.getCustomerService() != null) {
            AppConstants.customerServiceNumber = info.getCustomerService();
        }

        // Replaced on every login, including with null when the reply has no feature flags.
        FeatureAccessHolder.instance.flags = info.getFeatureAccessFlagInfo();
        AccountSummaryInfo accountSummary = info.getAccountSummaryInfo();
        // A missing account summary is reported as a server error below; a present summary must
        // carry person info, because it is dereferenced here.
        String programName = accountSummary != null ? accountSummary.getProgramName() : null;
        // Without a program name, AppConstants.programName keeps its previous value, which
        // onResume sets to "NA".
        if (programName != null) {
            Analytics.setUserProperty(screen, "Program_ID", programName);
            Analytics.setUserProperty(screen, "OTP", "N/A");

            AppUtils.setCrashlyticsProgramId(programName);
            AppConstants.programName = programName;
        }

        if (accountSummary != null && accountSummary.getPersonInfo().getState() != null) {
            accountSummary.getPersonInfo().getState();
        }

        // Either expiry flag sends the user to change the password with request code 1, and
        // routing waits for the calling screen's onActivityResult; for this screen that is the
        // method above.
        if (info.getPasswordExpired() != null && info.getPasswordExpired()
                || info.getPasswordExpiredAllowed() != null && info.getPasswordExpiredAllowed()) {
            Intent changePasswordIntent = new Intent(screen, ChangeSecurityPasswordActivity.class);
            changePasswordIntent.putExtra("FROM_BUNDLE_KEY", "login_password");
            screen.startActivityForResult(changePasswordIntent, 1);
        } else {
            // Same routing as onActivityResult: an unpinned card under force-pin goes to
            // activation, otherwise to the account screen, and a missing summary shows a server
            // error.
            AccountSummaryInfo summary = accountSummary;
            if (summary != null) {
                if (!summary.isCardPinned() && accountSummary.isForcePin()) {
                    screen.viewModel.launchAuthScreen(PinScreenType.CARD_ACTIVATION, Boolean.TRUE, 2, ManagePinActivity.class,
                            screen.getString(R.string.managePinView_activate_title));
                } else {
                    screen.navigator.startActivityWithFlags(268468224, TransactionsActivity.class);
                }
            } else {
                screen.showUnknownServerError();
            }
        }
    }

    @OnClick
    public void checkBioMetric() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("EPC", 0);
        String customerService = AppConstants.customerServiceNumber;
        this.biometricEnabled = sharedPreferences.getBoolean("isBiometricEnabled", false);
        if (this.biometricHelper.isNoneEnrolled()) {
            this.messageHelper.showConfirmDialog(this.getString(R.string.biometric_enrollPopupTitle),
                    this.getString(R.string.biometric_enrollPopupMsg),
                    R.string.setting_title, R.string.cancel,
                    new SecurityNavClickListener(this, 0), new androidx.biometric.w_2(4, this));
        } else if (this.biometricEnabled) {
            this.startBiometricAuth();
        } else {
            this.messageHelper.showMessage(this.getString(R.string.biometric_notSetup));
        }
    }

    /**
     * Every condition must hold, or nothing happens and no message is shown; a recognised
     * biometric comes back through onAuthenticationSucceeded.
     */
    public final void startBiometricAuth() {
        androidx.biometric.BiometricManager biometricManager = this.biometricHelper.biometricManager;
        if (biometricManager != null && biometricManager.canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS && this.biometricHelper.hasBiometricHardware()
                && this.biometricHelper.isAvailable() && !this.biometricHelper.isNoneEnrolled()) {
            String title = this.getString(R.string.login_biometrics);
            String cancelText = this.getString(R.string.cancel);
            BiometricAuthenticator authenticator = this.biometricHelper;

            try {
                if (false) {
                    throw (KeyPermanentlyInvalidatedException) null;
                }
                authenticator.authenticate(title, cancelText, this);
            } catch (KeyPermanentlyInvalidatedException e) {
                DialogHost helper = this.messageHelper;
                String message = this.getString(R.string.biometric_change_popupMsg);
                LoginDialogClickListener listener = new LoginDialogClickListener(this, 1);
                AlertDialog.Builder builder = helper.createDialogBuilder(message);
                builder.setPositiveButton(helper.getString(R.string.ok), listener);
                helper.showDialog(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick
    public void changeLanguage() {
        this.showPopup(this.loginLayout);
    }

    public void showPopup(View anchor) {
        // The inverted icon marks the open menu; onDismiss restores it through resetDropdownIcon.
        this.dropdownImage.setImageResource(R.drawable.icon_dropdown_invert);
        PopupMenu menuPopup = new PopupMenu(new ContextThemeWrapper(this, R.style.CustomPopupMenuTheme), anchor);
        menuPopup.setOnMenuItemClickListener(this);
        menuPopup.setOnDismissListener(this);
        // The menu lists the two languages other than the current one. Item ids are the language
        // index plus one (1 English, 2 Spanish, 3 Haitian Creole) and go to changeLanguageById:
        // index 1 gives items 1 and 3, and an index outside 0 to 2 gives an empty menu.
        if (this.getSavedLanguageIndex() == 0) {
            menuPopup.getMenu().add(0, 2, 1, this.getString(R.string.login_spanish).toUpperCase());
            menuPopup.getMenu().add(0, 3, 2, this.getString(R.string.login_haitian_creole).toUpperCase());
        } else if (1 == this.getSavedLanguageIndex()) {
            menuPopup.getMenu().add(0, 1, 1, this.getString(R.string.login_english).toUpperCase());
            menuPopup.getMenu().add(0, 3, 2, this.getString(R.string.login_haitian_creole).toUpperCase());
        } else if (2 == this.getSavedLanguageIndex()) {
            menuPopup.getMenu().add(0, 1, 1, this.getString(R.string.login_english).toUpperCase());
            menuPopup.getMenu().add(0, 2, 2, this.getString(R.string.login_spanish).toUpperCase());
        }

        menuPopup.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.changeLanguageById(item.getItemId());
        return true;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        this.resetDropdownIcon();
    }

    @Override
    public final void onAuthenticationSucceeded() {
        // A recognised biometric logs in with the stored token (proceed's biometric branch).
        this.forgotPasswordFlow = false;
        this.biometricLoginPending = true;
        n3_2.k(this);
    }

    /**
     * Any index other than 0 or 1 shows Haitian Creole, while showPopup builds a menu only for
     * index 2.
     */
    public final void updateLanguageText(int languageIndex) {
        if (languageIndex == 0) {
            this.languageText.setText(this.getString(R.string.login_english).toUpperCase());
        } else if (1 == languageIndex) {
            this.languageText.setText(this.getString(R.string.login_spanish).toUpperCase());
        } else {
            this.languageText.setText(this.getString(R.string.login_haitian_creole).toUpperCase());
        }
    }

    @OnClick
    public void forgotPasswordClick() {
        // The id may be remembered or typed; with one present, the flags select proceed's
        // forgot-password branch, otherwise a validation message is shown.
        if (!this.getLoginId().isEmpty()) {
            AppConstants.screenName = this.getString(R.string.screen_login_password);
            this.forgotPasswordFlow = true;
            this.biometricLoginPending = false;
            n3_2.k(this);
        } else {
            this.messageHelper.showMessage(this.getString(R.string.login_forgotPasswordValidation));
        }
    }

    public final String getLoginId() {
        // The field holds the masked form of a remembered id, so savedLogin is returned when set:
        // savedLogin "abcd" with field "ab••" returns "abcd".
        String login = this.savedLogin;
        return login == null ? this.loginText.getText().toString() : login;
    }

    public final void handleLoginError(ApiErrorCode errorCode) {
        // Only the biometric flag is reset here; onLoginFailure resets both flags.
        this.biometricLoginPending = false;
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        this.lifecycleHelper.hideProgress();
        if (errorCode == ApiErrorCode.ApiError_054_LoginInputsNotAuthenticated) {
            this.messageHelper.showTitledMessage(this.getString(R.string.loginConfirmation_inputsNotAuthenticated_title),
                    this.getString(R.string.loginConfirmation_inputsNotAuthenticated));
        } else if (errorCode == ApiErrorCode.ApiError_055_LoginTooManyApttempts) {
            // A custom title view is inflated for the too-many-attempts dialog, and the OK button
            // has no listener, so it only closes the dialog.
            View titleView = this.getLayoutInflater().inflate(R.layout.custom_alert_title, null);
            ((TextView) titleView.findViewById(R.id.title_text_view))
                    .setText(R.string.loginConfirmation_tooManyAttempts_title);
            DialogHost helper = this.messageHelper;
            AlertDialog.Builder builder = helper.createDialogBuilder(this.getString(R.string.loginConfirmation_tooManyAttempts));
            builder.setPositiveButton(helper.getString(R.string.ok), null);
            builder.setCustomTitle(titleView);
            helper.showDialog(builder);
        } else if (errorCode == ApiErrorCode.ApiError_2131) {
            // The message includes AppConstants.customerServiceNumber, which handleLoginResponse
            // fills during the MFA branch and onResume clears.
            this.messageHelper.showMessageWithAction(String.format(this.getString(R.string.incorrect_otp_exceed_attempts, AppConstants.customerServiceNumber)),
                    new LoginDialogClickListener(this, 0), null);
        } else if (errorCode == ApiErrorCode.ApiError_PasswordChanged_Biometric) {
            this.messageHelper.showTitledMessage(this.getString(R.string.loginConfirmation_passwordChangedBiometricTitle),
                    this.getString(R.string.biometric_expiredText));
        } else {
            this.messageHelper.showMessage(this.getString(errorCode.messageId));
        }
    }

    @Override
    public final void registerConnectionReceiver() {
    }

    public final void checkBiometricOnResume() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("EPC", 0);
        String customerService = AppConstants.customerServiceNumber;
        // The assignment refreshes biometricEnabled as a side effect. The session flag is cleared
        // before the prompt starts, so it fires at most once until the flag is set again;
        // handleLoginResponse clears it as well.
        if ((this.biometricEnabled = sharedPreferences.getBoolean("isBiometricEnabled", false))
                && SessionHolder.getInstance().showBiometricPrompt) {
            SessionHolder.getInstance().showBiometricPrompt = false;
            this.startBiometricAuth();
        }
    }

    @Override
    public final void onUserInteraction() {
    }
}

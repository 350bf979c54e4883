/*
 * Turns each Retrofit reply into a call on the target, an error report or the end of the session.
 * onResponse reports HTTP errors, then unwraps the body by its shape (ReturnInfo envelope,
 * BaseInfo error list or EnableTouchIdModel) into a success flag, an error key and the payload.
 * Configuration replies are cached and handed over apart; every other reply goes to onSuccess or
 * onError, where code picks the interface the target is cast to, so a target of the wrong type
 * throws ClassCastException. Reporting and the session check are left to ApiLogHelper's static
 * methods.
 */
package app.network;

import android.os.Bundle;

import app.alerts.AppUtils;
import app.apierror.ApiErrorCode;
import app.compat.ApiLogHelper;
import app.json.JsonSerializer;
import app.listener.CancelReplaceListener;
import app.ui2.AppConstants;
import app.ui2.ProgressResponseBody;

import banner.BannerListener;

import cache.ResultCache;

import callback.CaptchaCallbacks;
import callback.SubmitCallbacks;
import callbacks.ErrorListener;
import callbacks.SecuritySetupCallbacks;
import callbacks.SignUpCallbacks;
import callbacks.TouchIdCallbacks;

import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.recover.RecoverUserIdCardCvvActivity;
import com.cymelia.epc.way2go.activity.recover.RecoverUserIdQuestionActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCredentialsActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpEmailActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpSecurityQuestionActivity;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.AuthTypeCommonForm;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.DocumentsInfo;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;
import com.cymelia.epc.way2go.model.MFACodeReturnInfo;
import com.cymelia.epc.way2go.model.NoticeInfo;
import com.cymelia.epc.way2go.model.OtherLinksInfo;
import com.cymelia.epc.way2go.model.PersonInfo;
import com.cymelia.epc.way2go.model.RegistrationForm;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.SetNewUserAuthForm;
import com.cymelia.epc.way2go.model.ValidateCancelAndReplaceModel;
import com.cymelia.epc.way2go.model.ValidateSecAnswerForm;
import com.cymelia.epc.way2go.model.v2.BannerImagesInfo;
import com.cymelia.epc.way2go.model.v2.BaseInfo;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;
import com.cymelia.epc.way2go.model.v2.Configuration;
import com.cymelia.epc.way2go.model.v2.SecurityQuestionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.ConfigListener;

import contracts.AuthTypeCallbacks;
import contracts.ErrorCallbacks;
import contracts.LoginCallbacks;

import events.ApiErrorListener;

import host.ApiResultListener;

import java.io.IOException;

import kotlinx.coroutines.internal.ResponseParser;

import listeners.AccountSummaryListener;

import n8.LanguageErrorCallback;
import n8.PendingRequestHost;
import n8.PersonInfoListener;
import n8.ValidateCancelReplaceListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import session.SessionHolder;

import touchid.EnableTouchIdCallback;

import ui.NoticePreferenceView;

import view.DocumentsView;
import view.OtpRequestView;
import view.VerificationCodeView;

/**
 * Retrofit callback for the requests of most screens; code picks the reply's handling and the
 * target's type. 0 account summary, 1 person info, 2 program documents, 3 other links, 4 security
 * question (recover user id), 5 card validation and 6 registration (sign-up), 9 security answer,
 * 10 password reset, 11 login and 12 email (sign-up), 13 security profile, 14 contact or notice
 * preference, 15 language, 16 biometric token refresh, 17 and 18 password login, 19 MFA code
 * request, 20 MFA code check, 21 logout, 22 user id lookup, 23 captcha, 24 biometric enabling, 25
 * banner, 26 cancel or replace card, 27 replacement terms, 28 app configuration.
 */
public final class ResponseCallback<T> implements Callback<T> {
    public final ApiLogHelper owner;
    /**
     * Receives the outcome; its type must match code for the casts in onSuccess and onError.
     */
    public final Object target;
    /**
     * Chooses both the success and the error branch, and decides whether the configuration path is
     * taken.
     */
    public final int code;

    public ResponseCallback(ApiLogHelper owner, Object target, int code) {
        this.owner = owner;
        this.target = target;
        this.code = code;
    }

    /**
     * A transport failure shows the server error; the target is not told.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // The failed request's URL goes with the message, so the report names the call.
        ApiLogHelper.reportServerError(t.toString(), call.request().url().toString());
    }

    /**
     * An HTTP error status is reported (its error code is posted). A 2xx reply succeeds when its
     * envelope says so, or, for a bare model, when it lists no errors; an expired or invalid
     * session ends the session instead of reaching the target.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // Read from the raw response's request, for the success log and for error reports.
        String url = response.raw().request().url().toString();
        // isSuccessful means a status from 200 to 299.
        if (!response.isSuccessful()) {
            // Copied before reading, since an OkHttp body can be consumed only once; the copy is
            // read in full for the report.
            ProgressResponseBody copy = AppUtils.copyResponseBody(response.errorBody());
            ApiLogHelper.reportErrorResponse(copy, AppUtils.readFully(copy.charStream()), url);
            // No target callback follows an error status.
            return;
        }
        // Logged before the body is parsed, so a logged success only means a 2xx status, not that
        // the envelope succeeded.
        ApiLogHelper.logApiSuccess(AppUtils.extractRecipientId(url));
        Object value = ResponseParser.parse(response, new JsonSerializer());
        if (value instanceof ResponseBody) {
            // The security profile reply comes unconverted.
            try {
                // The anonymous TypeToken keeps the generic type, so Gson builds a ReturnInfo
                // holding a NoticeInfo instead of plain maps.
                value = new Gson().fromJson(((ResponseBody) value).string(),
                        new TypeToken<ReturnInfo<NoticeInfo>>() {}.getType());
            } catch (IOException e) {
                // An unreadable body is reported like a transport failure and the target is not
                // called.
                ApiLogHelper.reportServerError(e.toString(), url);
                return;
            }
        }
        // Fallback for shapes with no status of their own: any non-null value succeeds, and a null
        // body fails with a null error key.
        boolean success = value != null;
        String errorKey = null;
        if (value instanceof ReturnInfo) {
            ReturnInfo info = (ReturnInfo) value;
            // A missing flag counts as failure instead of throwing on unboxing null.
            success = Boolean.TRUE.equals(info.isSuccess());
            errorKey = info.getErrorMsg();
            // From here on value is the payload inside the envelope, which is what the handlers
            // cast.
            value = info.getReturnValues();
        } else if (value instanceof BaseInfo) {
            BaseInfo.ErrorInfo[] errors = ((BaseInfo) value).getErrors();
            // For example, a null or empty list succeeds; a list of two errors fails with the
            // first one's code as the key.
            success = errors == null || errors.length == 0;
            errorKey = success ? null : errors[0].getCode();
        } else if (value instanceof EnableTouchIdModel) {
            success = Boolean.TRUE.equals(((EnableTouchIdModel) value).getSuccess());
            errorKey = ((EnableTouchIdModel) value).getErrorMsg();
        }
        // Configuration replies skip the session check and the generic routing; both outcomes
        // reach the ConfigListener with the parsed value.
        if (code == 28) {
            Configuration configuration = (Configuration) value;
            if (success) {
                // Kept under configurations for 60000 ms, one minute, before the listener applies
                // it.
                ResultCache.getInstance().put("configurations", configuration, 60000L);
                ((ConfigListener) target).applyConfiguration(configuration);
            } else {
                ((ConfigListener) target).handleErrors(configuration);
            }
        } else if (success) {
            onSuccess(value);
        } else {
            ApiErrorCode error = ApiErrorCode.fromKey(errorKey);
            // A true result means the helper dealt with the code itself, so the target gets
            // nothing.
            if (!ApiLogHelper.handleInvalidSession(error)) {
                onError(error);
            }
        }
    }

    /**
     * Each case casts the payload to the model its request returns and calls the matching method
     * on the target.
     */
    private void onSuccess(Object value) {
        switch (code) {
            case 0:
                ((AccountSummaryListener) target)
                        .onAccountSummaryLoaded((AccountSummaryInfo) value);
                return;
            case 1:
                ((PersonInfoListener) target).onPersonInfoLoaded((PersonInfo) value);
                return;
            case 2:
                ((DocumentsView) target).showDocuments((DocumentsInfo) value);
                return;
            case 3:
                ((PendingRequestHost) target).populateLinks((OtherLinksInfo) value);
                return;
            case 4: {
                // Recover user id: the question screen gets the question, the card and a captcha.
                RecoverUserIdCardCvvActivity screen = (RecoverUserIdCardCvvActivity) target;
                // The captcha comes in the same reply as the question and is forwarded with it.
                SecurityQuestionInfo info = (SecurityQuestionInfo) value;
                ValidateSecAnswerForm form = new ValidateSecAnswerForm();
                form.setSecQuestion(info.getSecQuestion());
                // Card, CVV and language come from the form the screen submitted, not from the
                // reply.
                form.setCardNbr(screen.securityQuestionForm.getCardNbr());
                form.setCvv(screen.securityQuestionForm.getCvv());
                form.setLanguageId(screen.securityQuestionForm.getLanguageId());
                Bundle extras = new Bundle();
                extras.putSerializable("recover_user_id_question_key", form);
                extras.putSerializable("captcha_key", info.getCaptcha());
                next(screen, extras, RecoverUserIdQuestionActivity.class);
                return;
            }
            case 5: {
                // Sign-up: the personal data step gets what verifies this card, and the card.
                SignUpCardCvvActivity screen = (SignUpCardCvvActivity) target;
                Bundle extras = new Bundle();
                extras.putSerializable("authTypeInfo", (AuthTypeInfo) value);
                extras.putSerializable("CARD_CVV_KEY", screen.validationForm);
                next(screen, extras, SignUpAuthActivity.class);
                return;
            }
            case 6: {
                SignUpAuthActivity screen = (SignUpAuthActivity) target;
                Bundle extras = new Bundle();
                // The registration reply is a captcha for the credentials step, forwarded with the
                // screen's own registration form.
                extras.putSerializable("captchaInfo", (CaptchaInfo) value);
                extras.putSerializable("registrationInfo", screen.registrationForm);
                next(screen, extras, SignUpCredentialsActivity.class);
                return;
            }
            // Security answer and password reset share a bare success callback; the payload is not
            // passed on.
            case 9:
            case 10:
                ((ApiResultListener) target).onSuccess();
                return;
            case 11: {
                // The email step gets the login and the personal data that verified the card.
                SignUpCredentialsActivity screen = (SignUpCredentialsActivity) target;
                RegistrationForm registration = screen.registrationForm;
                // Only SSN, date of birth, zip and unique id are copied into a fresh form; nothing
                // else of the registration form is forwarded.
                AuthTypeCommonForm personal = new AuthTypeCommonForm();
                personal.setSsn(registration.getSsn());
                personal.setDob(registration.getDob());
                personal.setZip(registration.getZip());
                personal.setUniqueId(registration.getUniqueId());
                Bundle extras = new Bundle();
                extras.putSerializable("setLoginForm", screen.setLoginForm);
                extras.putSerializable("authTypeCommonForm", personal);
                next(screen, extras, SignUpEmailActivity.class);
                return;
            }
            case 12: {
                SignUpEmailActivity screen = (SignUpEmailActivity) target;
                // The payload is not used; the next step's form is built from the screen's own
                // personal and email forms.
                SetNewUserAuthForm authForm = new SetNewUserAuthForm();
                authForm.setAuthTypeCommonForm(screen.authTypeForm);
                authForm.setSetEmailForm(screen.emailForm);
                Bundle extras = new Bundle();
                extras.putSerializable("setNewUserAuthForm", authForm);
                next(screen, extras, SignUpSecurityQuestionActivity.class);
                return;
            }
            case 13:
                ((SecuritySetupCallbacks) target).onSecurityProfileSaved((NoticeInfo) value);
                return;
            case 14:
                // One code serves sign-up and the notice preference screen; the target's type
                // picks the callback.
                if (target instanceof SignUpCallbacks) {
                    ((SignUpCallbacks) target).onSignUpSucceeded();
                } else {
                    ((NoticePreferenceView) target).onPreferenceUpdated();
                }
                return;
            // The screen saves the language only once the server has accepted it.
            case 15:
                ((LanguageErrorCallback) target).saveSelectedLanguage();
                return;
            case 16:
                ((TouchIdCallbacks) target).onTouchIdRefreshed((EnableTouchIdModel) value);
                return;
            case 17:
            case 18:
                // The session is stored before the callback, so any request the screen sends from
                // it already carries the new session id.
                storeSession((LoginPasswdReturnInfo) value);
                ((LoginCallbacks) target).onLoginSuccess((LoginPasswdReturnInfo) value);
                return;
            case 19:
                // The code request's token goes with the code check.
                AppConstants.otpSidToken = ((MFACodeReturnInfo) value).getOtpSidToken();
                ((OtpRequestView) target).onOtpSent((MFACodeReturnInfo) value);
                return;
            case 20:
                // A verified MFA code completes the login the same way a password login does.
                storeSession((LoginPasswdReturnInfo) value);
                ((VerificationCodeView) target).onCodeVerified((LoginPasswdReturnInfo) value);
                return;
            case 21:
                // Logout needs no target; clearing the shared session is its whole result.
                SessionHolder.getInstance().clear();
                return;
            case 22:
                ((AuthTypeCallbacks) target).onAuthTypeReceived((AuthTypeInfo) value);
                return;
            case 23:
                ((CaptchaCallbacks) target).showCaptcha((CaptchaInfo) value);
                return;
            case 24:
                ((EnableTouchIdCallback) target).onTouchIdEnabled((EnableTouchIdModel) value);
                return;
            case 25:
                ((BannerListener) target).onBannerImagesLoaded((BannerImagesInfo) value);
                return;
            // Only a value equal to Success, ignoring case, gives true; any other string or null
            // gives false.
            case 26:
                ((CancelReplaceListener) target)
                        .onCancelResult("Success".equalsIgnoreCase((String) value));
                return;
            // Code 27 and every code without a case of its own land here, so an unlisted code is
            // taken as a replacement-terms reply.
            default:
                ((ValidateCancelReplaceListener) target)
                        .onCancelReplaceValidated((ValidateCancelAndReplaceModel) value);
        }
    }

    /**
     * Error targets may implement a different interface than success targets; code 4, for example,
     * succeeds on RecoverUserIdCardCvvActivity but fails through ErrorListener.
     */
    private void onError(ApiErrorCode error) {
        switch (code) {
            case 0:
                ((AccountSummaryListener) target).onRequestError(error);
                return;
            case 1:
                ((PersonInfoListener) target).onRequestFailed(error);
                return;
            case 2:
                ((DocumentsView) target).showError(error);
                return;
            case 3:
                ((PendingRequestHost) target).onRequestError(error);
                return;
            // Security question, security answer and password reset share the ErrorListener path.
            case 4:
            case 9:
            case 10:
                ((ErrorListener) target).onError(error);
                return;
            case 11:
            case 12:
                ((SubmitCallbacks) target).onSubmitFailed(error);
                return;
            case 14:
                // As on success, the target's type picks the callback; a sign-up target is cast to
                // ApiErrorListener, so it must implement that as well.
                if (target instanceof SignUpCallbacks) {
                    ((ApiErrorListener) target).onApiError(error);
                } else {
                    ((NoticePreferenceView) target).onRequestFailed(error);
                }
                return;
            case 15:
                ((LanguageErrorCallback) target).onLanguageError(error);
                return;
            case 16:
                ((TouchIdCallbacks) target).onTouchIdRefreshFailed(error);
                return;
            case 17:
            case 18:
                ((LoginCallbacks) target).onLoginError(error);
                return;
            case 21:
                // The screen has already left for login; the session ends either way.
                SessionHolder.getInstance().clear();
                return;
            // A failed user id lookup is reported as a login failure.
            case 22:
                ((ErrorCallbacks) target).onLoginFailure(error);
                return;
            case 23:
                ((CaptchaCallbacks) target).onRequestFailed(error);
                return;
            case 24:
                ((EnableTouchIdCallback) target).onTouchIdEnableFailed(error);
                return;
            case 25:
                ((BannerListener) target).onRequestError(error);
                return;
            case 26:
                ((CancelReplaceListener) target).onSubmitError(error);
                return;
            default:
                // 5, 6, 13, 19, 20, 27: the screen's general API error handling.
                ((ApiErrorListener) target).onApiError(error);
        }
    }

    /**
     * A password or MFA login: the session id goes with every later request, the sid token with
     * the MFA code request.
     */
    private static void storeSession(LoginPasswdReturnInfo info) {
        // Replaces any earlier session id in the process-wide SessionHolder.
        SessionHolder.getInstance().sessionId = info.getSessionId();
        // Shares the field that an MFA code request's reply also fills, so whichever reply comes
        // last sets the token.
        AppConstants.otpSidToken = info.getSidToken();
    }

    /**
     * Hides the progress shown for the request, then opens the next screen with the extras through
     * the screen's navigator; each sign-up and recovery step that moves on uses it.
     */
    private static void next(BaseActivity screen, Bundle extras, Class<?> nextScreen) {
        screen.lifecycleHelper.hideProgress();
        screen.navigator.startActivityWithExtras(extras, nextScreen);
    }
}

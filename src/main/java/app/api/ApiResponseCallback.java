/*
 * Routes the outcome of Retrofit calls to UI hosts, with one callback class serving thirteen
 * branches chosen by an integer selector fixed at construction. On a transport failure, every
 * branch reports the throwable text and the request URL through ApiLogHelper.reportServerError. On
 * a 2xx response, the recipient id from the URL is logged and the body is parsed into a
 * ReturnInfo. Its success flag then drives a host callback, and failure keys become an
 * ApiErrorCode that reaches the host only when handleInvalidSession returns false. A non-2xx
 * response is read and reported but never reaches the host. The owner must be an
 * AltAuthCheckService for selectors 0–3, a DeviceService for 4–9 and a SecurityService otherwise,
 * and selector 3 starts a follow-up request that this class handles again with selector 0.
 */
package app.api;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.contact_us.ContactUsActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormLabelField;
import com.cymelia.epc.way2go.activity.notice.ChangeNoticeSettingsActivity;
import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.AlertNotificationInfo;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.GetAltAuthInfoForm;
import com.cymelia.epc.way2go.model.NoticePreferenceInfo;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.TransferFundsOneTimeReturnInfo;
import com.cymelia.epc.way2go.model.TransferFundsRecurringReturnInfo;
import com.cymelia.epc.way2go.model.ValidateRoutingNumberReturnInfo;
import com.cymelia.epc.way2go.model.v2.PinChangeInfo;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import java.text.SimpleDateFormat;

import app.alerts.AppUtils;
import app.alerts.OneTimeDialogClickListener;
import analytics.Analytics;
import app.apierror.ApiErrorCode;
import cache.ResultCache;
import app.compat.ApiLogHelper;
import androidx.appcompat.app.AlertDialog;
import host.AltAuthFragmentHost;
import host.AltAuthHandler;
import host.ApiResultListener;
import host.AlertsView;
import host.ConfirmHost;
import host.ContactUsHost;
import host.NoticeSettingsHost;
import host.OneTimeTransferHost;
import host.PinChangeListener;
import host.PinManageHost;
import host.RecurringTransferHost;
import host.RoutingNumberHost;
import host.SignOutHost;
import kotlinx.coroutines.internal.ResponseParser;
import app.json.JsonSerializer;
import app.ui2.AppConstants;
import app.ui2.AuthFlowContext;
import app.ui2.DialogHost;
import app.ui2.ProgressResponseBody;
import validation.EmailValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback shared by several API calls; {@code selector} picks how a result is handled.
 */
public final class ApiResponseCallback implements Callback {

    /**
     * Chooses the branch in both onFailure and onResponse. Values 0 through 11 each have their own
     * case, and any other value, including 12 or a negative number, falls to the default branch,
     * which handles routing-number validation results. The same value also decides which service
     * class owner is cast to, so selector and owner must be chosen together.
     */
    public final int selector;
    /**
     * Service that issued the request. Each branch casts it to AltAuthCheckService, DeviceService
     * or SecurityService according to the selector range, so an owner of the wrong type throws
     * ClassCastException before anything is logged. The reporting itself goes through
     * ApiLogHelper's class-level methods.
     */
    public final ApiLogHelper owner;
    /**
     * Object that receives the result. Its required type depends on the selector, for example
     * PinChangeListener for 0, AltAuthHandler for 1 and RoutingNumberHost for the default. Several
     * branches cast it further to a concrete class (ManagePinActivity,
     * ChangeNoticeSettingsActivity, ContactUsActivity, OneTimeTransferActivity,
     * RecurringTransferActivity, AuthFlowContext), so implementing the host interface alone is not
     * enough for those selectors.
     */
    public final Object target;

    /**
     * Stores the three values unchanged and checks none of them, so a wrong owner or target type
     * only shows up as a ClassCastException when a response or failure arrives. The selector-3
     * branch shows the usage pattern: a new instance is built and handed straight to enqueue.
     */
    public ApiResponseCallback(ApiLogHelper owner, Object target, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Handles transport-level failures, where no HTTP response exists. All branches do the same
     * work: cast owner to the service type for their selector range, then report the throwable's
     * string form together with the request URL. The target is never called here, so no host
     * receives an error callback for a failed connection.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        int selector = this.selector;
        ApiLogHelper owner = this.owner;
        // Selectors 0–3 expect an AltAuthCheckService owner, 4–9 a DeviceService, and 10, 11 and
        // every other value a SecurityService; that cast is the only difference between the cases.
        switch (selector) {
            case 0: {
                t.toString();
                AltAuthCheckService altAuthCheckService = (AltAuthCheckService) owner;
                // The message is Throwable.toString(), which is the exception class name followed
                // by its message when there is one, e.g. "java.net.SocketTimeoutException:
                // timeout".
                String message = t.toString();
                // The URL comes from the failed call's request, because there is no response to
                // read it from.
                String url = call.request().url().toString();
                altAuthCheckService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 1: {
                t.toString();
                AltAuthCheckService altAuthCheckService = (AltAuthCheckService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                altAuthCheckService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 2: {
                t.toString();
                AltAuthCheckService altAuthCheckService = (AltAuthCheckService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                altAuthCheckService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 3: {
                t.toString();
                AltAuthCheckService altAuthCheckService = (AltAuthCheckService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                altAuthCheckService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            // From here through selector 9 the owner must be a DeviceService.
            case 4: {
                t.toString();
                DeviceService deviceService = (DeviceService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                deviceService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 5: {
                t.toString();
                DeviceService deviceService = (DeviceService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                deviceService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 6: {
                t.toString();
                DeviceService deviceService = (DeviceService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                deviceService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 7: {
                t.toString();
                DeviceService deviceService = (DeviceService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                deviceService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 8: {
                t.toString();
                DeviceService deviceService = (DeviceService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                deviceService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 9: {
                t.toString();
                DeviceService deviceService = (DeviceService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                deviceService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            // Selectors 10, 11 and the default branch require a SecurityService owner.
            case 10: {
                t.toString();
                SecurityService securityService = (SecurityService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                securityService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            case 11: {
                t.toString();
                SecurityService securityService = (SecurityService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                securityService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
            // Covers 12 and any unlisted selector, matching the default branch of onResponse.
            default: {
                t.toString();
                SecurityService securityService = (SecurityService) owner;
                String message = t.toString();
                String url = call.request().url().toString();
                securityService.getClass();
                ApiLogHelper.reportServerError(message, url);
                return;
            }
        }
    }

    /**
     * Handles any HTTP response, whether or not it succeeded. Retrofit's isSuccessful separates
     * 2xx codes from the rest. A 2xx body is parsed into a ReturnInfo whose own success flag picks
     * the host's success or error path. A non-2xx response is only reported with its error body
     * and URL and never reaches the target.
     */
    @Override
    public void onResponse(Call call, Response response) {
        int selector = this.selector;
        Object target = this.target;
        ApiLogHelper owner = this.owner;
        // Each case follows the same pattern: log success, parse, branch on
        // returnInfo.isSuccess(), and on a failed ReturnInfo pass the ApiErrorCode to the host
        // only when handleInvalidSession returns false. The cases differ in host type, null
        // handling and extra work done on success.
        switch (selector) {
            // Selector 0 delivers AltAuthInfo to a PinChangeListener. This is also the branch that
            // handles the follow-up request sent by selector 3, in which case the target is an
            // AuthFlowContext.
            case 0:
                if (response.isSuccessful()) {
                    AltAuthCheckService altAuthCheckService = (AltAuthCheckService) owner;
                    // The recipient id is extracted from the URL of the request that produced this
                    // response, read through response.raw(), and is logged before the body is
                    // parsed.
                    String recipientIdFromUrl = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    altAuthCheckService.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl);
                    // ResponseParser turns the body into a ReturnInfo using a fresh
                    // JsonSerializer. This case expects a non-null result; only selectors 2 and 3
                    // accept a null ReturnInfo.
                    ReturnInfo returnInfo = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    // isSuccess is the server's own verdict inside a 2xx reply. The return values
                    // are cast to AltAuthInfo only on this path.
                    if (returnInfo.isSuccess()) {
                        ((PinChangeListener) target).onAuthSuccess((AltAuthInfo) returnInfo.getReturnValues());
                    } else {
                        // getErrorMsg is used as a lookup key for ApiErrorCode, not as display
                        // text; branches that show text take it from the code's messageId.
                        ApiErrorCode fromKey = ApiErrorCode.fromKey(returnInfo.getErrorMsg());
                        // When handleInvalidSession returns true the host hears nothing from this
                        // response, so onAuthError only receives errors that handleInvalidSession
                        // declines.
                        if (!ApiLogHelper.handleInvalidSession(fromKey)) {
                            ((PinChangeListener) target).onAuthError(fromKey);
                        }
                    }
                } else {
                    // Non-2xx path: the error body is wrapped by copyResponseBody, and its
                    // character stream is read fully into a String. The wrapper, the text and the
                    // request URL all go to reportErrorResponse, and the target is not notified.
                    ProgressResponseBody copyResponseBody = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody = AppUtils.readFully(copyResponseBody.charStream());
                    AltAuthCheckService altAuthCheckService2 = (AltAuthCheckService) owner;
                    String url = response.raw().request().url().toString();
                    altAuthCheckService2.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody, errorBody, url);
                }
                return;
            // Selector 1 works like selector 0 but delivers to an AltAuthHandler through
            // onAltAuthSuccess or onAltAuthError.
            case 1:
                if (response.isSuccessful()) {
                    AltAuthCheckService altAuthCheckService3 = (AltAuthCheckService) owner;
                    String recipientIdFromUrl2 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    altAuthCheckService3.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl2);
                    ReturnInfo returnInfo2 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo2.isSuccess()) {
                        ((AltAuthHandler) target).onAltAuthSuccess((AltAuthInfo) returnInfo2.getReturnValues());
                    } else {
                        ApiErrorCode fromKey2 = ApiErrorCode.fromKey(returnInfo2.getErrorMsg());
                        if (!ApiLogHelper.handleInvalidSession(fromKey2)) {
                            ((AltAuthHandler) target).onAltAuthError(fromKey2);
                        }
                    }
                } else {
                    // Same error-body reporting as every other case; only the owner cast differs
                    // across selector ranges.
                    ProgressResponseBody copyResponseBody2 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody2 = AppUtils.readFully(copyResponseBody2.charStream());
                    AltAuthCheckService altAuthCheckService4 = (AltAuthCheckService) owner;
                    String url2 = response.raw().request().url().toString();
                    altAuthCheckService4.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody2, errorBody2, url2);
                }
                return;
            // Selector 2 handles a PIN update result for a ManagePinActivity. Unlike selectors 0
            // and 1, it accepts a null parse result and treats it as a failure.
            case 2:
                if (response.isSuccessful()) {
                    AltAuthCheckService altAuthCheckService5 = (AltAuthCheckService) owner;
                    String recipientIdFromUrl3 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    altAuthCheckService5.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl3);
                    ReturnInfo returnInfo3 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    // A null ReturnInfo and an unsuccessful one both fall through to the error
                    // handling below the block.
                    if (returnInfo3 != null && returnInfo3.isSuccess()) {
                        PinManageHost pinManageHost = (PinManageHost) target;
                        // PinChangeInfo carries the card-suspend flag as a nullable Boolean.
                        PinChangeInfo pinChangeInfo = (PinChangeInfo) returnInfo3.getReturnValues();
                        ManagePinActivity managePinActivity = (ManagePinActivity) pinManageHost;
                        managePinActivity.getClass();
                        // Writes only when the flag is exactly TRUE. Null and FALSE both skip the
                        // write, so a previously stored true is left in place rather than cleared.
                        // Example: getShowCardSuspend() returns null, the condition is false, and
                        // preferences are untouched.
                        if (!(pinChangeInfo.getShowCardSuspend() == null || !pinChangeInfo.getShowCardSuspend())) {
                            Boolean isCardSuspended = pinChangeInfo.getShowCardSuspend();
                            // Mode 0 is Context.MODE_PRIVATE. The flag goes into the preferences
                            // file named EPC under the key isCardSuspend, and apply() saves it
                            // asynchronously.
                            SharedPreferences.Editor edit = managePinActivity.getSharedPreferences("EPC", 0).edit();
                            String preferencesKey = AppConstants.PREFERENCES_KEY;
                            edit.putBoolean("isCardSuspend", isCardSuspended);
                            edit.apply();
                        }
                        SimpleDateFormat simpleDateFormat = Analytics.DATE_FORMAT;
                        // The analytics event is logged before the progress indicator is hidden
                        // and the success dialog appears. Its bundle comes from
                        // Analytics.createEventBundle(true).
                        FirebaseAnalytics.getInstance(managePinActivity).logEvent("flow_update_pin", Analytics.createEventBundle(true));
                        managePinActivity.lifecycleHelper.hideProgress();
                        // The dialog takes the activity's successCallback as its listener, so what
                        // happens after a successful PIN change is decided there.
                        managePinActivity.messageHelper.showSuccessDialog(R.string.success, managePinActivity.successCallback, null);
                        return;
                    }
                    // A null ReturnInfo passes a null key to fromKey, so fromKey must accept null
                    // for this path.
                    ApiErrorCode fromKey3 = ApiErrorCode.fromKey(returnInfo3 != null ? returnInfo3.getErrorMsg() : null);
                    if (!ApiLogHelper.handleInvalidSession(fromKey3)) {
                        ((ManagePinActivity) ((PinManageHost) target)).showError(fromKey3);
                    }
                } else {
                    ProgressResponseBody copyResponseBody3 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody3 = AppUtils.readFully(copyResponseBody3.charStream());
                    AltAuthCheckService altAuthCheckService6 = (AltAuthCheckService) owner;
                    String url3 = response.raw().request().url().toString();
                    altAuthCheckService6.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody3, errorBody3, url3);
                }
                return;
            // Selector 3 handles a step of the alternate-authentication flow on an
            // AuthFlowContext. When that step succeeds with a return type, it immediately sends a
            // second request.
            case 3:
                if (response.isSuccessful()) {
                    AltAuthCheckService altAuthCheckService7 = (AltAuthCheckService) owner;
                    String recipientIdFromUrl4 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    altAuthCheckService7.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl4);
                    ReturnInfo returnInfo4 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    // Null and unsuccessful results are handled first and the method returns, so
                    // the branches after this one only see a non-null ReturnInfo that reported
                    // success.
                    if (returnInfo4 == null || !returnInfo4.isSuccess()) {
                        String errorMsg;
                        if (returnInfo4 != null) {
                            errorMsg = returnInfo4.getErrorMsg();
                        } else {
                            errorMsg = null;
                        }
                        ApiErrorCode fromKey4 = ApiErrorCode.fromKey(errorMsg);
                        if (!ApiLogHelper.handleInvalidSession(fromKey4)) {
                            ((AltAuthFragmentHost) target).getClass();
                            // On an error that handleInvalidSession declines, the host's progress
                            // indicator is hidden and its authCallback shows the string resource
                            // named by the code's messageId.
                            AltAuthFragmentHost altAuthFragmentHost = (AltAuthFragmentHost) target;
                            ((AuthFlowContext) altAuthFragmentHost).progressIndicator.hideProgress();
                            ((AuthFlowContext) altAuthFragmentHost).authCallback.showMessage(((AuthFlowContext) altAuthFragmentHost).getString(fromKey4.messageId));
                        }
                        return;
                    } else if (returnInfo4.getReturnType() != null) {
                        // Reached only when the server reported success and also set a return
                        // type. A success without a return type is reported as a server error
                        // instead, with the serialized ReturnInfo as the message.
                        AltAuthFragmentHost altAuthFragmentHost2 = (AltAuthFragmentHost) target;
                        boolean isSuccess = returnInfo4.isSuccess();
                        AuthFlowContext authFlowContext = (AuthFlowContext) altAuthFragmentHost2;
                        if (isSuccess) {
                            // isLoadingAltAuth is cleared and isAwaitingResult is set before the
                            // follow-up request goes out, so both already reflect the pending
                            // request by the time its response can arrive.
                            authFlowContext.isLoadingAltAuth = false;
                            authFlowContext.isAwaitingResult = true;
                            // A fresh GetAltAuthInfoForm replaces any earlier one. Its mode is the
                            // text of the cancel-and-replace-card security mode string, while
                            // authArguments stores that same string's resource id under authMode,
                            // not its text.
                            authFlowContext.altAuthForm = new GetAltAuthInfoForm();
                            authFlowContext.altAuthForm.setMode(authFlowContext.getString(R.string.securityMode_getAltAuthModeCancelAndReplaceCard));
                            authFlowContext.authArguments.putInt("authMode", R.string.securityMode_getAltAuthModeCancelAndReplaceCard);
                            AltAuthCheckService altAuthCheckService8 = authFlowContext.authViewModel;
                            GetAltAuthInfoForm getAltAuthInfoForm = authFlowContext.altAuthForm;
                            // The follow-up uses the context's own authViewModel rather than this
                            // callback's owner, and its response is handled by a new callback with
                            // selector 0. The AuthFlowContext must therefore also implement
                            // PinChangeListener, or the cast in case 0 throws.
                            altAuthCheckService8.api.getAltAuthInfo(getAltAuthInfoForm).enqueue(new ApiResponseCallback(altAuthCheckService8, authFlowContext, 0));
                            return;
                        }
                        authFlowContext.progressIndicator.hideProgress();
                        return;
                    } else {
                        // Serializes the whole ReturnInfo back to JSON, so the report shows
                        // exactly what the server sent in a success without a return type.
                        ApiLogHelper.reportServerError(new JsonSerializer().serialize(returnInfo4), response.raw().request().url().toString());
                        return;
                    }
                } else {
                    ProgressResponseBody copyResponseBody4 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody4 = AppUtils.readFully(copyResponseBody4.charStream());
                    AltAuthCheckService altAuthCheckService9 = (AltAuthCheckService) owner;
                    String url4 = response.raw().request().url().toString();
                    altAuthCheckService9.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody4, errorBody4, url4);
                }
                return;
            // Selector 4 loads notice preferences into ChangeNoticeSettingsActivity and builds its
            // form from them.
            case 4:
                if (response.isSuccessful()) {
                    DeviceService deviceService = (DeviceService) owner;
                    String recipientIdFromUrl5 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    deviceService.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl5);
                    ReturnInfo returnInfo5 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo5.isSuccess()) {
                        NoticeSettingsHost noticeSettingsHost = (NoticeSettingsHost) target;
                        NoticePreferenceInfo noticePreferenceInfo = (NoticePreferenceInfo) returnInfo5.getReturnValues();
                        ChangeNoticeSettingsActivity changeNoticeSettingsActivity = (ChangeNoticeSettingsActivity) noticeSettingsHost;
                        // Progress is hidden before the null check, so a success with no
                        // preference info just clears the indicator and leaves the screen as it
                        // was.
                        changeNoticeSettingsActivity.lifecycleHelper.hideProgress();
                        if (noticePreferenceInfo != null) {
                            // The fetched info is stored on the activity first, because the form
                            // code below reads it back through this field.
                            changeNoticeSettingsActivity.noticePreferenceInfo = noticePreferenceInfo;
                            // A null paper-statement value falls back to buildForm(), as does any
                            // value matching neither resource string.
                            if (noticePreferenceInfo.getIsPaperStatementAllowed() != null) {
                                changeNoticeSettingsActivity.statementsChoice = noticePreferenceInfo.getIsPaperStatementAllowed();
                                // Compared case-insensitively with the
                                // noticeSettings_statements_required string. A match builds a
                                // single selectable mailing section holding an email field and a
                                // postal field.
                                if (changeNoticeSettingsActivity.statementsChoice.equalsIgnoreCase(changeNoticeSettingsActivity.getString(R.string.noticeSettings_statements_required))) {
                                    changeNoticeSettingsActivity.form = new Form(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.form.setFormInstructionLabel(changeNoticeSettingsActivity.getString(R.string.noticeSettings_instructions_statement));
                                    changeNoticeSettingsActivity.form.setFormValidationListener(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.emailField = new FormEditTextField(changeNoticeSettingsActivity, "Notice");
                                    changeNoticeSettingsActivity.postalField = new FormLabelField(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.mailingSection = new FormSection(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.mailingSection.setLabel(changeNoticeSettingsActivity.getString(R.string.noticeSettings_mailingSection_title));
                                    changeNoticeSettingsActivity.mailingSection.setSelectable(true);
                                    changeNoticeSettingsActivity.emailField.setLabel(changeNoticeSettingsActivity.getString(R.string.email_label));
                                    changeNoticeSettingsActivity.emailField.setHint(changeNoticeSettingsActivity.getString(R.string.noticeSettings_emailField_hint));
                                    changeNoticeSettingsActivity.emailField.addValidator(new EmailValidator(changeNoticeSettingsActivity.getString(R.string.signUpEmail_email_invalid), 1));
                                    changeNoticeSettingsActivity.emailField.setChoiceValue(changeNoticeSettingsActivity.getString(R.string.noticeSettings_email));
                                    // The postal choice value is the same resource string that the
                                    // saved notice type is compared with below when choosing the
                                    // starting selection.
                                    changeNoticeSettingsActivity.postalField.setChoiceValue(changeNoticeSettingsActivity.getString(R.string.noticeSettings_postal));
                                    changeNoticeSettingsActivity.mailingSection.addField(changeNoticeSettingsActivity.emailField);
                                    changeNoticeSettingsActivity.mailingSection.addField(changeNoticeSettingsActivity.postalField);
                                    changeNoticeSettingsActivity.form.addSection(changeNoticeSettingsActivity.mailingSection);
                                    // The form is attached to its container before selections and
                                    // values are set, so those calls act on fields already added
                                    // to the layout.
                                    changeNoticeSettingsActivity.addViewToContainer(changeNoticeSettingsActivity.form, R.id.notice_settings_layout);
                                    // An exact, case-sensitive match with the postal string
                                    // selects the postal field; any other notice type selects the
                                    // email field.
                                    if (changeNoticeSettingsActivity.noticePreferenceInfo.getNoticeType().equals(changeNoticeSettingsActivity.getString(R.string.noticeSettings_postal))) {
                                        changeNoticeSettingsActivity.postalField.setSelected(true);
                                    } else {
                                        changeNoticeSettingsActivity.emailField.setSelected(true);
                                    }
                                    // The email field is filled with the stored notice email
                                    // whichever field is selected.
                                    changeNoticeSettingsActivity.emailField.setTextFieldValue(changeNoticeSettingsActivity.noticePreferenceInfo.getNotifEmail());
                                    // The label joins the postal caption and the mailing address
                                    // with a newline: caption C and address A give C, a line
                                    // break, then A. The bare address is passed as the second
                                    // argument.
                                    changeNoticeSettingsActivity.postalField.setLabel2(String.format("%s\n%s", new Object[]{changeNoticeSettingsActivity.getString(R.string.noticeSettings_postalChoiceField_label), changeNoticeSettingsActivity.noticePreferenceInfo.getNotifAddress()}), changeNoticeSettingsActivity.noticePreferenceInfo.getNotifAddress());
                                    // restoreSelection runs only after the selected field and all
                                    // values have been set.
                                    changeNoticeSettingsActivity.mailingSection.restoreSelection();
                                    // User properties record the delivery preference and the
                                    // notice language once the form is built.
                                    Analytics.setUserProperty(changeNoticeSettingsActivity.activity, "notice_delivery_preference", changeNoticeSettingsActivity.noticePreferenceInfo.getNoticeType());
                                    Analytics.setUserProperty(changeNoticeSettingsActivity.activity, "notice_language", changeNoticeSettingsActivity.noticePreferenceInfo.getNotifLanguage());
                                } else if (changeNoticeSettingsActivity.statementsChoice.equalsIgnoreCase(changeNoticeSettingsActivity.getString(R.string.noticeSettings_statements_option))) {
                                    changeNoticeSettingsActivity.form = new Form(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.form.setFormInstructionLabel(changeNoticeSettingsActivity.getString(R.string.noticeSettings_instructions_statement));
                                    changeNoticeSettingsActivity.form.setFormValidationListener(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.statementSection = new FormSection(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.statementSection.setLabel(changeNoticeSettingsActivity.getString(R.string.noticeSettings_statementSection_title));
                                    changeNoticeSettingsActivity.statementSection.setSelectable(true);
                                    changeNoticeSettingsActivity.statementEmailField = new FormEditTextField(changeNoticeSettingsActivity, "Notice");
                                    changeNoticeSettingsActivity.statementPostalField = new FormLabelField(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.statementEmailField.setLabel(changeNoticeSettingsActivity.getString(R.string.email_label));
                                    changeNoticeSettingsActivity.statementEmailField.setHint(changeNoticeSettingsActivity.getString(R.string.noticeSettings_emailField_hint));
                                    changeNoticeSettingsActivity.statementEmailField.addValidator(new EmailValidator(changeNoticeSettingsActivity.getString(R.string.signUpEmail_email_invalid), 1));
                                    changeNoticeSettingsActivity.statementEmailField.setChoiceValue(changeNoticeSettingsActivity.getString(R.string.noticeSettings_email));
                                    changeNoticeSettingsActivity.statementPostalField.setChoiceValue(changeNoticeSettingsActivity.getString(R.string.noticeSettings_postal));
                                    changeNoticeSettingsActivity.statementSection.addField(changeNoticeSettingsActivity.statementEmailField);
                                    changeNoticeSettingsActivity.statementSection.addField(changeNoticeSettingsActivity.statementPostalField);
                                    // The notice section is held in the same emailField,
                                    // postalField and mailingSection fields as the single-section
                                    // layout; the statement section uses the separate
                                    // statement-prefixed fields.
                                    changeNoticeSettingsActivity.emailField = new FormEditTextField(changeNoticeSettingsActivity, "Notice");
                                    changeNoticeSettingsActivity.postalField = new FormLabelField(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.mailingSection = new FormSection(changeNoticeSettingsActivity);
                                    changeNoticeSettingsActivity.mailingSection.setLabel(changeNoticeSettingsActivity.getString(R.string.noticeSettings_noticeSection_title));
                                    changeNoticeSettingsActivity.mailingSection.setSelectable(true);
                                    changeNoticeSettingsActivity.emailField.setLabel(changeNoticeSettingsActivity.getString(R.string.email_label));
                                    changeNoticeSettingsActivity.emailField.setHint(changeNoticeSettingsActivity.getString(R.string.noticeSettings_emailField_hint));
                                    changeNoticeSettingsActivity.emailField.addValidator(new EmailValidator(changeNoticeSettingsActivity.getString(R.string.signUpEmail_email_invalid), 1));
                                    changeNoticeSettingsActivity.emailField.setChoiceValue(changeNoticeSettingsActivity.getString(R.string.noticeSettings_email));
                                    changeNoticeSettingsActivity.postalField.setChoiceValue(changeNoticeSettingsActivity.getString(R.string.noticeSettings_postal));
                                    changeNoticeSettingsActivity.mailingSection.addField(changeNoticeSettingsActivity.emailField);
                                    changeNoticeSettingsActivity.mailingSection.addField(changeNoticeSettingsActivity.postalField);
                                    changeNoticeSettingsActivity.form.addSection(changeNoticeSettingsActivity.statementSection);
                                    changeNoticeSettingsActivity.form.addSection(changeNoticeSettingsActivity.mailingSection);
                                    changeNoticeSettingsActivity.addViewToContainer(changeNoticeSettingsActivity.form, R.id.notice_settings_layout);
                                    // The statement type is null-checked: null, or anything other
                                    // than the postal string, selects the statement email field.
                                    if (changeNoticeSettingsActivity.noticePreferenceInfo.getStatementNoticeType() != null && changeNoticeSettingsActivity.noticePreferenceInfo.getStatementNoticeType().equals(changeNoticeSettingsActivity.getString(R.string.noticeSettings_postal))) {
                                        changeNoticeSettingsActivity.statementPostalField.setSelected(true);
                                    } else {
                                        changeNoticeSettingsActivity.statementEmailField.setSelected(true);
                                    }
                                    // A null statement email leaves the statement email field
                                    // empty rather than setting it.
                                    if (changeNoticeSettingsActivity.noticePreferenceInfo.getStatementNotifEmail() != null) {
                                        changeNoticeSettingsActivity.statementEmailField.setTextFieldValue(changeNoticeSettingsActivity.noticePreferenceInfo.getStatementNotifEmail());
                                    }
                                    // Both postal labels show the same mailing address from
                                    // getNotifAddress; statements have no separate address.
                                    changeNoticeSettingsActivity.statementPostalField.setLabel2(String.format("%s\n%s", new Object[]{changeNoticeSettingsActivity.getString(R.string.noticeSettings_postalChoiceField_label), changeNoticeSettingsActivity.noticePreferenceInfo.getNotifAddress()}), changeNoticeSettingsActivity.noticePreferenceInfo.getNotifAddress());
                                    if (changeNoticeSettingsActivity.noticePreferenceInfo.getNoticeType().equals(changeNoticeSettingsActivity.getString(R.string.noticeSettings_postal))) {
                                        changeNoticeSettingsActivity.postalField.setSelected(true);
                                    } else {
                                        changeNoticeSettingsActivity.emailField.setSelected(true);
                                    }
                                    changeNoticeSettingsActivity.emailField.setTextFieldValue(changeNoticeSettingsActivity.noticePreferenceInfo.getNotifEmail());
                                    changeNoticeSettingsActivity.postalField.setLabel2(String.format("%s\n%s", new Object[]{changeNoticeSettingsActivity.getString(R.string.noticeSettings_postalChoiceField_label), changeNoticeSettingsActivity.noticePreferenceInfo.getNotifAddress()}), changeNoticeSettingsActivity.noticePreferenceInfo.getNotifAddress());
                                    // Both sections restore their selection only after every field
                                    // in them has been configured.
                                    changeNoticeSettingsActivity.statementSection.restoreSelection();
                                    changeNoticeSettingsActivity.mailingSection.restoreSelection();
                                    Analytics.setUserProperty(changeNoticeSettingsActivity.activity, "notice_delivery_preference", changeNoticeSettingsActivity.noticePreferenceInfo.getNoticeType());
                                    Analytics.setUserProperty(changeNoticeSettingsActivity.activity, "notice_language", changeNoticeSettingsActivity.noticePreferenceInfo.getNotifLanguage());
                                } else {
                                    // Reached when the value differs from both resource strings
                                    // even ignoring case; buildForm() supplies the layout instead.
                                    changeNoticeSettingsActivity.buildForm();
                                }
                            } else {
                                // A missing paper-statement value also uses buildForm().
                                changeNoticeSettingsActivity.buildForm();
                            }
                        }
                    } else {
                        ApiErrorCode fromKey5 = ApiErrorCode.fromKey(returnInfo5.getErrorMsg());
                        if (!ApiLogHelper.handleInvalidSession(fromKey5)) {
                            // The error path casts to the concrete activity because it uses the
                            // activity's lifecycleHelper and messageHelper directly.
                            ChangeNoticeSettingsActivity changeNoticeSettingsActivity2 = (ChangeNoticeSettingsActivity) ((NoticeSettingsHost) target);
                            changeNoticeSettingsActivity2.getClass();
                            // This logs the error key, then hides progress, then
                            // shows a dialog with the code's message.
                            Analytics.logError(changeNoticeSettingsActivity2, ApiErrorCode.findKey(fromKey5));
                            changeNoticeSettingsActivity2.lifecycleHelper.hideProgress();
                            changeNoticeSettingsActivity2.messageHelper.showMessage(changeNoticeSettingsActivity2.getString(fromKey5.messageId));
                        }
                    }
                } else {
                    ProgressResponseBody copyResponseBody5 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody5 = AppUtils.readFully(copyResponseBody5.charStream());
                    DeviceService deviceService2 = (DeviceService) owner;
                    String url5 = response.raw().request().url().toString();
                    deviceService2.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody5, errorBody5, url5);
                }
                return;
            // Selector 5 handles deposit alert info: a successful result with values is cached and
            // shown, and a success without values does nothing.
            case 5:
                if (response.isSuccessful()) {
                    DeviceService deviceService3 = (DeviceService) owner;
                    String recipientIdFromUrl6 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    deviceService3.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl6);
                    ReturnInfo returnInfo6 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo6.isSuccess()) {
                        if (returnInfo6.getReturnValues() != null) {
                            // The values are cached under getDepositNotifInfo, with 30000L as the
                            // third argument, before the view is updated.
                            ResultCache.getInstance().put("getDepositNotifInfo", returnInfo6.getReturnValues(), 30000L);
                            ((AlertsView) target).showDepositAlert((AlertNotificationInfo) returnInfo6.getReturnValues());
                            return;
                        }
                        // A success with null return values touches neither the cache nor the
                        // view.
                        return;
                    } else if (returnInfo6.getErrorMsg() != null) {
                        // Only a failure that carries an error message is turned into a code and
                        // offered to the view.
                        ApiErrorCode fromKey6 = ApiErrorCode.fromKey(returnInfo6.getErrorMsg());
                        if (!ApiLogHelper.handleInvalidSession(fromKey6)) {
                            ((AlertsView) target).showError(fromKey6);
                            return;
                        }
                        return;
                    } else {
                        // A failure with no error message is never shown to the user; the
                        // serialized ReturnInfo and the URL are reported as a server error
                        // instead.
                        ApiLogHelper.reportServerError(new JsonSerializer().serialize(returnInfo6), response.raw().request().url().toString());
                        return;
                    }
                } else {
                    ProgressResponseBody copyResponseBody6 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody6 = AppUtils.readFully(copyResponseBody6.charStream());
                    DeviceService deviceService4 = (DeviceService) owner;
                    String url6 = response.raw().request().url().toString();
                    deviceService4.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody6, errorBody6, url6);
                }
                return;
            // Selector 6 reports a plain outcome to an ApiResultListener; no return values are
            // read.
            case 6:
                if (response.isSuccessful()) {
                    DeviceService deviceService5 = (DeviceService) owner;
                    String recipientIdFromUrl7 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    deviceService5.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl7);
                    ReturnInfo returnInfo7 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo7.isSuccess()) {
                        ((ApiResultListener) target).onSuccess();
                        return;
                    }
                    ApiErrorCode fromKey7 = ApiErrorCode.fromKey(returnInfo7.getErrorMsg());
                    if (!ApiLogHelper.handleInvalidSession(fromKey7)) {
                        ((ApiResultListener) target).onError(fromKey7);
                        return;
                    }
                    return;
                } else {
                    ProgressResponseBody copyResponseBody7 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody7 = AppUtils.readFully(copyResponseBody7.charStream());
                    DeviceService deviceService6 = (DeviceService) owner;
                    String url7 = response.raw().request().url().toString();
                    deviceService6.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody7, errorBody7, url7);
                }
                return;
            // Selector 7 handles a sign-out result for a SignOutHost, and errors pass their code
            // to onSignOutError.
            case 7:
                if (response.isSuccessful()) {
                    DeviceService deviceService7 = (DeviceService) owner;
                    String recipientIdFromUrl8 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    deviceService7.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl8);
                    ReturnInfo returnInfo8 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo8.isSuccess()) {
                        ((SignOutHost) target).onSignOut();
                        return;
                    }
                    ApiErrorCode fromKey8 = ApiErrorCode.fromKey(returnInfo8.getErrorMsg());
                    if (!ApiLogHelper.handleInvalidSession(fromKey8)) {
                        ((SignOutHost) target).onSignOutError(fromKey8);
                        return;
                    }
                    return;
                } else {
                    ProgressResponseBody copyResponseBody8 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody8 = AppUtils.readFully(copyResponseBody8.charStream());
                    DeviceService deviceService8 = (DeviceService) owner;
                    String url8 = response.raw().request().url().toString();
                    deviceService8.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody8, errorBody8, url8);
                }
                return;
            // Selector 8 reports to a ConfirmHost. Its error callback takes no code, so the host
            // cannot tell errors apart, although the code is still checked by handleInvalidSession
            // first.
            case 8:
                if (response.isSuccessful()) {
                    DeviceService deviceService9 = (DeviceService) owner;
                    String recipientIdFromUrl9 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    deviceService9.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl9);
                    ReturnInfo returnInfo9 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo9.isSuccess()) {
                        ((ConfirmHost) target).onConfirm();
                        return;
                    } else if (!ApiLogHelper.handleInvalidSession(ApiErrorCode.fromKey(returnInfo9.getErrorMsg()))) {
                        ((ConfirmHost) target).onConfirmError();
                        return;
                    } else {
                        return;
                    }
                } else {
                    ProgressResponseBody copyResponseBody9 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody9 = AppUtils.readFully(copyResponseBody9.charStream());
                    DeviceService deviceService10 = (DeviceService) owner;
                    String url9 = response.raw().request().url().toString();
                    deviceService10.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody9, errorBody9, url9);
                }
                return;
            // Selector 9 handles a contact form submission on ContactUsActivity. As with selector
            // 5, a failure without an error message is reported as a server error instead of being
            // shown.
            case 9:
                if (response.isSuccessful()) {
                    DeviceService deviceService11 = (DeviceService) owner;
                    String recipientIdFromUrl10 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    deviceService11.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl10);
                    ReturnInfo returnInfo10 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo10.isSuccess()) {
                        ((ContactUsActivity) ((ContactUsHost) target)).onSubmitSuccess();
                        return;
                    } else if (returnInfo10.getErrorMsg() != null) {
                        ApiErrorCode fromKey9 = ApiErrorCode.fromKey(returnInfo10.getErrorMsg());
                        if (!ApiLogHelper.handleInvalidSession(fromKey9)) {
                            ((ContactUsActivity) ((ContactUsHost) target)).showError(fromKey9);
                            return;
                        }
                        return;
                    } else {
                        ApiLogHelper.reportServerError(new JsonSerializer().serialize(returnInfo10), response.raw().request().url().toString());
                        return;
                    }
                } else {
                    ProgressResponseBody copyResponseBody10 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody10 = AppUtils.readFully(copyResponseBody10.charStream());
                    DeviceService deviceService12 = (DeviceService) owner;
                    String url10 = response.raw().request().url().toString();
                    deviceService12.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody10, errorBody10, url10);
                }
                return;
            // Selector 10 shows a one-time transfer result in OneTimeTransferActivity.
            case 10:
                if (response.isSuccessful()) {
                    SecurityService securityService = (SecurityService) owner;
                    String recipientIdFromUrl11 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    securityService.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl11);
                    ReturnInfo returnInfo11 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo11.isSuccess()) {
                        OneTimeTransferHost oneTimeTransferHost = (OneTimeTransferHost) target;
                        TransferFundsOneTimeReturnInfo transferFundsOneTimeReturnInfo = (TransferFundsOneTimeReturnInfo) returnInfo11.getReturnValues();
                        OneTimeTransferActivity oneTimeTransferActivity = (OneTimeTransferActivity) oneTimeTransferHost;
                        oneTimeTransferActivity.getClass();
                        SimpleDateFormat simpleDateFormat2 = Analytics.DATE_FORMAT;
                        // The completion event is logged and progress hidden for every successful
                        // ReturnInfo, before the return values are examined.
                        FirebaseAnalytics.getInstance(oneTimeTransferActivity).logEvent("flow_one_time_transfer", Analytics.createEventBundle(true));
                        oneTimeTransferActivity.lifecycleHelper.hideProgress();
                        // Null return values end here with progress hidden and no dialog shown.
                        if (transferFundsOneTimeReturnInfo != null) {
                            // A missing code defaults to D00, so it takes the same path as an
                            // explicit D00.
                            String accountNocCode = transferFundsOneTimeReturnInfo.getAccountNocCode() != null ? transferFundsOneTimeReturnInfo.getAccountNocCode() : "D00";
                            // The match ignores case, so "d01" behaves like "D01". Both of these
                            // codes show the grey message with listener variant 1; every other
                            // code shows the success dialog.
                            if ("D00".equalsIgnoreCase(accountNocCode) || "D01".equalsIgnoreCase(accountNocCode)) {
                                oneTimeTransferActivity.messageHelper.showErrorWithAction(oneTimeTransferActivity.getString(R.string.transfers_greyMessage), new OneTimeDialogClickListener(oneTimeTransferActivity, 1));
                                return;
                            } else {
                                // Bank name and confirmation number are passed as the first and
                                // second format arguments to the success message resource.
                                String successMessage = String.format(oneTimeTransferActivity.getString(R.string.transfers_oneTime_alert_success_message), new Object[]{transferFundsOneTimeReturnInfo.getBankName(), transferFundsOneTimeReturnInfo.getConfirmationNumber()});
                                // The dialog is assembled from the DialogHost's builder so that
                                // the OK button gets OneTimeDialogClickListener variant 2 and the
                                // title is the success title; showDialog then displays it.
                                DialogHost dialogHost = oneTimeTransferActivity.messageHelper;
                                OneTimeDialogClickListener clickListener = new OneTimeDialogClickListener(oneTimeTransferActivity, 2);
                                AlertDialog.Builder builder = dialogHost.createDialogBuilder(successMessage);
                                builder.setPositiveButton(dialogHost.getString(R.string.ok), clickListener);
                                builder.setTitle(R.string.transfers_oneTime_alert_success_title);
                                dialogHost.showDialog(builder);
                                return;
                            }
                        }
                        return;
                    }
                    ApiErrorCode fromKey10 = ApiErrorCode.fromKey(returnInfo11.getErrorMsg());
                    if (!ApiLogHelper.handleInvalidSession(fromKey10)) {
                        ((OneTimeTransferActivity) ((OneTimeTransferHost) target)).showError(fromKey10);
                        return;
                    }
                    return;
                } else {
                    ProgressResponseBody copyResponseBody11 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody11 = AppUtils.readFully(copyResponseBody11.charStream());
                    SecurityService securityService2 = (SecurityService) owner;
                    String url11 = response.raw().request().url().toString();
                    securityService2.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody11, errorBody11, url11);
                }
                return;
            // Selector 11 handles a recurring transfer. The return values are passed unchecked to
            // onTransferResult, so the activity may receive null.
            case 11:
                if (response.isSuccessful()) {
                    SecurityService securityService3 = (SecurityService) owner;
                    String recipientIdFromUrl12 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    securityService3.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl12);
                    ReturnInfo returnInfo12 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo12.isSuccess()) {
                        ((RecurringTransferActivity) ((RecurringTransferHost) target)).onTransferResult((TransferFundsRecurringReturnInfo) returnInfo12.getReturnValues());
                        return;
                    }
                    ApiErrorCode fromKey11 = ApiErrorCode.fromKey(returnInfo12.getErrorMsg());
                    if (!ApiLogHelper.handleInvalidSession(fromKey11)) {
                        ((RecurringTransferActivity) ((RecurringTransferHost) target)).showError(fromKey11);
                        return;
                    }
                    return;
                } else {
                    ProgressResponseBody copyResponseBody12 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody12 = AppUtils.readFully(copyResponseBody12.charStream());
                    SecurityService securityService4 = (SecurityService) owner;
                    String url12 = response.raw().request().url().toString();
                    securityService4.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody12, errorBody12, url12);
                }
                return;
            // Default branch, for selector 12 or any other value: the result of validating a
            // routing number.
            default:
                if (response.isSuccessful()) {
                    SecurityService securityService5 = (SecurityService) owner;
                    String recipientIdFromUrl13 = AppUtils.extractRecipientId(response.raw().request().url().toString());
                    securityService5.getClass();
                    ApiLogHelper.logApiSuccess(recipientIdFromUrl13);
                    ReturnInfo returnInfo13 = (ReturnInfo) ResponseParser.parse(response, new JsonSerializer());
                    if (returnInfo13.isSuccess()) {
                        RoutingNumberHost routingNumberHost = (RoutingNumberHost) target;
                        ValidateRoutingNumberReturnInfo validateRoutingNumberReturnInfo = (ValidateRoutingNumberReturnInfo) returnInfo13.getReturnValues();
                        // On success, the host's saveRoutingNumber() is called with no arguments.
                        routingNumberHost.saveRoutingNumber();
                        return;
                    }
                    ApiErrorCode fromKey12 = ApiErrorCode.fromKey(returnInfo13.getErrorMsg());
                    if (!ApiLogHelper.handleInvalidSession(fromKey12)) {
                        // Codes ApiError_1110 and ApiError_1106 go to showFieldError; every other
                        // code goes to showError.
                        if (fromKey12 == ApiErrorCode.ApiError_1110 || fromKey12 == ApiErrorCode.ApiError_1106) {
                            ((RoutingNumberHost) target).showFieldError(fromKey12);
                            return;
                        } else {
                            ((RoutingNumberHost) target).showError(fromKey12);
                            return;
                        }
                    }
                    return;
                } else {
                    // As in every case, a non-2xx routing response is only reported, and the host
                    // receives no callback.
                    ProgressResponseBody copyResponseBody13 = AppUtils.copyResponseBody(response.errorBody());
                    String errorBody13 = AppUtils.readFully(copyResponseBody13.charStream());
                    SecurityService securityService6 = (SecurityService) owner;
                    String url13 = response.raw().request().url().toString();
                    securityService6.getClass();
                    ApiLogHelper.reportErrorResponse(copyResponseBody13, errorBody13, url13);
                }
                return;
        }
    }
}
